/*
 * Main screen of the app. onCreate picks a layout from AppFlags and starts SetupService. It
 * registers a storage-mount receiver for the activity's lifetime and shows a start fragment chosen
 * by a saved preference. It also begins loading an interstitial ad. A back press goes first to the
 * current fragment; if the fragment does not consume it, the ad is shown when loaded, and
 * otherwise the activity finishes.
 */
package lannelia.videoaudioplyhd.base;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.browse.PlaylistFragment;
import lannelia.videoaudioplyhd.folders.FoldersFragment;
import lannelia.videoaudioplyhd.service.SetupService;
import lannelia.videoaudioplyhd.videolist.VideoSortFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends BasePlayerActivity {
    SharedPreferences prefs;
    /**
     * Registered in onCreate and unregistered in onDestroy. The two calls must stay paired,
     * because unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private BroadcastReceiver mountReceiver = new MediaMountReceiver(this);

    private InterstitialAd interstitialAd;
    private boolean showAds = true;
    /**
     * A separate Handler from any inherited one. onBackPressed clears everything pending on it.
     */
    private Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        Fragment fragment = getFragmentManager().findFragmentById(R.id.main);
        if (fragment instanceof FoldersFragment) {
            if (((FoldersFragment) fragment).handleBack()) return;
            // When the folders fragment does not consume back and the ad is ready, the ad is shown
            // and the activity stays open instead of finishing.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                return;
            }
        } else {
            if (fragment instanceof BaseMenuFragment && ((BaseMenuFragment) fragment).handleBack())
                return;
            // A null token removes every pending callback and message on this handler, not just
            // one runnable.
            handler.removeCallbacksAndMessages(null);
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                return;
            }
        }
        // Reached only when the fragment did not handle back and no ad was loaded.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // If playerBarVisible is true, the layout with the visible player bar is used; otherwise
        // the plain main layout is used.
        setContentView(AppFlags.playerBarVisible ? R.layout.activity_main_player_bar_visible : R.layout.activity_main);
        super.onCreate(savedInstanceState);

        startService(new Intent(this, SetupService.class));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_SHARED);
        intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        // Media mount broadcasts carry a file: URI for the mount point. A filter with no data
        // scheme would not match intents that carry data, so these actions would never arrive.
        intentFilter.addDataScheme("file");
        // Integer.MAX_VALUE asks for the highest delivery priority among receivers of these
        // actions.
        intentFilter.setPriority(Integer.MAX_VALUE);

        registerReceiver(mountReceiver, intentFilter);

        // MDATA chooses the start fragment. 1, which is also the default when the key is unset,
        // shows the video sort list. 2 shows playlists and 3 shows folders. Any other value shows
        // no fragment at all.
        if (prefs.getInt("MDATA", 1) == 1) {
            showFragment(new VideoSortFragment());
        }
        if (prefs.getInt("MDATA", 1) == 2) {
            showFragment(new PlaylistFragment());
        }
        if (prefs.getInt("MDATA", 1) == 3) {
            showFragment(new FoldersFragment());
        }
        interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from a string resource. The listener is attached right after loadAd
        // is called.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new MainAdListener(this));

    }

    @Override
    public void onDestroy() {
        // Paired with the registerReceiver call in onCreate.
        unregisterReceiver(mountReceiver);
        super.onDestroy();
    }
}
