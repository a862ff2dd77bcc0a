/*
 * Confirm handler for the media rename dialog. It saves the checkbox state as a preference, checks
 * that the title and file name fields are filled, and asks PlaylistStore to rename the host's
 * current item, finishing the host when that succeeds. A false result or any exception shows the
 * cannot-rename toast instead, and the host stays open.
 */
package lannelia.videoaudioplyhd.submenu;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.db.PlaylistStore;
import lannelia.videoaudioplyhd.files.MediaUtils;

class RenameConfirmListener implements DialogInterface.OnClickListener {

    final String originalName;

    final String filePath;

    final Activity activity;

    final CheckBox checkBox;

    final MediaFileActivity host;

    final EditText titleField;

    final EditText fileNameField;

    RenameConfirmListener(MediaFileActivity mediaFileActivity, Activity activity, CheckBox checkBox, EditText titleField, EditText fileNameField, String originalName, String filePath) {
        this.host = mediaFileActivity;
        this.activity = activity;
        this.checkBox = checkBox;
        this.titleField = titleField;
        this.fileNameField = fileNameField;
        this.originalName = originalName;
        this.filePath = filePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The preference is written first, so the checkbox choice is kept even when the check
            // or the rename fails.
            MediaUtils.putBoolPref(this.activity, "CHECKBOX_FILENAME", this.checkBox.isChecked());
            String title = this.titleField.getText().toString().trim();
            String fileName = this.fileNameField.getText().toString().trim();
            // Both fields were trimmed, so input of only whitespace counts as empty and nothing is
            // renamed.
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(fileName)) {
                Toast.makeText(this.activity, R.string.empty_field, Toast.LENGTH_SHORT).show();
            } else if (PlaylistStore.renameMedia(this.activity, this.host.mediaType, this.host.trackPath, title, fileName, this.filePath, !fileName.equals(this.originalName))) {
                this.host.finish();
            } else {
                Toast.makeText(this.activity, R.string.cannot_rename_file, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this.activity, R.string.cannot_rename_file, Toast.LENGTH_SHORT).show();
        }
    }
}
