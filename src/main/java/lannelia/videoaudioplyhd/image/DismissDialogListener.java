/*
 * Negative-button handler for the image sort dialog in MainImageFragment; a click only dismisses
 * the dialog and leaves the saved sort order unchanged.
 */
package lannelia.videoaudioplyhd.image;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MainImageFragment owner;

    /**
     * @param mainImageFragment / the outer instance
     */
    DismissDialogListener(MainImageFragment mainImageFragment) {

        owner = mainImageFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
