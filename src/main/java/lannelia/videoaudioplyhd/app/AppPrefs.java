/*
 * Holds user settings as static fields mirrored in the default shared preferences. loadSettings
 * fills each field from storage or its default, and each setter updates the field and writes the
 * same key at once. Other code reads the static fields directly, so loadSettings must run first;
 * until then the fields hold 0 or false rather than the stored defaults. The single instance
 * exists only to call the load and set methods.
 */
package lannelia.videoaudioplyhd.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPrefs {

	public static boolean portraitModeOff;
	public static boolean sleepModeOff;
	public static int artistAlbumLayout;
	public static int musicLayout;
	/**
	 * A nonzero value makes VideoCursorAdapter use the grid row layout.
	 */
	public static int videoLayout;
	public static boolean stopMusicOnVideo;

	public static int imageLayout;
	
	public static int filesLayout;
	public static int folderLayout;
	
	// sort position
	
	public static int musicSort;
	public static int videoSort;
	public static int imageSort;
	public static int folderSort;
	public static int filesSort;
	
	public static int takePicturesMenuPosition;

	/**
	 * Private and exposed through getters; both default to 100 when nothing is stored.
	 */
	private static int volume;
	private static int videoVolume;

	public static int getVideoVolume() {
		return videoVolume;
	}

	public static int getVolume() {
		return volume;
	}

	/**
	 * Created when the class loads; the private constructor prevents any other instance.
	 */
	public static AppPrefs instance = new AppPrefs();

	private AppPrefs() {
	}

	private SharedPreferences getPrefs(Context c) {
		return PreferenceManager.getDefaultSharedPreferences(c);
	}
	
	public void setArtistAlbumLayout(Activity context, int artistAlbumLayout) {
		this.artistAlbumLayout = artistAlbumLayout;
		// Setters assign a static field through this and commit synchronously, so the value is on
		// disk before the method returns.
		getPrefs(context).edit().putInt("pref_layout_artist_album", artistAlbumLayout).commit();
	}
	
	public void setStopMusicOnVideo(Activity context, boolean value) {
		this.stopMusicOnVideo = value;
		// These setters take any Context and use its application context; the default preferences
		// file is the same either way, so loadSettings reads back what they write.
		getPrefs(context.getApplicationContext()).edit().putBoolean("stop_play_music_when_open_video", stopMusicOnVideo).commit();
	}
	
	public void loadSettings(MyApp app) {
		portraitModeOff = getPrefs(app).getBoolean("portrait_mode_off", false);
		sleepModeOff = getPrefs(app).getBoolean("sleep_mode_off", false);
		// Defaults differ by key: stopMusicOnVideo, both volumes, imageLayout and
		// takePicturesMenuPosition default to true, 100 or 1, while the rest default to 0 or
		// false.
		stopMusicOnVideo = getPrefs(app).getBoolean("stop_play_music_when_open_video", true);
		// Keys here must match the setters' keys exactly, such as player_volum, or a saved value
		// reads back as its default.
		volume = getPrefs(app).getInt("player_volum", 100);
		videoVolume = getPrefs(app).getInt("player_volum_video", 100);
		artistAlbumLayout = getPrefs(app).getInt("pref_layout_artist_album", 0);
		
		musicLayout = getPrefs(app).getInt("pref_layout_music", 0);
		videoLayout = getPrefs(app).getInt("pref_layout_video", 0);
		imageLayout = getPrefs(app).getInt("pref_layout_image", 1);
		filesLayout = getPrefs(app).getInt("pref_layout_files", 0);
		folderLayout = getPrefs(app).getInt("pref_layout_folders", 0);
		
		musicSort = getPrefs(app).getInt("sort_position_music", 0);
		videoSort = getPrefs(app).getInt("sort_position_video", 0);
		imageSort = getPrefs(app).getInt("sort_position_image", 0);
		filesSort = getPrefs(app).getInt("sort_position_files", 0);
		folderSort = getPrefs(app).getInt("sort_position_folder", 0);
		
		takePicturesMenuPosition = getPrefs(app).getInt("take_pictures_menu_position", 1);
	}
	
	public void setMusicLayout(Activity context, int musicLayout) {
		this.musicLayout = musicLayout;
		getPrefs(context).edit().putInt("pref_layout_music", musicLayout).commit();
	}

	public void setVideoLayout(Activity context, int videoLayout) {
		this.videoLayout = videoLayout;
		getPrefs(context).edit().putInt("pref_layout_video", videoLayout).commit();
	}
	
	public void setFolderLayout(Activity context, int folderLayout) {
		this.folderLayout = folderLayout;
		getPrefs(context).edit().putInt("pref_layout_folders", folderLayout).commit();
	}

	public void setImageLayout(Activity context, int imageLayout) {
		this.imageLayout = imageLayout;
		getPrefs(context).edit().putInt("pref_layout_image", imageLayout).commit();
	}
	
	
	// sort
	
	public void setMusicSort(Activity context, int position) {
		this.musicSort = position;
		getPrefs(context).edit().putInt("sort_position_music", position).commit();
	}
	
	public void setVideoSort(Activity context, int position) {
		this.videoSort = position;
		getPrefs(context).edit().putInt("sort_position_video", position).commit();
	}	
	
	public void setImageSort(Activity context, int position) {
		this.imageSort = position;
		getPrefs(context).edit().putInt("sort_position_image", position).commit();
	}
	
	
	public void setFolderSort(Activity context, int position) {
		this.folderSort = position;
		getPrefs(context).edit().putInt("sort_position_folder", position).commit();
	}	
			
	public void setVolume(Context c, int volume) {
		this.volume = volume;
		getPrefs(c.getApplicationContext()).edit().putInt("player_volum", volume).commit();
	}

	public void setVideoVolume(Context c, int volume) {
		this.videoVolume = volume;
		getPrefs(c.getApplicationContext()).edit().putInt("player_volum_video", volume).commit();
	}

	public void setPortraitModeOff(Context c, Boolean f) {
		this.portraitModeOff = f;
		getPrefs(c.getApplicationContext()).edit().putBoolean("portrait_mode_off", f).commit();
	}
	
	public void setSleepModeOff(Context c, Boolean f) {
		this.sleepModeOff = f;
		getPrefs(c.getApplicationContext()).edit().putBoolean("sleep_mode_off", f).commit();
	}
}
