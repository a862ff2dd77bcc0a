/*
 * Cancel button handler for the delete dialog; it only dismisses the dialog and leaves the host
 * activity as it is.
 */
package lannelia.videoaudioplyhd.submenu;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {

    final MediaFileActivity host;

    DeleteCancelListener(MediaFileActivity mediaFileActivity) {
        this.host = mediaFileActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
