/*
 * Background task started by ConfirmBookmarkListener that saves that listener's folder as a
 * bookmark through PlaylistStore, using the listener's activity.
 */
package lannelia.videoaudioplyhd.folders;

import lannelia.videoaudioplyhd.db.PlaylistStore;

class AddFolderBookmarkRunnable implements Runnable {
    final ConfirmBookmarkListener owner;

    AddFolderBookmarkRunnable(final ConfirmBookmarkListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        PlaylistStore.addFolderBookmark(this.owner.activity, this.owner.folder);
    }
}
