package lannelia.videoaudioplyhd.base;

import lannelia.videoaudioplyhd.db.PlaylistStore;

/**
 * Reads pageType and track through the listener's chain when run, not when constructed.
 */
class AddBookmarkRunnable implements Runnable {
    final BookmarkConfirmListener loader;

    AddBookmarkRunnable(BookmarkConfirmListener bookmarkConfirmListener) {
        this.loader = bookmarkConfirmListener;
    }

    public void run() {
        // Runs the store operation off the UI thread, then posts the result back
        boolean saved = PlaylistStore.addBookmark(this.loader.activity, this.loader.dialogListener.checkTask.fragment.pageType, this.loader.dialogListener.checkTask.fragment.track);
        // The result is posted to the fragment's handler, so HideViewRunnable runs on that
        // handler's thread.
        this.loader.dialogListener.checkTask.fragment.handler.post(new HideViewRunnable(this, saved));
    }
}
