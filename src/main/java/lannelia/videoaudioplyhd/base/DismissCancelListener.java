/*
 * Dialog button handler whose click does nothing but dismiss the dialog it was pressed in,
 * whichever button triggered it.
 */
package lannelia.videoaudioplyhd.base;

import android.content.DialogInterface;

class DismissCancelListener implements DialogInterface.OnClickListener
{
    final BaseMenuFragment fragment;

    DismissCancelListener(BaseMenuFragment baseMenuFragment)
    {
        fragment = baseMenuFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
