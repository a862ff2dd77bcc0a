/*
 * Cancel handler for the rename dialog. It stores the checkbox state under CHECKBOX_FILENAME, so
 * the next rename dialog opens with the same choice, and then cancels the dialog.
 */
package lannelia.videoaudioplyhd.submenu;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.CheckBox;

import lannelia.videoaudioplyhd.files.MediaUtils;

class RenameCancelListener implements
		DialogInterface.OnClickListener {

	final Activity context;
	final CheckBox checkBox;

	final MenuMusicActivity activity;

	RenameCancelListener(MenuMusicActivity activity, Activity context,
			CheckBox checkBox) {
		this.activity = activity;
		this.context = context;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MediaUtils.putBoolPref(context, "CHECKBOX_FILENAME", checkBox.isChecked());
		dialog.cancel();
	}

}
