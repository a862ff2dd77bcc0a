package lannelia.videoaudioplyhd.submenu;

import android.widget.CompoundButton;
import android.widget.EditText;

class EditTextToggleListener implements CompoundButton.OnCheckedChangeListener {

    final EditText editText;

    final MediaFileActivity host;

    final String text;

    EditTextToggleListener(MediaFileActivity mediaFileActivity, EditText editText2, String str) {
        this.host = mediaFileActivity;
        this.editText = editText2;
        this.text = str;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.editText.setEnabled(!isChecked);
        if (!isChecked) {
            this.editText.setText(this.text);
        }
    }
}
