/*
 * Dialog button handler that only dismisses the dialog it is attached to, whichever button was
 * pressed.
 */
package lannelia.videoaudioplyhd.folders;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final BookmarkClickListener owner;

    CancelDialogListener(BookmarkClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
