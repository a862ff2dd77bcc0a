/*
 * Moves the folder picker up one directory when back is pressed, and stops at its root path.
 */
package lannelia.videoaudioplyhd.files;

import android.content.DialogInterface;
import android.view.KeyEvent;

import java.io.File;

class BackKeyListener
        implements DialogInterface.OnKeyListener
{
    final FolderPicker owner;

    BackKeyListener(FolderPicker picker)
    {
        this.owner = picker;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        // back key pressed: go up one level unless already at the root
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN) && (!this.owner.currentPath.equals(this.owner.rootPath)))
        {
            // getParent gives the parent path as a string, and refresh then reloads the list and
            // title for it. Only the key-down event acts, so one press climbs one level.
            this.owner.currentPath = new File(this.owner.currentPath).getParent();
            this.owner.refresh();
            return true;
        }
        // Other keys, the key-up event and presses at the root fall through to the dialog's own
        // handling.
        return false;
    }
}
