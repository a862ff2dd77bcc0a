/*
 * Application subclass that sets up shared services at startup and serves them through a static
 * instance: settings, theme values, the album art cache and an image loader, plus a background
 * thread that fills the content index and then broadcasts. It also holds the current playback tag,
 * a lazily created music player and a thread-safe set of pending keys.
 */
package lannelia.videoaudioplyhd.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import lannelia.videoaudioplyhd.base.AppFlags;
import lannelia.videoaudioplyhd.files.AlbumArtCache;
import lannelia.videoaudioplyhd.files.ImageLoader;
import lannelia.videoaudioplyhd.player_music.MusicPlayer;
import lannelia.videoaudioplyhd.player_music.PlayerCallback;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class MyApp extends Application {

    private static MyApp instance;
    
    public static MyApp getInstance() {
        return instance;
    }

	/**
	 * Starts empty and is volatile, so a write on any thread is seen by later reads on other
	 * threads.
	 */
	private volatile String currentTag = "";
	private volatile MusicPlayer player;
	private PlayerCallback playerCallback;
	private ImageLoader imageLoader;
	
	/**
	 * Used as a set: each value is an empty string, and putIfAbsent keeps a repeated key as a
	 * single entry.
	 */
	private ConcurrentHashMap<String, String> pendingKeys = new ConcurrentHashMap<String, String>();
	
	public boolean containsPending(String key) {
		return pendingKeys.containsKey(key);
	}
		
	public void clearPending() {
		pendingKeys.clear();
	}
	
	public void addPending(String key) {
		pendingKeys.putIfAbsent(key, "");
	}
	
	public void removePending(String key) {
		pendingKeys.remove(key);
	}
	
	public boolean isCurrentTag(String tag) {
		// The argument must be non-null, since equals is called on it.
		return tag.equals(currentTag);
	}
	
	HashMap<String, String> contentIndex;
	
	public HashMap<String, String> getContentIndex() {
		// Read into a local once so the null check and the return see the same map while the
		// loader thread may assign it; before loading finishes, callers get a new empty map.
		HashMap<String, String> index = contentIndex;
		return index == null ? new HashMap<String, String>() : index;
	}
	
	public PlayerCallback getPlayerCallback() {
		return playerCallback;
	}
	
	public MusicPlayer getMusicPlayer() {
		
		if (player == null) {
			// Created on first request and reused afterward; setPlayerCallback also goes through
			// here, so setting a callback creates the player.
			player = new MusicPlayer();
		}
		return player;
	}

	public void setPlayerCallback(PlayerCallback callback) {
		this.playerCallback = callback;
		getMusicPlayer().setCallback(callback);
	}
	
	public void setCurrentTag(String tag) {
		this.currentTag = tag;
	}
	
	public ImageLoader getImageLoader() {
		return imageLoader;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		init();
	}
	
	// Google Analytics
    private GoogleAnalytics analytics;
    private Tracker tracker;
	
	private void init() {
		
		AppPrefs.instance.loadSettings(this);

		ThemeResources.init(this);
		
		AlbumArtCache.init(this);
		
		imageLoader = new ImageLoader(this);
		
		// Set only after the steps above, so getInstance returns null while they run; each of them
		// is given the app directly instead.
		instance = this;
		
		// load the index in the background if it is not there yet
		if (contentIndex == null || contentIndex.isEmpty()) {
     	   new Thread(new BackgroundLoader(this)).start();
		}

        analytics = GoogleAnalytics.getInstance(this);
        analytics.setLocalDispatchPeriod(1800);

        tracker = analytics.newTracker("");

        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Each chained assignment sets two flags from one preference, and both default to true.
        AppFlags.useImagePager = AppFlags.openImageInternally = prefs.getBoolean("main_image_viewer", true);
        AppFlags.useInternalPlayer = AppFlags.openVideoInternally = prefs.getBoolean("main_video_viewer", true);
        
        AppFlags.completionEnabled = prefs.getBoolean("switch_to_next_video", true);
        
        AppFlags.playerBarVisible = prefs.getBoolean("settings_playbar_visible", false);

	}
	
}
