/*
 * Handles OK in the new-folder name prompt: it creates the named folder inside the picker's
 * current folder and opens it, or shows a toast when that fails.
 */
package lannelia.videoaudioplyhd.files;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class CreateFolderClickListener
  implements DialogInterface.OnClickListener
{
  final NewFolderButtonListener buttonListener;
  final EditText input;

  CreateFolderClickListener(NewFolderButtonListener buttonListener, EditText input)
  {
    this.buttonListener = buttonListener;
    this.input = input;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The text is read when OK is clicked and used as typed; because one mkdir is made, "a/b"
    // works only if "a" already exists.
    String folderName = this.input.getText().toString();
    // createDirectory returns false when the path already exists, so an existing name also gets
    // the failure toast.
    if (FolderUtils.createDirectory(this.buttonListener.owner.currentPath + "/" + folderName))
    {
      this.buttonListener.owner.currentPath = (this.buttonListener.owner.currentPath + "/" + folderName);
      this.buttonListener.owner.refresh();
      return;
    }
    Toast.makeText(this.buttonListener.owner.context, "Failed to create '" + folderName + "' folder", Toast.LENGTH_SHORT).show();
  }
}
