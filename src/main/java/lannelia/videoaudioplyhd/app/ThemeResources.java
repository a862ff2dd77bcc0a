/*
 * Keeps drawable resource ids and resolved colors in static fields that views read when drawing,
 * such as rows setting black title text or menu buttons setting their icon. init stores the
 * application and fills the fields through applyTheme, which can be called again to overwrite
 * them.
 */
package lannelia.videoaudioplyhd.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.Log;

import lannelia.videoaudioplyhd.R;

public class ThemeResources {
	
	private static MyApp app;
	
	public static int playIcon;
	public static int pauseIcon;
	public static int stopIcon;
	public static int prevIcon;
	public static int nextIcon;
	public static int shuffleIcon;
	public static int shuffleActiveIcon;
	public static int repeatIcon;
	public static int repeatActiveIcon;
	public static int soundIcon;
	public static int soundOffIcon;
	public static int playlistIcon;
	public static int menuIcon;
	public static int menuWhiteIcon;
	public static int likeIcon;
	public static int pictureIcon;
	
	public static int scrubberProgressDrawable;
	public static int scrubberControlDrawable;
	
	/**
	 * Unlike the icon fields, which hold resource ids, these hold resolved color values, so they
	 * go to setTextColor and not to a resource setter.
	 */
	public static int blackColor;
	public static int whiteColor;
	
	public static int themeId;

	public static void init(MyApp app) {
		
		ThemeResources.app = app;
		
		applyTheme(app);
		
		Log.i("MyTheme", themeId+"");
	}
	
	/**
	 * Overwrites every field at once; views already drawn keep the values they read earlier.
	 */
	public static void applyTheme(Context context) {
		
		// The stored theme defaults to 1 and is only recorded in themeId; every assignment below
		// is the same whatever its value.
		int theme = getPrefs(context).getInt("theme", 1);
		
		themeId = theme;

		Resources res = context.getResources();
				
		shuffleActiveIcon = R.drawable.ic_shuffle_active_white;
		repeatActiveIcon = R.drawable.ic_repeat_active_white;
		
		blackColor = res.getColor(R.color.black);
		whiteColor = res.getColor(R.color.white);
		
		playIcon = R.drawable.ic_play_blue;
		pauseIcon = R.drawable.ic_pause_blue;
		stopIcon = R.drawable.ic_stop_blue;
		prevIcon = R.drawable.ic_prev_blue;
		nextIcon = R.drawable.ic_next_blue;
		shuffleIcon = R.drawable.ic_shuffle_blue;
		repeatIcon = R.drawable.ic_repeat_blue;
		
		soundIcon = R.drawable.ic_sound_blue;
		soundOffIcon = R.drawable.ic_sound_off_blue;
		playlistIcon = R.drawable.ic_playlist_blue;
		
		menuIcon = R.drawable.ic_menu_blue;
		menuWhiteIcon = R.drawable.ic_menu_white;
		likeIcon = R.drawable.ic_like_blue;
		pictureIcon = R.drawable.ic_picture_blue;
		
		scrubberProgressDrawable = R.drawable.blue_scrubber_progress_horizontal_holo_light;
		scrubberControlDrawable = R.drawable.blue_scrubber_control_selector_holo_light;
		
	}
	
	
	private static SharedPreferences getPrefs(Context c) {
		return PreferenceManager.getDefaultSharedPreferences(c);
	}
	
}
