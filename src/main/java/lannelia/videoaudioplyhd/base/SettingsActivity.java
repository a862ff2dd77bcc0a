/*
 * Settings screen built entirely in code. The fragment adds five layout lists that show and write
 * AppPrefs integers through per-list listeners. It adds six check boxes, three of which store into
 * AppPrefs through listeners. Those listeners reach the activity through fragment.outer and may
 * set settingsChanged. On back, three check box values are copied from the default
 * SharedPreferences into static AppFlags switches, and a flagged change restarts the app.
 */
package lannelia.videoaudioplyhd.base;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.AppPrefs;
import lannelia.videoaudioplyhd.files.MediaUtils;

public class SettingsActivity extends Activity {

    // set by the listeners of the settings that are read only when a screen is built
    boolean settingsChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment fills the whole content area.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
    }

    @Override
    public void onBackPressed() {
        // the switches MyApp read at start follow their boxes
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The chained assignment gives both flags the same value; the default true matches the
        // box's own default.
        AppFlags.useImagePager = AppFlags.openImageInternally = prefs.getBoolean("main_image_viewer", true);
        AppFlags.useInternalPlayer = AppFlags.openVideoInternally = prefs.getBoolean("main_video_viewer", true);
        AppFlags.completionEnabled = prefs.getBoolean("switch_to_next_video", true);
        // The restart is requested before the normal back handling finishes the screen.
        if (settingsChanged) {
            MediaUtils.restartApp(this);
        }
        super.onBackPressed();
    }

    public static class SettingsFragment extends PreferenceFragment {
        SettingsActivity outer;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Listeners reach the activity through outer, so they rely on this assignment in
            // onCreate.
            outer = (SettingsActivity) getActivity();
            PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getActivity());
            setPreferenceScreen(screen);

            String[] layouts = getResources().getStringArray(R.array.settings_layouts);
            String[] columns = getResources().getStringArray(R.array.settings_columns);
            ListPreference list = addList(screen, "pref_layout_artist_album", R.string.artists_albums, layouts, AppPrefs.artistAlbumLayout);
            list.setOnPreferenceChangeListener(new ArtistAlbumLayoutListener(this, list, layouts));
            list = addList(screen, "pref_layout_music", R.string.music, layouts, AppPrefs.musicLayout);
            list.setOnPreferenceChangeListener(new MusicLayoutListener(this, list, layouts));
            list = addList(screen, "pref_layout_video", R.string.videos, layouts, AppPrefs.videoLayout);
            list.setOnPreferenceChangeListener(new VideoLayoutListener(this, list, layouts));
            list = addList(screen, "pref_layout_image", R.string.images, columns, AppPrefs.imageLayout);
            list.setOnPreferenceChangeListener(new ImageLayoutListener(this, list, columns));
            list = addList(screen, "pref_layout_folders", R.string.folders, layouts, AppPrefs.folderLayout);
            list.setOnPreferenceChangeListener(new FolderLayoutListener(this, list, layouts));

            addCheckBox(screen, "stop_play_music_when_open_video", R.string.settings_stop_music, true)
                    .setOnPreferenceChangeListener(new StopMusicPrefListener(this));
            addCheckBox(screen, "portrait_mode_off", R.string.settings_portrait_off, false)
                    .setOnPreferenceChangeListener(new PortraitModePrefListener(this));
            addCheckBox(screen, "settings_playbar_visible", R.string.settings_player_bar, false)
                    .setOnPreferenceChangeListener(new PlayerBarPrefListener(this));
            // The last three boxes have no listener; their values take effect only when
            // onBackPressed copies them into AppFlags.
            addCheckBox(screen, "main_image_viewer", R.string.settings_image_viewer, true);
            addCheckBox(screen, "main_video_viewer", R.string.settings_video_viewer, true);
            addCheckBox(screen, "switch_to_next_video", R.string.settings_next_video, true);
        }

        // AppPrefs keeps the layouts as int under these keys, so the list itself stores nothing
        private ListPreference addList(PreferenceScreen screen, String key, int title, String[] entries, int value) {
            ListPreference list = new ListPreference(getActivity());
            list.setKey(key);
            // Not persisted, so the preference framework writes nothing under this key; the
            // listeners do the storing.
            list.setPersistent(false);
            list.setTitle(title);
            list.setDialogTitle(title);
            list.setEntries(entries);
            list.setEntryValues(new String[]{"0", "1", "2", "3"});
            list.setValue(String.valueOf(value));
            list.setSummary(entries[value]);
            screen.addPreference(list);
            return list;
        }

        private CheckBoxPreference addCheckBox(PreferenceScreen screen, String key, int title, boolean defaultValue) {
            CheckBoxPreference box = new CheckBoxPreference(getActivity());
            box.setKey(key);
            box.setTitle(title);
            // The default applies only while no value is stored under the key; these boxes persist
            // to the default SharedPreferences that onBackPressed reads.
            box.setDefaultValue(defaultValue);
            screen.addPreference(box);
            return box;
        }
    }
}
