/*
 * Tests copying, moving, zipping, unzipping and sharing from the folders page under Robolectric,
 * with ShadowMediaScanner registered. Before each test, openAllFilesFolders writes and indexes
 * Movies/Trip with a.mp4 and p.jpg and picks type position 0, which lists folders of every type.
 * selectAnd selects one row through a long press and a tap, opens an item of the multi-select menu
 * and returns the dialog that item raises. Results are checked both on the card under root and in
 * the rows the page shows afterwards.
 */
package lannelia.videoaudioplyhd.folders;

import static java.util.Arrays.asList;
import static lannelia.videoaudioplyhd.Launcher.*;
import static lannelia.videoaudioplyhd.folders.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.*;

import java.io.File;
import java.util.*;
import java.util.zip.ZipFile;

import lannelia.videoaudioplyhd.Launcher;
import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.base.MainActivity;
import lannelia.videoaudioplyhd.db.PlaylistStore;
import lannelia.videoaudioplyhd.files.MediaUtils;
import lannelia.videoaudioplyhd.host.ShadowMediaScanner;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaScanner.class)
public class FileOperationsTest {
    /**
     * The card's root; every path the tests write or check resolves against it.
     */
    private final File root = Environment.getExternalStorageDirectory();
    private MainActivity main;

    @Before
    public void openAllFilesFolders() throws Exception {
        main = folders("Movies/Trip/a.mp4", "Movies/Trip/p.jpg");
        pick(main, R.id.spinnerType, 0);
    }

    /** A long press on the row, its release (which selects it), then the multi-select menu's item. */
    private AlertDialog selectAnd(String row, int item) throws Exception {
        AbsListView list = rows(main);
        int position = titles(list).indexOf(row);
        // Calls the long-press listener directly, passing the row's index as both position and id.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, position);
        tap(list, row);
        main.findViewById(item).performClick();
        // Lets the menu action run so the dialog it raises is the current one.
        Launcher.idle();
        return dialog();
    }

    private static List<String> zipped(File zip) throws Exception {
        try (ZipFile file = new ZipFile(zip)) {
            // Entry names are sorted so the check does not depend on the order the archive stores
            // them in.
            return file.stream().map(e -> e.getName()).sorted().toList();
        }
    }

    @Test
    public void copyGoesThroughThePickerIntoANewFolderThatTheListShows() throws Exception {
        AlertDialog picker = selectAnd("Trip", R.id.menuCopyToFolder);
        // The picker starts at the card's root, where Movies is the first entry; item 0 enters it
        // and shows Trip.
        assertEquals("Movies", picker.getListView().getItemAtPosition(0));
        shadowOf(picker).clickOnItem(0);
        assertEquals("Trip", picker.getListView().getItemAtPosition(0));
        // Back steps the picker up one level instead of closing it.
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Movies", picker.getListView().getItemAtPosition(0));
        newFolder(picker, "Movies");
        // Movies already exists at this level, so creating it fails with this toast.
        assertEquals("Failed to create 'Movies' folder", ShadowToast.getTextOfLatestToast());
        newFolder(picker, "Backup");
        ok(picker);
        shows(main, "Backup", "Trip");
        // The copy puts Trip's files straight into Backup, and the source stays in place.
        assertTrue(new File(root, "Backup/a.mp4").exists() && new File(root, "Movies/Trip/a.mp4").exists());
    }

    @Test
    public void movedFileTakesItsFavouriteAlong() throws Exception {
        // Puts a.mp4, by its media-store id, into the playlist "Best".
        PlaylistStore.addTracksToPlaylist(main, asList(id(new File(root, "Movies/Trip/a.mp4"))), "Best", "ALL_TYPES");
        tap(rows(main), "Trip");
        rows(main, 2);
        AlertDialog picker = selectAnd("a", R.id.menuMoveToFolder);
        newFolder(picker, "Moved");
        ok(picker);
        File moved = new File(root, "Moved/a.mp4");
        // The moved file is found in the media store by its new path, and the playlist entry must
        // be found under that new id.
        await(() -> moved.exists() && PlaylistStore.getTrack(main, id(moved)) != null);
        main.onBackPressed();
        tap(shows(main, "Moved", "Trip"), "Trip");
        shows(main, "p");
    }

    @Test
    public void zipOfAFolderUnzipsIntoAnotherThatTheListShows() throws Exception {
        ok(selectAnd("Trip", R.id.menuCreateArchive));
        ((EditText) dialog().findViewById(R.id.name)).setText("pack");
        ok(dialog());
        // The toast starting with "2 " reports both files packed; waiting for it means the archive
        // is complete before it is read.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("2 "));
        File zip = new File(root, "pack.zip");
        assertEquals(asList("a.mp4", "p.jpg"), zipped(zip));
        MediaUtils.openFile(main, zip.getPath()); // what the lists' taps and the file menu's Open run; no list shows a .zip
        AlertDialog picker = dialog();
        newFolder(picker, "Out");
        ok(picker);
        shows(main, "Out", "Trip");
        assertTrue(new File(root, "Out/p.jpg").exists());
    }

    @Test
    public void mixedFilesAreSharedAsAZip() throws Exception {
        installApp(Intent.ACTION_SEND);
        ok(selectAnd("Trip", R.id.menuShare));
        await(() -> Intent.ACTION_SEND.equals(shadowOf(main).peekNextStartedActivity().getAction())); // not Start's permission request
        Intent send = shadowOf(main).getNextStartedActivity();
        File zip = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Canonical paths are compared so differences in how the card's path is spelled do not
        // matter.
        assertEquals(new File(root, "Share Zip").getCanonicalPath(), zip.getParentFile().getCanonicalPath());
        assertEquals(asList("a.mp4", "p.jpg"), zipped(zip));
    }

    /**
     * Looks a file up by its absolute path in the media store's files table; "-1" when it is not
     * indexed, and the cursor is closed either way.
     */
    private String id(File file) {
        Cursor c = main.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{"_id"},
                "_data = ?", new String[]{file.getAbsolutePath()}, null);
        String id = c.moveToFirst() ? c.getString(0) : "-1";
        c.close();
        return id;
    }
}
