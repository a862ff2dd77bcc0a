/*
 * Drives the favourites and playlist screens end to end under Robolectric: a song's menu or a
 * multi-selection opens a playlist picker, and the stored favourites and playlists are then read
 * back as ";"-terminated strings and compared. choose and create wrap the two ways of answering a
 * picker, by tapping one of its rows or by making a new playlist through its new button. create
 * passes the creation screen's result to the picker by hand, so the picker's onActivityResult runs
 * as though the screen had been started for a result. Tests that need playlists or favourites seed
 * them with liked before the screen that shows them is opened.
 */
package lannelia.videoaudioplyhd.favorites;

import static lannelia.videoaudioplyhd.Launcher.*;
import static lannelia.videoaudioplyhd.submenu.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import lannelia.videoaudioplyhd.Launcher;
import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.base.MainActivity;
import lannelia.videoaudioplyhd.db.MyProvider;
import lannelia.videoaudioplyhd.layout.MakePlaylistActivity;
import lannelia.videoaudioplyhd.layout.MoveToOtherPlaylistActivity;
import lannelia.videoaudioplyhd.layout.MoveToOtherPlaylistBatchActivity;
import lannelia.videoaudioplyhd.layout.MoveToPlaylistActivity;
import lannelia.videoaudioplyhd.layout.MoveToPlaylistBatchActivity;
import lannelia.videoaudioplyhd.submenu.ActionFavoriteActivity;
import lannelia.videoaudioplyhd.submenu.MenuMusicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {
    /**
     * Every stored playlist name in the ";"-terminated form the assertions use, for example
     * "Road;" for one playlist, and "" when there are none.
     */
    private static String playlists() {
        return rows(MyProvider.playlistUri, null, "playlist_name");
    }

    /** Taps a row of a playlist picker (or of a playlist's action list) once it is there. */
    private static void choose(Activity picker, int row) throws Exception {
        // ActionFavoriteActivity's list is reached as the first child of the window's content
        // view; the pickers expose theirs as R.id.grid.
        ListView rows = (ListView) (picker instanceof ActionFavoriteActivity
                ? ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0) : picker.findViewById(R.id.grid));
        // The list fills after the picker starts, and getChildAt returns null for a row not yet
        // laid out, so it waits until the row exists.
        await(() -> rows.getChildCount() > row);
        // Fires the list's item listener with row as the position and 0 as the id, as a real tap
        // would.
        rows.performItemClick(rows.getChildAt(row), row, 0);
    }

    /** The picker's new button: the name typed, create tapped, the result handed back. */
    private static MakePlaylistActivity create(Activity picker, String name) {
        click(picker, R.id.newButton);
        MakePlaylistActivity make = Launcher.follow(picker, MakePlaylistActivity.class);
        ((EditText) make.findViewById(R.id.playlist)).setText(name);
        click(make, R.id.create);
        // When the screen stays open, as it does for an empty name, nothing is handed back and the
        // picker is left as it was.
        if (make.isFinishing()) {
            shadowOf(picker).receiveResult(make.getIntent(), shadowOf(make).getResultCode(), shadowOf(make).getResultIntent());
        }
        // Returned so a caller can check isFinishing to tell an accepted name from a refused one.
        return make;
    }

    @Test
    public void pickerCreatesAPlaylistButNotAnEmptyOrTakenName() throws Exception {
        MainActivity main = music("S1");
        MenuMusicActivity menu = menu(main, 1, 0, MenuMusicActivity.class);
        click(menu, R.id.addToFavorite);
        MoveToPlaylistActivity picker = Launcher.follow(menu, MoveToPlaylistActivity.class);
        ListView rows = (ListView) picker.findViewById(R.id.grid);
        // An empty name keeps the creation screen open and raises a toast instead of adding a row.
        assertFalse(create(picker, "").isFinishing());
        assertEquals("The field is empty", toast());
        create(picker, "Road");
        await(() -> rows.getChildCount() == 1);
        assertEquals("Road", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // A second "Road" is refused with a toast; the store still holds the single row "Road;".
        create(picker, "Road");
        await(() -> "Cannot create playlist".equals(toast()));
        assertEquals("Road;", playlists());
    }

    @Test
    public void itemMenuAddsToAPlaylistOrToFavourites() throws Exception {
        MainActivity main = music("S1", "S2");
        liked("Road", "MUSIC");
        for (int row = 0; row < 2; row++) {
            MenuMusicActivity menu = menu(main, 2, row, MenuMusicActivity.class);
            click(menu, R.id.addToFavorite);
            MoveToPlaylistActivity picker = Launcher.follow(menu, MoveToPlaylistActivity.class);
            // Row 0 is the seeded playlist "Road"; for S2 OK is tapped with no row chosen, which
            // stores it with an empty playlist name.
            if (row == 0) choose(picker, 0);
            else click(picker, R.id.ok);
            await(picker::isFinishing);
        }
        assertEquals("S2 added to playlist", toast());
        // Each favourite reads as "trackId|playlistName;", so S1 sits in Road and S2 has an empty
        // name.
        assertEquals(id("S1") + "|Road;" + id("S2") + "|;", favorites());
        MenuMusicActivity again = menu(main, 2, 0, MenuMusicActivity.class);
        // For a song that is already a favourite, the menu offers just removeFavorite.
        assertEquals("removeFavorite", offers(again));
    }

    @Test
    public void multiSelectLikeAddsTheSelectedItems() throws Exception {
        MainActivity main = music("S1", "S2", "S3");
        liked("Road", "MUSIC");
        // The toast counts 2 and only S1 and S2 are stored, so two of the three songs are selected
        // before the like action opens the batch picker.
        select(main, 3, 2, R.id.menuLike);
        MoveToPlaylistBatchActivity picker = Launcher.follow(main, MoveToPlaylistBatchActivity.class);
        choose(picker, 0);
        await(picker::isFinishing);
        assertEquals("2 items added to playlist", toast());
        assertEquals(id("S1") + "|Road;" + id("S2") + "|Road;", favorites());
    }

    @Test
    public void favouritesMoveToAnotherPlaylistOneOrSelected() throws Exception {
        MainActivity main = music("S1", "S2");
        liked("A", "MUSIC", "S1", "S2");
        liked("B", "MUSIC");
        open(main, R.id.menuFavorite);
        MenuMusicActivity menu = menu(main, 2, 0, MenuMusicActivity.class);
        click(menu, R.id.moveFavorite);
        MoveToOtherPlaylistActivity picker = Launcher.follow(menu, MoveToOtherPlaylistActivity.class);
        // Row 1 is playlist B, which the toast confirms; row 0 would be A.
        choose(picker, 1);
        await(picker::isFinishing);
        assertEquals("S1 moved to playlist B", toast());
        // Passing the picker's result code to the song menu makes the menu finish too.
        shadowOf(menu).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), null);
        assertTrue(menu.isFinishing());
        assertEquals(id("S1") + "|B;" + id("S2") + "|A;", favorites());
        select(main, 2, 2, R.id.menuMoveToPlaylist);
        MoveToOtherPlaylistBatchActivity batch = Launcher.follow(main, MoveToOtherPlaylistBatchActivity.class);
        // Both favourites are selected, and row 1 again targets B, so both rows end up as "|B".
        choose(batch, 1);
        await(batch::isFinishing);
        assertEquals("2 items moved to playlist B", toast());
        assertEquals(id("S1") + "|B;" + id("S2") + "|B;", favorites());
    }

    @Test
    public void favouritesPageListsByTypeAndPlaylistAndFiltersWithin() throws Exception {
        Launcher.file("Movies/clip.mp4", new byte[100]);
        Launcher.file("Pictures/pic.png", new byte[100]);
        MainActivity main = music("S1", "S2", "T2");
        liked("A", "MUSIC", "S1");
        liked("", "MUSIC", "S2");
        liked("", "VIDEO", "clip");
        liked("", "PHOTO", "pic");
        open(main, R.id.menuFavorite);
        Spinner playlist = (Spinner) main.findViewById(R.id.spinnerLayout);
        // Only "All favorites" and A are offered; favourites with an empty playlist name get no
        // entry of their own.
        assertEquals("All favorites A", playlist.getItemAtPosition(0) + " " + playlist.getItemAtPosition(1));
        // No action button under "All favorites"; it appears once the named playlist A is
        // selected.
        assertEquals("", offers(main));
        shows(main, "S1", "S2");
        ((EditText) main.findViewById(R.id.filterEdit)).setText("2");
        // The filter "2" keeps just S2 of the two songs under "All favorites".
        shows(main, "S2");
        pick(main, R.id.spinnerLayout, 1);
        shows(main, "S1");
        assertEquals("actionButton", offers(main));
        // Type position 1 takes video favourites; A holds none, so the list is empty until "All
        // favorites" shows clip, and type 2 shows the photo pic.
        pick(main, R.id.spinnerType, 1);
        shows(main);
        pick(main, R.id.spinnerLayout, 0);
        shows(main, "clip");
        pick(main, R.id.spinnerType, 2);
        shows(main, "pic");
    }

    @Test
    public void playlistIsRenamedOrDeletedWithOrWithoutItsItems() throws Exception {
        MainActivity main = music("S1", "S2");
        liked("A", "MUSIC", "S1");
        liked("B", "MUSIC", "S2");
        open(main, R.id.menuFavorite);
        Spinner playlist = (Spinner) main.findViewById(R.id.spinnerLayout);
        // What the spinner shows after each round: the renamed "C" with 3 entries, then "All
        // favorites" with 2, then with 1.
        String[] shown = {"C", "All favorites", "All favorites"};
        for (int i = 0; i < 3; i++) {
            pick(main, R.id.spinnerLayout, 1);
            click(main, R.id.actionButton);
            ActionFavoriteActivity action = Launcher.follow(main, ActionFavoriteActivity.class);
            // Row 0 of the action list renames the playlist; row 1 deletes it.
            choose(action, i == 0 ? 0 : 1);
            // The dialog's view is an EditText for a rename and a CheckBox for a delete; the box
            // is checked only on the last delete.
            View field = shadowOf(dialog()).getView();
            if (i == 0) {
                ((EditText) field).setText("C");
            } else {
                ((CheckBox) field).setChecked(i == 2);
            }
            press(DialogInterface.BUTTON_POSITIVE);
            await(action::isFinishing);
            // n copies i because the lambda needs an effectively final value.
            int n = i;
            await(() -> shown[n].equals(playlist.getSelectedItem()) && playlist.getCount() == 3 - n);
        }
        assertEquals("", playlists());
        // S1's playlist was deleted with the box unchecked, so S1 stays with an empty name; S2's
        // was deleted with it checked, so S2 is gone.
        assertEquals(id("S1") + "|;", favorites());
    }

    @Test
    public void storeRowsAreReachedByTheUrisItHandsOut() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("track_id", "7");
        // insert returns the new row's own URI, which the next query reads back as "7;".
        Uri liked = resolver.insert(MyProvider.favoriteUri, values);
        assertEquals("7;", rows(liked, null, "track_id"));
        values.clear();
        values.put("playlist_name", "Road");
        Uri road = resolver.insert(MyProvider.playlistUri, values);
        values.put("playlist_name", "Trip");
        // An update through the row URI touches exactly one row, and the next query sees the new
        // name "Trip".
        assertEquals(1, resolver.update(road, values, null, null));
        assertEquals("Trip;", rows(road, null, "playlist_name"));
        assertEquals(1, resolver.delete(road, null, null));
        assertEquals("", playlists());
    }

    @Test
    public void favouriteIsRemovedFromItsMenuOrByUnlike() throws Exception {
        MainActivity main = music("S1", "S2", "S3");
        liked("", "MUSIC", "S1", "S2", "S3");
        open(main, R.id.menuFavorite);
        // The first row's menu removes S1 from favourites, leaving two rows.
        click(menu(main, 3, 0, MenuMusicActivity.class), R.id.removeFavorite);
        select(main, 2, 1, R.id.menuLike);
        // Liking a selected song that is already a favourite asks for confirmation, and its
        // positive button removes it, so only S3 remains.
        press(DialogInterface.BUTTON_POSITIVE);
        shows(main, "S3");
        assertEquals(id("S3") + "|;", favorites());
    }
}
