/*
 * OK handler for the music rename dialog. It saves the checkbox state as CHECKBOX_FILENAME, trims
 * the title, file-name, artist and album fields, and passes them to
 * PlaylistStore.renameMediaWithTags with the activity's media type and track path. A true result
 * closes the activity. A false result or any exception shows the cannot-rename toast and leaves
 * the activity open for another try.
 */
package lannelia.videoaudioplyhd.submenu;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.db.PlaylistStore;
import lannelia.videoaudioplyhd.files.MediaUtils;

class MusicRenameConfirmListener implements
		DialogInterface.OnClickListener {

	final Activity context;
	final CheckBox checkBox;
	final EditText titleEdit;
	final EditText fileNameEdit;
	final EditText artistEdit;
	final EditText albumEdit;
	final String originalName;
	final String originalPath;

	final MenuMusicActivity activity;

	MusicRenameConfirmListener(MenuMusicActivity activity, Activity context,
			CheckBox checkBox, EditText titleEdit, EditText fileNameEdit,
			EditText artistEdit, EditText albumEdit, String originalName,
			String originalPath) {
		this.activity = activity;
		this.context = context;
		this.checkBox = checkBox;
		this.titleEdit = titleEdit;
		this.fileNameEdit = fileNameEdit;
		this.artistEdit = artistEdit;
		this.albumEdit = albumEdit;
		this.originalName = originalName;
		this.originalPath = originalPath;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			// Saved before the rename is attempted, so the choice persists even when the rename
			// fails.
			MediaUtils.putBoolPref(context, "CHECKBOX_FILENAME", checkBox.isChecked());
			String newTitle = titleEdit.getText().toString().trim();
			String newName = fileNameEdit.getText().toString().trim();
			String newArtist = artistEdit.getText().toString().trim();
			String newAlbum = albumEdit.getText().toString().trim();
			// The comparison is exact and case-sensitive after trimming: "Song" against "song"
			// counts as changed, but " song " against "song" does not.
			boolean changedFilename = !newName.equals(originalName);
			if (PlaylistStore.renameMediaWithTags(context,
					activity.mediaType, activity.trackPath, newTitle, newName, originalPath,
					changedFilename, newArtist, newAlbum)) {
				activity.finish();
			} else {
				Toast.makeText(context, R.string.cannot_rename_file,
						Toast.LENGTH_SHORT).show();
			}

		} catch (Exception ex) {
			Toast.makeText(context, R.string.cannot_rename_file,
					Toast.LENGTH_SHORT).show();
		}

	}

}
