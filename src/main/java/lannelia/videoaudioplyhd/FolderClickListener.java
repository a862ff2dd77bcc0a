/*
 * Handles the folder button. When an interstitial is ready it shows it and leaves navigation to
 * FolderAdCloseListener; otherwise it stores MDATA and opens MainActivity at once.
 */
package lannelia.videoaudioplyhd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import lannelia.videoaudioplyhd.base.MainActivity;

class FolderClickListener implements View.OnClickListener {
	final StartActivity activity;

	FolderClickListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.interstitialAd.isLoaded()) {
			this.activity.interstitialAd.show();
			// The shared ad's listener is replaced on each click, so the last button pressed
			// decides the value written when the ad closes.
			this.activity.interstitialAd.setAdListener(new FolderAdCloseListener(this));
			return;
		}
		// Stores the chosen section (3 = folders) before opening MainActivity
		SharedPreferences.Editor editor = this.activity.preferences.edit();
		editor.putInt("MDATA", 3);
		// commit writes at once, before MainActivity is started.
		editor.commit();
		this.activity.startActivity(new Intent(this.activity, MainActivity.class));
	}
}
