/*
 * Opens the tapped subfolder by appending its list entry, a bare folder name, to the picker's
 * current path and then reloading the list and title.
 */
package lannelia.videoaudioplyhd.files;

import android.app.AlertDialog;
import android.content.DialogInterface;

class FolderItemClickListener
        implements DialogInterface.OnClickListener
{
    final FolderPicker owner;

    FolderItemClickListener(FolderPicker picker)
    {
        this.owner = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.owner.currentPath = (this.owner.currentPath + "/" + ((AlertDialog) dialog).getListView().getAdapter().getItem(which));
        this.owner.refresh();
    }
}
