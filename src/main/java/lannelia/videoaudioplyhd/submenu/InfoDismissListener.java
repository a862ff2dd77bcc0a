package lannelia.videoaudioplyhd.submenu;

import android.content.DialogInterface;

class InfoDismissListener implements DialogInterface.OnClickListener {

    final MediaFileActivity host;

    InfoDismissListener(MediaFileActivity mediaFileActivity) {
        this.host = mediaFileActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
