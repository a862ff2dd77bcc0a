/*
 * Opens a prompt with a text field when the picker's new-folder button is tapped. Its OK button
 * hands the field to CreateFolderClickListener, which reads the name and creates the folder, and
 * Cancel just closes the prompt.
 */
package lannelia.videoaudioplyhd.files;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import lannelia.videoaudioplyhd.R;

class NewFolderButtonListener
        implements View.OnClickListener
{
    final FolderPicker owner;

    NewFolderButtonListener(FolderPicker picker)
    {
        this.owner = picker;
    }

    @Override
    public void onClick(View view)
    {
        EditText nameInput = new EditText(this.owner.context);
        new AlertDialog.Builder(this.owner.context).setTitle(R.string.dialog_new_folder_name).setView(nameInput).setPositiveButton("OK",  new CreateFolderClickListener(this, nameInput)).setNegativeButton("Cancel", null).show();
    }
}
