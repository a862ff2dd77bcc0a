/*
 * Sends the picker's current folder to its selection listener when the dialog's OK button is
 * pressed; with no listener set, the press only closes the dialog.
 */
package lannelia.videoaudioplyhd.files;

import android.content.DialogInterface;

class ConfirmClickListener
        implements DialogInterface.OnClickListener
{
    final FolderPicker owner;

    ConfirmClickListener(FolderPicker picker)
    {
        this.owner = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (this.owner.folderListener != null) {
            this.owner.folderListener.onFolderSelected(this.owner.currentPath);
        }
    }
}
