/*
 * Keeps a file-name field in step with a title field. Attached as a text watcher to the title, it
 * copies each new title into the file-name field, but only while the given check box is ticked at
 * the moment of the change.
 */
package lannelia.videoaudioplyhd.submenu;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;

class TitleTextWatcher implements TextWatcher {

    final MediaFileActivity host;

    final CheckBox checkBox;

    final EditText fileNameEdit;

    TitleTextWatcher(MediaFileActivity mediaFileActivity, CheckBox checkBox, EditText fileNameEdit) {
        this.host = mediaFileActivity;
        this.checkBox = checkBox;
        this.fileNameEdit = fileNameEdit;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    // While "title as file name" is ticked, the file name follows the typed title
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The box is read again on each change, so ticking it later takes effect from the next
        // keystroke, and while it is unticked the file name is left as typed.
        if (this.checkBox.isChecked()) {
            this.fileNameEdit.setText(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
