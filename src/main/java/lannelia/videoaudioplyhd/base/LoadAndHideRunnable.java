package lannelia.videoaudioplyhd.base;

import lannelia.videoaudioplyhd.db.PlaylistStore;

class LoadAndHideRunnable implements Runnable {
    final BookmarkConfirmListener loader;

    LoadAndHideRunnable(BookmarkConfirmListener bookmarkConfirmListener) {
        this.loader = bookmarkConfirmListener;
    }

    public void run() {
        // Runs the store operation off the UI thread, then posts the result back
        boolean saved = PlaylistStore.saveBookmark(this.loader.activity, this.loader.owner.parent.host.pendingItem, this.loader.owner.parent.host.pendingTarget);
        this.loader.owner.parent.host.handler.post(new HideViewRunnable(this, saved));
    }
}
