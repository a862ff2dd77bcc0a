package lannelia.videoaudioplyhd;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.l;
import android.support.v7.app.m;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class StartActivity extends m {
	Button audioButton;
	l.a_2 dialogBuilder;
	Button folderButton;
	private AdView mAdView;
	SharedPreferences preferences;
	InterstitialAd interstitialAd;
	Button videoButton;

	@Override
	public void onBackPressed() {
		if (Build.VERSION.SDK_INT < 11) {
			this.dialogBuilder = new l.a_2(this);
		} else {
			this.dialogBuilder = new l.a_2(this, -3);
		}
		this.dialogBuilder.b("Thank You");
		this.dialogBuilder.a(
				"Thank You For Using Our Application Please Give Us Your Suggestions and Feedback ");
		this.dialogBuilder.a("RATE US", new RateUsClickListener(this));

		this.dialogBuilder.b("QUIT", new ExitDialogClickListener(this));
		this.dialogBuilder.c();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_act);
		this.preferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		// Permissions are requested only when none of them has been granted yet
		if (a.b.c.a.a_2.a(getApplicationContext(),
				"android.permission.WRITE_CONTACTS") != 0
				&& a.b.c.a.a_2.a(getApplicationContext(),
						"android.permission.READ_CONTACTS") != 0
				&& a.b.c.a.a_2.a(getApplicationContext(),
						"android.permission.WRITE_EXTERNAL_STORAGE") != 0
				&& a.b.c.a.a_2.a(getApplicationContext(),
						"android.permission.READ_EXTERNAL_STORAGE") != 0) {
			android.support.v4.app.b_2.a(this,
					new String[] { "android.permission.WRITE_EXTERNAL_STORAGE",
							"android.permission.READ_EXTERNAL_STORAGE",
							"android.permission.READ_CONTACTS",
							"android.permission.WRITE_CONTACTS" },
					111);
		}
		this.mAdView = (AdView) findViewById(R.id.adView);
		this.mAdView.loadAd(new AdRequest.Builder().build());
		MobileAds.initialize(this, getString(R.string.interstitial_ad_unit_id));
		this.interstitialAd = new InterstitialAd(this);
		this.interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
		this.interstitialAd.loadAd(new AdRequest.Builder().build());
		this.audioButton = (Button) findViewById(R.id.btnAudio);
		this.videoButton = (Button) findViewById(R.id.btnVideo);
		this.folderButton = (Button) findViewById(R.id.btnFolder);
		this.videoButton.setOnClickListener(new VideoClickListener(this));
		this.audioButton.setOnClickListener(new AudioClickListener(this));
		this.folderButton.setOnClickListener(new FolderClickListener(this));
	}
}
