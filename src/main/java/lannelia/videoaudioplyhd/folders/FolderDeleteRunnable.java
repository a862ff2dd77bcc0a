package lannelia.videoaudioplyhd.folders;

import lannelia.videoaudioplyhd.db.PlaylistStore;

class FolderDeleteRunnable implements Runnable {
    final ConfirmDeleteListener owner;

    FolderDeleteRunnable(final ConfirmDeleteListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        PlaylistStore.addFolderBookmark(this.owner.activity, this.owner.folder);
    }
}
