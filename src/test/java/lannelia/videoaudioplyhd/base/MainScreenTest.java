/*
 * Robolectric tests of the main screen, reached through the start screen's audio button with three
 * tagged songs indexed. They check that the side menu swaps the fragment in R.id.main or starts
 * settings, and that back first hides open panels and only then finishes. They also check that the
 * filter box narrows the song list, that multi-select delete asks before acting and share sends
 * the files, and that a shared-card broadcast stops playback. musicPage is package-private and
 * also serves SettingsTest as its starting point.
 */
package lannelia.videoaudioplyhd.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import lannelia.videoaudioplyhd.Launcher;
import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.browse.PlaylistFragment;
import lannelia.videoaudioplyhd.favorites.FavoriteFragment;
import lannelia.videoaudioplyhd.folders.FoldersFragment;
import lannelia.videoaudioplyhd.image.MainImageFragment;
import lannelia.videoaudioplyhd.search.SearchFragment;
import lannelia.videoaudioplyhd.videolist.VideoSortFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Each name is the file name and also the title tag. The default song list is expected in this
     * alphabetical order wherever Launcher.shows is given these names.
     */
    private static final String[] SONGS = {"alpha", "beta", "gamma"};

    /**
     * Writes one tagged mp3 per name under Music/ and indexes external storage. Only then does it
     * tap the audio button, so the page's loader finds the songs.
     */
    static MainActivity musicPage() throws Exception {
        for (String name : SONGS) {
            Launcher.song("Music/" + name + ".mp3", name, null, null, null);
        }
        Launcher.indexMedia();
        return Launcher.tap(Launcher.start(), R.id.btnAudio, MainActivity.class);
    }

    private static Fragment page(Activity screen, int id) {
        return screen.getFragmentManager().findFragmentById(id);
    }

    @Test
    public void menuSwitchesPagesAndBackClosesItFirst() throws Exception {
        MainActivity main = musicPage();
        // The two arrays are parallel: the i-th menu item must leave an instance of the i-th
        // fragment class in R.id.main.
        int[] items = {R.id.menuFolders, R.id.menuMusic, R.id.menuVideo, R.id.menuImager, R.id.menuFavorite, R.id.menuSearch};
        Class<?>[] pages = {FoldersFragment.class, PlaylistFragment.class, VideoSortFragment.class,
                MainImageFragment.class, FavoriteFragment.class, SearchFragment.class};
        for (int i = 0; i < items.length; i++) {
            Launcher.open(main, items[i]);
            assertEquals(pages[i], page(main, R.id.main).getClass());
        }
        // Settings opens as a separate activity, so it is checked through the started intent
        // rather than the page container.
        Launcher.open(main, R.id.menuSetting);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // After the player-bar item, the first back press must leave the submenu and player bar
        // hidden and keep the activity alive. Only the second back press finishes it.
        Launcher.open(main, R.id.switchPlayerBar);
        main.onBackPressed();
        assertEquals(View.GONE, main.findViewById(R.id.conteinerSubmenu).getVisibility());
        assertEquals(View.GONE, main.getPlayerBar().getVisibility());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void filterNarrowsTheListAndCloses() throws Exception {
        MainActivity main = musicPage();
        // Waiting for the full list first makes the filter act on loaded rows, not on a list that
        // is still empty.
        Launcher.shows(main, SONGS);
        Launcher.click(main, R.id.filterButton);
        assertEquals(View.VISIBLE, main.findViewById(R.id.filterSec).getVisibility());
        ((EditText) main.findViewById(R.id.filterEdit)).setText("alp");
        Launcher.shows(main, "alpha");
        Launcher.click(main, R.id.filterClose);
        assertEquals(View.GONE, main.findViewById(R.id.filterSec).getVisibility());
    }

    @Test
    public void multiSelectDeleteAsksAndShareSendsTheFiles() throws Exception {
        MainActivity main = musicPage();
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "share.app";
        sharer.activityInfo.name = "Share";
        // One fake activity resolving an audio ACTION_SEND_MULTIPLE gives the share action
        // something to start.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("audio/*"), sharer);
        select(main, R.id.menuDelete);
        // One row is selected, so the confirmation message reports 1 item.
        assertEquals(main.getString(R.string.remove_from_phone) + " 1 " + main.getString(R.string.items) + " ?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        select(main, R.id.menuShare);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, shadowOf(main).getNextStartedActivity().getAction());
    }

    /**
     * Long-presses and then clicks row 0 before pressing the action button. The delete message's
     * count of 1 shows that these two steps together leave exactly one row selected.
     */
    private static void select(MainActivity main, int action) throws Exception {
        AbsListView list = Launcher.shows(main, SONGS);
        View row = list.getAdapter().getView(0, null, list);
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        list.performItemClick(row, 0, 0);
        Launcher.click(main, action);
    }

    @Test
    public void sharedCardStopsTheMusic() throws Exception {
        MainActivity main = musicPage();
        Launcher.tap(Launcher.shows(main, SONGS), "alpha");
        assertTrue(Launcher.runPlayerService().isPlaying());
        // The media-shared broadcast for the card must reach the app and stop the player.
        // runPlayerService is called again so any service command it triggers is delivered before
        // the check.
        main.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SHARED, Uri.parse("file:///sdcard")));
        assertFalse(Launcher.runPlayerService().isPlaying());
    }
}
