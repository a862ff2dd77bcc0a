/*
 * Tests the start screen. It must request storage read permission. Each of its three buttons
 * stores a section number under MDATA in the default preferences and opens the main screen on that
 * section's page. Back shows a thank-you dialog: its positive button opens the store page only
 * when an app accepts market links, and its negative button finishes.
 */
package lannelia.videoaudioplyhd.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;

import java.util.Arrays;

import lannelia.videoaudioplyhd.Launcher;
import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.StartActivity;
import lannelia.videoaudioplyhd.browse.PlaylistFragment;
import lannelia.videoaudioplyhd.folders.FoldersFragment;
import lannelia.videoaudioplyhd.videolist.VideoSortFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    @Test
    public void buttonsStoreTheSectionAndOpenItsPage() throws Exception {
        // An indexed file gives the pages media to load once the buttons open them.
        Launcher.file("Music/song.mp3", new byte[16]);
        Launcher.indexMedia();
        StartActivity start = Launcher.start();
        assertTrue(Arrays.asList(shadowOf(start).getLastRequestedPermission().requestedPermissions)
                .contains("android.permission.READ_EXTERNAL_STORAGE"));
        int[] buttons = {R.id.btnVideo, R.id.btnAudio, R.id.btnFolder};
        Class<?>[] pages = {VideoSortFragment.class, PlaylistFragment.class, FoldersFragment.class};
        // The buttons map in order to MDATA values 1, 2 and 3. For example, i = 1 taps btnAudio
        // and expects 2, with PlaylistFragment in R.id.main.
        for (int i = 0; i < 3; i++) {
            MainActivity main = Launcher.tap(start, buttons[i], MainActivity.class);
            assertEquals(i + 1, PreferenceManager.getDefaultSharedPreferences(start).getInt("MDATA", 0));
            assertEquals(pages[i], main.getFragmentManager().findFragmentById(R.id.main).getClass());
        }
    }

    @Test
    public void backAsksToRateOrQuit() {
        StartActivity start = Launcher.start();
        shadowOf(start).clearNextStartedActivities(); // the permission request
        start.onBackPressed();
        assertEquals("Thank You", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        Launcher.press(DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(start).getNextStartedActivity()); // no store app
        // With an app that takes VIEW intents on the market scheme, the rating intent can be
        // resolved, so the second positive press starts it.
        IntentFilter store = new IntentFilter(Intent.ACTION_VIEW);
        store.addCategory(Intent.CATEGORY_DEFAULT);
        store.addDataScheme("market");
        Launcher.installApp(new ComponentName("store.app", "store.app.Details"), store);
        start.onBackPressed();
        Launcher.press(DialogInterface.BUTTON_POSITIVE);
        Intent rate = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rating link uses the app's own package name as the id.
        assertEquals("market://details?id=lannelia.videoaudioplyhd", rate.getDataString());
        start.onBackPressed();
        // The negative button quits by finishing the start activity.
        Launcher.press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(start.isFinishing());
    }
}
