package lannelia.videoaudioplyhd.submenu;

import android.content.DialogInterface;

class ShareDismissListener implements DialogInterface.OnClickListener {

    final MediaFileActivity host;

    ShareDismissListener(MediaFileActivity mediaFileActivity) {
        this.host = mediaFileActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
