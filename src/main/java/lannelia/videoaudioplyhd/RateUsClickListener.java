package lannelia.videoaudioplyhd;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateUsClickListener implements DialogInterface.OnClickListener {
	final StartActivity activity;

	RateUsClickListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// the app's page in the store
		this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + this.activity.getPackageName())));
	}
}
