/*
 * Dialog button handler that only dismisses its dialog; the host activity it holds is left
 * untouched.
 */
package lannelia.videoaudioplyhd.submenu;

import android.content.DialogInterface;

class ErrorInfoCloseListener implements DialogInterface.OnClickListener {

    final MediaFileActivity host;

    ErrorInfoCloseListener(MediaFileActivity mediaFileActivity) {
        this.host = mediaFileActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
