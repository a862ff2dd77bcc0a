package lannelia.videoaudioplyhd.submenu;

import android.content.DialogInterface;

class RenameDismissListener implements DialogInterface.OnClickListener {

    final MediaFileActivity host;

    RenameDismissListener(MediaFileActivity mediaFileActivity) {
        this.host = mediaFileActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
