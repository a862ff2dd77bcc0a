/*
 * Closes StartActivity when the QUIT button of its back-press dialog is pressed, whatever button
 * value is passed.
 */
package lannelia.videoaudioplyhd;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
	final StartActivity activity;

	ExitDialogClickListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}
}
