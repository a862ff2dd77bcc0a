/*
 * Negative-button handler for the add-bookmark confirmation dialog built by
 * BookmarkDialogListener; a click only dismisses the dialog and adds no bookmark.
 */
package lannelia.videoaudioplyhd.base;

import android.content.DialogInterface;

class BookmarkCancelListener implements DialogInterface.OnClickListener {
    final BookmarkDialogListener dialogListener;

    BookmarkCancelListener(BookmarkDialogListener bookmarkdialoglistener) {
        dialogListener = bookmarkdialoglistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
