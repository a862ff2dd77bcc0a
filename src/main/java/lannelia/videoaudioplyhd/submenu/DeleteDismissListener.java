package lannelia.videoaudioplyhd.submenu;

import android.content.DialogInterface;

class DeleteDismissListener implements DialogInterface.OnClickListener {

    final MediaFileActivity host;

    DeleteDismissListener(MediaFileActivity mediaFileActivity) {
        this.host = mediaFileActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
