/*
 * Dialog button handler that saves the checkbox state under the CHECKBOX_FILENAME boolean
 * preference and then cancels the dialog, so the choice is kept on this path too.
 * RenameConfirmListener writes the same key on confirm.
 */
package lannelia.videoaudioplyhd.submenu;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.CheckBox;

import lannelia.videoaudioplyhd.files.MediaUtils;

class SaveCheckboxListener implements DialogInterface.OnClickListener {

    final Activity activity;

    final MediaFileActivity host;

    final CheckBox checkbox;

    SaveCheckboxListener(MediaFileActivity mediaFileActivity, Activity activity, CheckBox checkbox) {
        this.host = mediaFileActivity;
        this.activity = activity;
        this.checkbox = checkbox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MediaUtils.putBoolPref(this.activity, "CHECKBOX_FILENAME", this.checkbox.isChecked());
        dialog.cancel();
    }
}
