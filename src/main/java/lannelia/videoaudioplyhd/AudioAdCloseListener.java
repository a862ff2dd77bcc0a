/*
 * Runs when the interstitial shown by AudioClickListener is dismissed. It finishes the navigation
 * that the click put off, then starts loading the next interstitial. The other callbacks are empty
 * overrides.
 */
package lannelia.videoaudioplyhd;

import android.content.Intent;
import android.content.SharedPreferences;

import lannelia.videoaudioplyhd.base.MainActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class AudioAdCloseListener extends AdListener {
	final AudioClickListener clickListener;

	AudioAdCloseListener(AudioClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onAdLoaded() {
	}

	@Override
	public void onAdFailedToLoad(int i) {
	}

	@Override
	public void onAdOpened() {
	}

	@Override
	public void onAdLeftApplication() {
	}

	@Override
	public void onAdClosed() {
		// This is the same write as the click's direct path, so MDATA holds 2 whether or not an ad
		// was shown.
		SharedPreferences.Editor editor = this.clickListener.activity.preferences.edit();
		editor.putInt("MDATA", 2);
		editor.commit();
		this.clickListener.activity.startActivity(new Intent(this.clickListener.activity, MainActivity.class));
		// A shown ad is used up. Requesting a new one lets isLoaded turn true again for a later
		// click.
		this.clickListener.activity.interstitialAd.loadAd(new AdRequest.Builder().build());
	}
}
