/*
 * Dialog button handler whose click only dismisses the dialog it belongs to, regardless of which
 * button was pressed.
 */
package lannelia.videoaudioplyhd.base;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener
{
    final BaseMenuFragment fragment;

    DismissListener(BaseMenuFragment menuFragment)
    {
        fragment = menuFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
