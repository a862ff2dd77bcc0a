/*
 * Dialog button handler built with a FoldersFragment; on any click it just dismisses the dialog.
 */
package lannelia.videoaudioplyhd.folders;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final FoldersFragment owner;

    DismissDialogListener(FoldersFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
