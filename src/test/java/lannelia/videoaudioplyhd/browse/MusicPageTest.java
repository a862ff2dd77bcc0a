/*
 * Tests the music page's kind spinner and its lists. Three tagged songs are indexed, two of them
 * by Ann on the album First, together with untagged files in Recorder, Ringtones and Alarms, and
 * the page is opened from the start screen. The tests cover sorting and filtering songs and
 * starting the player with the whole list queued. They also cover artist, album and genre rows
 * opening their songs in NewWindowActivity, the folder-based kinds listing their files, and a
 * bookmark made from an artist window being listed, reopened and removed.
 */
package lannelia.videoaudioplyhd.browse;

import static lannelia.videoaudioplyhd.Launcher.shows;
import static lannelia.videoaudioplyhd.Launcher.showsAll;
import static lannelia.videoaudioplyhd.Launcher.song;
import static lannelia.videoaudioplyhd.Launcher.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import lannelia.videoaudioplyhd.Launcher;
import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.MyApp;
import lannelia.videoaudioplyhd.base.MainActivity;
import lannelia.videoaudioplyhd.base.NewWindowActivity;
import lannelia.videoaudioplyhd.bookmarks.BookmarksFragment;
import lannelia.videoaudioplyhd.player_music.MusicPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicPageTest {
    private MainActivity main;

    @Before
    public void openMusicPage() throws Exception {
        // The tags split Rock (Alpha, Gamma) from Jazz (Beta), and Ann (Alpha, Beta) from Bob
        // (Gamma), so each grouping has one row with two songs and one with a single song.
        song("Music/a.mp3", "Alpha", "Ann", "First", "Rock");
        song("Music/b.mp3", "Beta", "Ann", "First", "Jazz");
        song("Music/c.mp3", "Gamma", "Bob", "Second", "Rock");
        // The untagged 16-byte files feed the ringtone, alarm and recorder kinds, which list them
        // by base name, for example memo.
        Launcher.file("Recorder/memo.mp3", new byte[16]);
        Launcher.file("Ringtones/ring.mp3", new byte[16]);
        Launcher.file("Alarms/wake.mp3", new byte[16]);
        Launcher.indexMedia();
        main = Launcher.tap(Launcher.start(), R.id.btnAudio, MainActivity.class);
    }

    private void kind(int position) {
        Launcher.pick(main, R.id.spinnerType, position);
    }

    @Test
    public void spinnerSwitchesKinds() {
        Class<?>[] kinds = {SongsFragment.class, ArtistsFragment.class, AlbumsFragment.class, GenresFragment.class,
                RingtonesFragment.class, AlarmsFragment.class, RecorderFragment.class, BookmarksFragment.class};
        // Walking from the last position down to 0 makes each pick differ from the one before,
        // including the final pick of 0.
        for (int i = kinds.length - 1; i >= 0; i--) {
            kind(i);
            assertEquals(kinds[i], main.getFragmentManager().findFragmentById(R.id.conteiner).getClass());
        }
    }

    @Test
    public void songsSortedFilteredAndTapPlaysFromThatSong() throws Exception {
        shows(main, "Alpha", "Beta", "Gamma");
        // Sort order 1 lists the titles in reverse, Gamma first.
        Launcher.sort(main, 1);
        AbsListView list = shows(main, "Gamma", "Beta", "Alpha");
        tap(list, "Beta");
        MusicPlayer player = Launcher.runPlayerService();
        assertTrue(player.isPlaying());
        assertEquals("Beta", player.getPlayQueue().getCurrentItem().getDateAdded());
        // The queue holds all three listed songs.
        assertEquals(3, player.getPlayQueue().getItems().size());
        Launcher.click(main, R.id.filterButton);
        ((EditText) main.findViewById(R.id.filterEdit)).setText("amm");
        shows(main, "Gamma");
    }

    @Test
    public void artistsOneRowEachTapOpensTheirSongs() throws Exception {
        kind(1);
        // <unknown> is the artist row of the untagged files. The artist order is not asserted, so
        // showsAll is used.
        tap(showsAll(main, "<unknown>", "Ann", "Bob"), "Ann");
        NewWindowActivity window = Launcher.follow(main, NewWindowActivity.class);
        shows(window, "Alpha", "Beta");
        // In the artist window, the menu button closes the window.
        window.findViewById(R.id.menuButton).performClick();
        assertTrue(window.isFinishing());
    }

    @Test
    public void albumsAndGenresTapOpensTheirSongs() throws Exception {
        kind(3);
        // An empty genre list is expected first. After MyApp's onCreate runs again, the list must
        // show Jazz and Rock.
        shows(main);
        MyApp.getInstance().onCreate();
        tap(shows(main, "Jazz", "Rock"), "Rock");
        shows(Launcher.follow(main, NewWindowActivity.class), "Alpha", "Gamma");
        kind(2);
        // Recorder appears as an album next to the tagged ones, in no asserted order.
        tap(showsAll(main, "First", "Recorder", "Second"), "Second");
        shows(Launcher.follow(main, NewWindowActivity.class), "Gamma");
        Launcher.click(main, R.id.filterButton);
        ((EditText) main.findViewById(R.id.filterEdit)).setText("n"); // not the hidden "Ringtones"
        shows(main, "Second");
    }

    @Test
    public void ringtonesAlarmsAndRecordingsListTheirFiles() throws Exception {
        String[] files = {"ring", "wake", "memo"};
        for (int i = 0; i < files.length; i++) {
            // Kinds 4, 5 and 6 are ringtones, alarms and recorder, matched to the files array in
            // the same order.
            kind(4 + i);
            shows(main, files[i]);
        }
    }

    @Test
    public void bookmarkSavedListedReopenedAndRemoved() throws Exception {
        kind(1);
        tap(showsAll(main, "<unknown>", "Ann", "Bob"), "Ann");
        NewWindowActivity window = Launcher.follow(main, NewWindowActivity.class);
        window.findViewById(R.id.bookmarkButton).performClick();
        // Confirming the dialog stores the bookmark. Kind 7 is the bookmark list, where it appears
        // under the artist's name.
        Launcher.press(AlertDialog.BUTTON_POSITIVE);
        kind(7);
        tap(shows(main, "Ann"), "Ann");
        window = Launcher.follow(main, NewWindowActivity.class);
        shows(window, "Alpha", "Beta");
        // A window reopened from a bookmark hides its bookmark button.
        assertEquals(View.GONE, window.findViewById(R.id.bookmarkButton).getVisibility());
        // The row's own menu button asks before removing the bookmark, and confirming leaves the
        // list empty.
        Launcher.row(shows(main, "Ann"), 0).findViewById(R.id.menuButton).performClick();
        Launcher.press(AlertDialog.BUTTON_POSITIVE);
        shows(main);
    }
}
