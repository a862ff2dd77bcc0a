/*
 * Negative-button handler for the voice-result dialog built in SearchFragment; it only dismisses
 * that dialog and runs no search.
 */
package lannelia.videoaudioplyhd.search;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final SearchFragment owner;

	/**
	 * @param searchFragment
	 *            /the outer instance
	 */
	CancelDialogListener(SearchFragment searchFragment) {
		owner = searchFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
