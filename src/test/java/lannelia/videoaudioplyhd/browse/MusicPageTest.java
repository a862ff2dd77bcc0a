package lannelia.videoaudioplyhd.browse;

import static lannelia.videoaudioplyhd.browse.Pages.mp3;
import static lannelia.videoaudioplyhd.browse.Pages.shows;
import static lannelia.videoaudioplyhd.browse.Pages.showsAll;
import static lannelia.videoaudioplyhd.browse.Pages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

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
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MusicPageTest {
    private MainActivity main;
    private PlaylistFragment page;

    @Before
    public void openMusicPage() throws Exception {
        mp3("Music/a.mp3", "Alpha", "Ann", "First", "Rock");
        mp3("Music/b.mp3", "Beta", "Ann", "First", "Jazz");
        mp3("Music/c.mp3", "Gamma", "Bob", "Second", "Rock");
        Launcher.file("Recorder/memo.mp3", new byte[16]);
        Launcher.file("Ringtones/ring.mp3", new byte[16]);
        Launcher.file("Alarms/wake.mp3", new byte[16]);
        Launcher.indexMedia();
        main = Launcher.tap(Launcher.start(), R.id.btnAudio, MainActivity.class);
        page = (PlaylistFragment) main.getFragmentManager().findFragmentById(R.id.main);
    }

    private void kind(int position) {
        page.sortSpinner.setSelection(position);
        Launcher.idle();
    }

    @Test
    public void spinnerSwitchesKinds() {
        Class<?>[] kinds = {SongsFragment.class, ArtistsFragment.class, AlbumsFragment.class, GenresFragment.class,
                RingtonesFragment.class, AlarmsFragment.class, RecorderFragment.class, BookmarksFragment.class};
        for (int i = kinds.length - 1; i >= 0; i--) {
            kind(i);
            assertEquals(kinds[i], main.getFragmentManager().findFragmentById(R.id.conteiner).getClass());
        }
    }

    @Test
    public void songsSortedFilteredAndTapPlaysFromThatSong() throws Exception {
        shows(main, "Alpha", "Beta", "Gamma");
        page.sortButton.performClick();
        ((ListView) ShadowAlertDialog.getLatestDialog().findViewById(R.id.grid)).performItemClick(null, 1, 1);
        AbsListView list = shows(main, "Gamma", "Beta", "Alpha");
        tap(list, "Beta");
        MusicPlayer player = Pages.played(main);
        assertTrue(player.isPlaying());
        assertEquals("Beta", player.getPlayQueue().getCurrentItem().getDateAdded());
        assertEquals(3, player.getPlayQueue().getItems().size());
        page.filterButton.performClick();
        ((EditText) main.findViewById(R.id.filterEdit)).setText("amm");
        shows(main, "Gamma");
    }

    @Test
    public void artistsOneRowEachTapOpensTheirSongs() throws Exception {
        kind(1);
        tap(showsAll(main, "<unknown>", "Ann", "Bob"), "Ann");
        shows(Launcher.follow(main, NewWindowActivity.class), "Alpha", "Beta");
    }

    @Test
    public void albumsAndGenresTapOpensTheirSongs() throws Exception {
        kind(3);
        shows(main);
        MyApp.getInstance().onCreate();
        tap(shows(main, "Jazz", "Rock"), "Rock");
        shows(Launcher.follow(main, NewWindowActivity.class), "Alpha", "Gamma");
        kind(2);
        tap(showsAll(main, "First", "Recorder", "Second"), "Second");
        shows(Launcher.follow(main, NewWindowActivity.class), "Gamma");
    }

    @Test
    public void ringtonesAlarmsAndRecordingsListTheirFiles() throws Exception {
        String[] files = {"ring", "wake", "memo"};
        for (int i = 0; i < files.length; i++) {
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
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        kind(7);
        AbsListView list = shows(main, "Ann");
        tap(list, "Ann");
        window = Launcher.follow(main, NewWindowActivity.class);
        shows(window, "Alpha", "Beta");
        assertEquals(View.GONE, window.findViewById(R.id.bookmarkButton).getVisibility());
        list.getAdapter().getView(0, null, list).findViewById(R.id.menuButton).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shows(main);
    }
}
