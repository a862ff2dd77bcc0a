/*
 * Posted to the fragment's handler after a bookmark save; it hides the bookmark button only when
 * the save succeeded and the button exists.
 */
package lannelia.videoaudioplyhd.base;

import android.view.View;

class HideViewRunnable implements Runnable {
    final boolean saved;
    final AddBookmarkRunnable owner;

    HideViewRunnable(AddBookmarkRunnable addBookmarkRunnable, boolean saved) {
        this.owner = addBookmarkRunnable;
        this.saved = saved;
    }

    public void run() {
        if (this.saved && this.owner.loader.dialogListener.checkTask.fragment.bookmarkButton != null) {
            this.owner.loader.dialogListener.checkTask.fragment.bookmarkButton.setVisibility(View.GONE);
        }
    }
}
