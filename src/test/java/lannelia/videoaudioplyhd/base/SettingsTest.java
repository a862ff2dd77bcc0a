/*
 * Drives the settings screen opened from the main screen's menu. Each layout list is set to its
 * third entry and three switches are tapped once. The test then checks the stored preferences and
 * the static values AppPrefs and AppFlags load from them, and that leaving restarts at the start
 * screen.
 */
package lannelia.videoaudioplyhd.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.ListView;

import lannelia.videoaudioplyhd.Launcher;
import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.StartActivity;
import lannelia.videoaudioplyhd.app.AppPrefs;
import lannelia.videoaudioplyhd.app.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Looks the row up by key rather than by position, so the test does not depend on the order of
     * the preference list. It fails with the key's name when no row carries it.
     */
    private static void tap(ListView list, String key) {
        for (int i = 0; i < list.getCount(); i++) {
            if (key.equals(((Preference) list.getItemAtPosition(i)).getKey())) {
                list.performItemClick(null, i, i);
                Launcher.idle();
                return;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    @Test
    public void choicesAreStoredAsTheAppReadsThemAndLeavingRestarts() throws Exception {
        MainActivity main = MainScreenTest.musicPage();
        Launcher.open(main, R.id.menuSetting);
        SettingsActivity settings = Launcher.follow(main, SettingsActivity.class);
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        String[] lists = {"pref_layout_artist_album", "pref_layout_music", "pref_layout_video", "pref_layout_image", "pref_layout_folders"};
        for (String key : lists) {
            tap(list, key);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Position 2 is the third entry. The assertions below expect it stored as the int 2
            // under the same key.
            dialog.getListView().performItemClick(null, 2, 2);
            Launcher.idle();
        }
        tap(list, "settings_playbar_visible");
        tap(list, "stop_play_music_when_open_video");
        tap(list, "main_video_viewer");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        // Reloads the static settings so AppPrefs and AppFlags reflect what was just stored before
        // they are asserted.
        AppPrefs.instance.loadSettings(MyApp.getInstance());
        for (String key : lists) {
            assertEquals(key, 2, prefs.getInt(key, 0));
        }
        assertEquals(2, AppPrefs.musicLayout);
        // One tap each is expected to turn the player-bar switch on and the stop-music switch off.
        assertTrue(AppFlags.playerBarVisible && prefs.getBoolean("settings_playbar_visible", false));
        assertFalse(AppPrefs.stopMusicOnVideo);
        settings.onBackPressed();
        assertEquals(StartActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // After one tap on main_video_viewer, both internal-player flags are expected to be off.
        assertFalse(AppFlags.useInternalPlayer || AppFlags.openVideoInternally);
    }
}
