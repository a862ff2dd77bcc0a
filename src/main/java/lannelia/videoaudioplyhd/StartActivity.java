/*
 * Entry screen with video, audio and folder buttons. Each button's listener stores a section
 * number under MDATA in the default shared preferences and opens MainActivity, either at once or
 * after an interstitial ad closes. The activity holds the state its listeners share. preferences
 * and interstitialAd are package-private so the listeners can reach them, and onCreate sets both
 * up before it attaches any listener. Pressing back shows a rate-or-quit dialog instead of closing
 * the screen.
 */
package lannelia.videoaudioplyhd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class StartActivity extends Activity {
	Button audioButton;
	AlertDialog.Builder dialogBuilder;
	Button folderButton;
	private AdView mAdView;
	SharedPreferences preferences;
	InterstitialAd interstitialAd;
	Button videoButton;

	@Override
	public void onBackPressed() {
		this.dialogBuilder = new AlertDialog.Builder(this);
		this.dialogBuilder.setTitle("Thank You");
		this.dialogBuilder.setMessage(
				"Thank You For Using Our Application Please Give Us Your Suggestions and Feedback ");
		this.dialogBuilder.setPositiveButton("RATE US", new RateUsClickListener(this));

		this.dialogBuilder.setNegativeButton("QUIT", new ExitDialogClickListener(this));
		this.dialogBuilder.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_act);
		// The listeners and ad-close listeners write MDATA into this store.
		this.preferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		// Permissions are requested only when none of them has been granted yet
		if (getApplicationContext().checkSelfPermission(
				"android.permission.WRITE_CONTACTS") != PackageManager.PERMISSION_GRANTED
				&& getApplicationContext().checkSelfPermission(
						"android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED
				&& getApplicationContext().checkSelfPermission(
						"android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
				&& getApplicationContext().checkSelfPermission(
						"android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
			// The request is asynchronous, so onCreate goes on without waiting for the user's
			// answer.
			requestPermissions(
					new String[] { "android.permission.WRITE_EXTERNAL_STORAGE",
							"android.permission.READ_EXTERNAL_STORAGE",
							"android.permission.READ_CONTACTS",
							"android.permission.WRITE_CONTACTS" },
					111);
		}
		this.mAdView = (AdView) findViewById(R.id.adView);
		this.mAdView.loadAd(new AdRequest.Builder().build());
		MobileAds.initialize(this, getString(R.string.interstitial_ad_unit_id));
		// The first interstitial load is requested here. Until it completes, isLoaded stays false
		// and clicks go straight to MainActivity.
		this.interstitialAd = new InterstitialAd(this);
		this.interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
		this.interstitialAd.loadAd(new AdRequest.Builder().build());
		this.audioButton = (Button) findViewById(R.id.btnAudio);
		this.videoButton = (Button) findViewById(R.id.btnVideo);
		this.folderButton = (Button) findViewById(R.id.btnFolder);
		// Listeners are attached last because their onClick reads preferences and interstitialAd,
		// which must already be set.
		this.videoButton.setOnClickListener(new VideoClickListener(this));
		this.audioButton.setOnClickListener(new AudioClickListener(this));
		this.folderButton.setOnClickListener(new FolderClickListener(this));
	}
}
