/*
 * Cancel-button handler for the folder item delete dialog; it only dismisses the dialog, so the
 * item stays stored.
 */
package lannelia.videoaudioplyhd.adapter;

import android.content.DialogInterface;

class DismissAlertListener implements DialogInterface.OnClickListener {

    final ItemMenuClickListener owner;

    DismissAlertListener(ItemMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
