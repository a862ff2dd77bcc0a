/*
 * Checkbox listener for the rename dialog. While checked, the file-name field is disabled.
 * Unchecking re-enables the field and restores originalName, discarding any typed edits: after
 * typing "new" and unchecking, the field shows the original base name again.
 */
package lannelia.videoaudioplyhd.submenu;

import android.widget.CompoundButton;
import android.widget.EditText;

class RenameCheckedListener implements
		CompoundButton.OnCheckedChangeListener {

	final EditText nameEdit;

	final String originalName;

	final MenuMusicActivity activity;

	RenameCheckedListener(MenuMusicActivity activity, EditText nameEdit,
			String originalName) {
		this.activity = activity;
		this.nameEdit = nameEdit;
		this.originalName = originalName;
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		nameEdit.setEnabled(!isChecked);
		if (!isChecked) {
			nameEdit.setText(originalName);
		}
	}
}
