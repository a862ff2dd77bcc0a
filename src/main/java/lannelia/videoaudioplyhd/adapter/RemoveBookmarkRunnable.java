/*
 * Background task that reads the context, media type and name from its listener and removes the
 * matching bookmark through PlaylistStore.removeBookmark.
 */
package lannelia.videoaudioplyhd.adapter;

import lannelia.videoaudioplyhd.db.PlaylistStore;

class RemoveBookmarkRunnable implements Runnable {

    final RemoveBookmarkListener listener;

    RemoveBookmarkRunnable(RemoveBookmarkListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        PlaylistStore.removeBookmark(listener.context, listener.mediaType, listener.name);
    }
}
