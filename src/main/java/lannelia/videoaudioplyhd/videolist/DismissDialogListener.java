/*
 * Closes the dialog whose button was pressed; the sort dialog's cancel button uses it.
 */
package lannelia.videoaudioplyhd.videolist;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final VideoSortFragment fragment;
    DismissDialogListener(final VideoSortFragment videoSortFragment) { this.fragment = videoSortFragment; }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
