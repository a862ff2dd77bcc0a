/*
 * Cancel-button handler for the bookmark removal dialog; it closes the dialog without touching the
 * stored bookmark.
 */
package lannelia.videoaudioplyhd.adapter;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final BookmarkMenuClickListener owner;

    DismissDialogListener(BookmarkMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
