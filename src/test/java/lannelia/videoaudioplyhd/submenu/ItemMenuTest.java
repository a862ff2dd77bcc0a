/*
 * Robolectric tests of the per-item menu screens for songs, videos, pictures and favourites: what
 * they show, and their rename, delete, share, info and open actions, plus links to artist, album
 * and genre. songMenu indexes one song and sets the field main to the music page before opening
 * the first row's menu, so tests that use main call it first. Page, menu, dialog and database
 * helpers come in through static imports. stored reads a file's row back as "title|artist|album;",
 * and installApp registers an empty ResolveInfo so the package manager has a handler for an
 * intent.
 */
package lannelia.videoaudioplyhd.submenu;

import static lannelia.videoaudioplyhd.Launcher.*;
import static lannelia.videoaudioplyhd.submenu.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;
import java.net.URLConnection;

import lannelia.videoaudioplyhd.Launcher;
import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.base.MainActivity;
import lannelia.videoaudioplyhd.base.NewWindowActivity;
import lannelia.videoaudioplyhd.image.PictureActivity;
import lannelia.videoaudioplyhd.model.BrowseCategory;
import lannelia.videoaudioplyhd.model.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemMenuTest {
    private MainActivity main;

    /** The menu of the music page's first row; Music/song.mp3 is "Song" by "Ann" on "Blue", genre "Jazz". */
    private MenuMusicActivity songMenu(int songs) throws Exception {
        song("Music/song.mp3", "Song", "Ann", "Blue", "Jazz");
        main = page(R.id.btnAudio);
        return menu(main, songs, 0, MenuMusicActivity.class);
    }

    private static String stored(File file) {
        // Selects the row whose _data is the file's path; an empty result means the row has been
        // removed.
        return rows(FILES, "_data = '" + file + "'", "title", "artist", "album");
    }

    private static EditText field(int id) {
        return (EditText) dialog().findViewById(id);
    }

    private static void installApp(Intent intent) {
        // An empty ResolveInfo is enough for the package manager to report a handler for the
        // intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, new ResolveInfo());
    }

    @Test
    public void menusShowTheItemAndItsFavouriteState() throws Exception {
        Launcher.file("Movies/clip.mp4", new byte[100]);
        Launcher.file("Pictures/pic.png", new byte[200]);
        MenuMusicActivity song = songMenu(1);
        assertEquals("Song", text(song, R.id.title));
        assertTrue(text(song, R.id.mimeType).endsWith("audio/mpeg"));
        // getFolder returns the file's full path here, and the size line ends with that file's
        // length in bytes.
        assertTrue(text(song, R.id.size).endsWith(new File(song.track.getFolder()).length() + " B"));
        assertTrue(text(song, R.id.date_added).matches(".* \\d{4}-\\d{2}-\\d{2}"));
        // A song that is not a favourite only offers to add it, while a favourite offers to remove
        // or move it.
        assertEquals("addToFavorite", offers(song));
        tap(shows(main, "Song"), "Song");
        click(main, R.id.menuPlayerButton);
        assertEquals("Song", text(Launcher.follow(main, MenuMusicActivity.class), R.id.title));

        main = page(R.id.btnVideo);
        assertEquals("clip", text(menu(main, 1, 0, MenuVideoActivity.class), R.id.title));
        open(main, R.id.menuImager);
        MenuImageActivity pic = menu(main, 1, 0, MenuImageActivity.class);
        assertTrue(text(pic, R.id.mimeType).endsWith("image/png"));
        assertNotNull(((ImageView) pic.findViewById(R.id.image)).getDrawable());

        // Marks the picture as a favourite, so it appears under favourites at type 3 with the
        // favourite actions.
        liked("", "PHOTO", "pic");
        open(main, R.id.menuFavorite);
        pick(main, R.id.spinnerType, 3);
        MenuFileActivity file = menu(main, 1, 0, MenuFileActivity.class);
        assertEquals("pic", text(file, R.id.title));
        assertEquals("removeFavorite moveFavorite", offers(file));
    }

    @Test
    public void renameFileTagsOrOnlyTheTitle() throws Exception {
        // "Zed" takes New.mp3 first, so renaming the song to "New" has to choose another file
        // name.
        File taken = song("Music/New.mp3", "Zed", null, null, null);
        MenuMusicActivity song = songMenu(2);
        File old = new File(song.track.getFolder());
        click(song, R.id.rename);
        assertEquals("Ann", field(R.id.titleArtistEdit).getText().toString());
        assertEquals("Blue", field(R.id.titleAlbumEdit).getText().toString());
        // Checking this box makes the rename change the file name as well as the tags.
        dialog().findViewById(R.id.fileNameCheckbox).performClick();
        field(R.id.titleEdit).setText("New");
        field(R.id.titleArtistEdit).setText("Bob");
        field(R.id.titleAlbumEdit).setText("Red");
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(song.isFinishing() && taken.exists() && !old.exists());
        // The renamed file is New_ followed by digits, and its row holds the new title, artist and
        // album.
        File[] renamed = old.getParentFile().listFiles((d, n) -> n.matches("New_\\d+\\.mp3"));
        assertEquals("New|Bob|Red;", stored(renamed[0]));
        shows(main, "New", "Zed");

        File pic = Launcher.file("Pictures/pic.png", new byte[200]);
        Launcher.indexMedia();
        open(main, R.id.menuImager);
        click(menu(main, 1, 0, MenuImageActivity.class), R.id.rename);
        field(R.id.titleEdit).setText("Sunset");
        // Without the file-name box, renaming the picture changes only its shown title; pic.png
        // stays as it is.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(pic.exists());
        shows(main, "Sunset");
    }

    @Test
    public void deleteAfterConfirmRemovesFileRowAndFavourite() throws Exception {
        MenuMusicActivity song = songMenu(1);
        File file = new File(song.track.getFolder());
        liked("", "MUSIC", "Song");
        click(song, R.id.delete);
        // The negative button leaves the file in place; only the positive one deletes it, finishes
        // the menu and removes both its row and its favourite entry.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(file.exists());
        click(song, R.id.delete);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(song.isFinishing() && !file.exists());
        assertEquals("", stored(file) + favorites());
        // With no arguments shows expects the music page to list nothing.
        shows(main);
    }

    @Test
    public void shareOffersAChooserOrSaysNoAppCan() throws Exception {
        MenuMusicActivity song = songMenu(1);
        click(song, R.id.share);
        assertEquals("Cannot share", toast());
        installApp(new Intent(Intent.ACTION_SEND).setType("audio/*"));
        click(song, R.id.share);
        // The chooser wraps the send intent in EXTRA_INTENT, and its stream points at the song
        // file.
        Intent send = shadowOf(song).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("Music/song.mp3"));
    }

    @Test
    public void infoShowsTheDetailsUntilClosed() throws Exception {
        Launcher.file("Pictures/pic.png", new byte[200]);
        MenuMusicActivity song = songMenu(1);
        click(song, R.id.info);
        String details = shadowOf(dialog()).getMessage().toString();
        assertTrue(details.contains("Has audio") && details.contains(song.track.getFolder()));
        press(DialogInterface.BUTTON_NEGATIVE);
        // The negative button closes the dialog but leaves the menu open.
        assertFalse(dialog().isShowing() || song.isFinishing());
        open(main, R.id.menuImager);
        click(menu(main, 1, 0, MenuImageActivity.class), R.id.info);
        details = shadowOf(dialog()).getMessage().toString();
        // The picture's details omit "Has audio" and give its own path.
        assertTrue(!details.contains("Has audio") && details.contains("Pictures/pic.png"));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void openHandsTheFileOnOrOffersToUnzip() throws Exception {
        Launcher.file("Download/pack.zip", new byte[30]);
        MenuMusicActivity song = songMenu(1);
        click(song, R.id.open);
        // With no viewer registered, open shows a toast; the image opens PictureActivity for the
        // same item.
        assertEquals("No app can open this file", toast());
        song.findViewById(R.id.image).performClick();
        MediaItem shown = Launcher.follow(song, PictureActivity.class).getIntent().getParcelableExtra("EXTRA_TRACK");
        assertEquals("Song", shown.getDateAdded());
        Uri uri = Uri.fromFile(new File(song.track.getFolder()));
        installApp(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, URLConnection.guessContentTypeFromName(uri.toString())));
        // A fresh menu is opened after registering a viewer for the file's guessed type, so open
        // now starts it with the file's URI.
        MenuMusicActivity again = menu(main, 1, 0, MenuMusicActivity.class);
        click(again, R.id.open);
        assertEquals(uri, shadowOf(again).getNextStartedActivity().getData());

        liked("", "ALL_TYPES", "pack");
        open(main, R.id.menuFavorite);
        pick(main, R.id.spinnerType, 3);
        click(menu(main, 1, 0, MenuFileActivity.class), R.id.open);
        // A zip favourite offers to unzip instead of opening it.
        assertEquals("Choose a folder to unzip into", toast());
    }

    @Test
    public void songMenuOpensItsArtistAlbumAndGenre() throws Exception {
        MenuMusicActivity song = songMenu(1);
        int[] buttons = {R.id.artist, R.id.album, R.id.genre};
        BrowseCategory[] pages = {BrowseCategory.MEDIA_ARTIST, BrowseCategory.MEDIA_ALBUM, BrowseCategory.MEDIA_GENRE};
        for (int i = 0; i < 3; i++) {
            click(song, buttons[i]);
            NewWindowActivity window = Launcher.follow(song, NewWindowActivity.class);
            assertEquals(pages[i], window.getIntent().getSerializableExtra("EXTRA_PAGE"));
            // Each link opens NewWindowActivity on its page, and that page lists the song.
            shows(window, "Song");
        }
    }
}
