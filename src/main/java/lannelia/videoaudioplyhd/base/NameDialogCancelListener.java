/*
 * Negative-button handler of the name dialog built by NameDialogDirChooser; it only dismisses the
 * dialog, so no zip is made.
 */
package lannelia.videoaudioplyhd.base;

import android.content.DialogInterface;

class NameDialogCancelListener implements DialogInterface.OnClickListener
{

    final NameDialogDirChooser dirChooser;

    NameDialogCancelListener(NameDialogDirChooser nameDialogDirChooser)
    {
        dirChooser = nameDialogDirChooser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
