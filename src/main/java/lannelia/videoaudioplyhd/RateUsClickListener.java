/*
 * Handles the positive answer of a rating dialog. It opens this app's own store page, built as a
 * market: URI from the package name, but only when MediaUtils.canHandleIntent approves the intent;
 * otherwise the tap does nothing.
 */
package lannelia.videoaudioplyhd;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import lannelia.videoaudioplyhd.files.MediaUtils;

class RateUsClickListener implements DialogInterface.OnClickListener {
	final StartActivity activity;

	RateUsClickListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// the app's page in the store
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + this.activity.getPackageName()));
		if (MediaUtils.canHandleIntent(this.activity, intent)) {
			this.activity.startActivity(intent);
		}
	}
}
