/*
 * Positive-button handler for the add-bookmark dialog: OK starts a new thread that runs
 * AddBookmarkRunnable, which is given this listener along with the captured activity and dialog
 * listener.
 */
package lannelia.videoaudioplyhd.base;

import android.app.Activity;
import android.content.DialogInterface;

class BookmarkConfirmListener implements DialogInterface.OnClickListener {
    final BookmarkDialogListener dialogListener;
    final Activity activity;

    BookmarkConfirmListener(BookmarkDialogListener bookmarkdialoglistener, Activity activity) {
        dialogListener = bookmarkdialoglistener;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        (new Thread(new AddBookmarkRunnable(this))).start();
    }
}
