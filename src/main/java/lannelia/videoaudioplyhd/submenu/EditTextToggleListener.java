/*
 * Ties a checkbox to an edit field: checking it disables the field, and unchecking re-enables it
 * and writes back the text given at construction, overwriting the field's current content.
 */
package lannelia.videoaudioplyhd.submenu;

import android.widget.CompoundButton;
import android.widget.EditText;

class EditTextToggleListener implements CompoundButton.OnCheckedChangeListener {

    final EditText editText;

    final MediaFileActivity host;

    final String text;

    EditTextToggleListener(MediaFileActivity mediaFileActivity, EditText editText, String text) {
        this.host = mediaFileActivity;
        this.editText = editText;
        this.text = text;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.editText.setEnabled(!isChecked);
        if (!isChecked) {
            this.editText.setText(this.text);
        }
    }
}
