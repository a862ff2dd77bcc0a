/*
 * Close button handler that dismisses its dialog only, leaving the host activity and its data
 * unchanged.
 */
package lannelia.videoaudioplyhd.submenu;

import android.content.DialogInterface;

class MediaInfoCloseListener implements DialogInterface.OnClickListener {

    final MediaFileActivity host;

    MediaInfoCloseListener(MediaFileActivity mediaFileActivity) {
        this.host = mediaFileActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
