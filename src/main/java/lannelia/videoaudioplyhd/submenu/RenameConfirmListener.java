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

    final String parentFolder;

    final Activity activity;

    final CheckBox checkBox;

    final MediaFileActivity host;

    final EditText titleField;

    final EditText extensionField;

    RenameConfirmListener(MediaFileActivity mediaFileActivity, Activity activity2, CheckBox checkBox2, EditText editText, EditText editText2, String str, String str2) {
        this.host = mediaFileActivity;
        this.activity = activity2;
        this.checkBox = checkBox2;
        this.titleField = editText;
        this.extensionField = editText2;
        this.originalName = str;
        this.parentFolder = str2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            MediaUtils.putBoolPref(this.activity, "CHECKBOX_FILENAME", this.checkBox.isChecked());
            String title = this.titleField.getText().toString().trim();
            String extension = this.extensionField.getText().toString().trim();
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(extension)) {
                Toast.makeText(this.activity, R.string.empty_field, Toast.LENGTH_SHORT).show();
            } else if (PlaylistStore.renameMedia(this.activity, this.host.mediaType, this.host.trackPath, title, extension, this.parentFolder, !extension.equals(this.originalName))) {
                this.host.finish();
            } else {
                Toast.makeText(this.activity, R.string.cannot_rename_file, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this.activity, R.string.cannot_rename_file, Toast.LENGTH_SHORT).show();
        }
    }
}
