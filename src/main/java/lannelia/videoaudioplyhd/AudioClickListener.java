/*
 * Handles the audio button. When an interstitial is ready it shows it and leaves navigation to
 * AudioAdCloseListener; otherwise it stores MDATA and opens MainActivity at once.
 */
package lannelia.videoaudioplyhd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import lannelia.videoaudioplyhd.base.MainActivity;

class AudioClickListener implements View.OnClickListener {
	final StartActivity activity;

	AudioClickListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.interstitialAd.isLoaded()) {
			this.activity.interstitialAd.show();
			// The shared ad's listener is replaced on each click, so the last button pressed
			// decides the value written when the ad closes.
			this.activity.interstitialAd.setAdListener(new AudioAdCloseListener(this));
			return;
		}
		// Stores the chosen section (2 = audio) before opening MainActivity
		SharedPreferences.Editor editor = this.activity.preferences.edit();
		editor.putInt("MDATA", 2);
		// commit writes at once, before MainActivity is started.
		editor.commit();
		this.activity.startActivity(new Intent(this.activity, MainActivity.class));
	}
}
