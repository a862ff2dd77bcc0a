/*
 * Close button handler for a file info dialog; it dismisses the dialog and leaves the host
 * running.
 */
package lannelia.videoaudioplyhd.submenu;

import android.content.DialogInterface;

class FileInfoCloseListener implements DialogInterface.OnClickListener {

    final MediaFileActivity host;

    FileInfoCloseListener(MediaFileActivity mediaFileActivity) {
        this.host = mediaFileActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
