/*
 * Tests the folders page under Robolectric: the type spinner and its icons, folder rows with file
 * count and total size, the filter, list and grid layouts, the eight sort orders, entering a
 * folder and going back, bookmarks, and how taps open videos, images and other files. Most tests
 * start from folders(), which writes 64-byte files, indexes them and opens Folders from Start.
 * icon reads the resource id a spinner row's drawable was created from, so entries are checked by
 * picture rather than by text.
 */
package lannelia.videoaudioplyhd.folders;

import static java.util.Arrays.asList;
import static lannelia.videoaudioplyhd.Launcher.*;
import static lannelia.videoaudioplyhd.folders.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.*;

import java.io.RandomAccessFile;

import lannelia.videoaudioplyhd.Launcher;
import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.AppPrefs;
import lannelia.videoaudioplyhd.base.*;
import lannelia.videoaudioplyhd.image.ImagePagerActivity;
import lannelia.videoaudioplyhd.model.MediaItem;
import lannelia.videoaudioplyhd.player_video.VideoPlayerActivity;
import lannelia.videoaudioplyhd.submenu.MenuFileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FoldersTest {
    private static int icon(Spinner spinner, int position) {
        ImageView image = spinner.getAdapter().getView(position, null, spinner).findViewById(R.id.image);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void spinnerTypesListFoldersWithCountsAndSizesAsListOrGrid() throws Exception {
        // 3L << 30 is 3,221,225,472 bytes, past Integer.MAX_VALUE of 2,147,483,647; with the
        // 64-byte b.mp4 the row reads "2" files and "3.0 GB".
        new RandomAccessFile(Launcher.file("Movies/Summer Trip/a.mp4", new byte[0]), "rw").setLength(3L << 30); // past an int
        MainActivity main = folders("Movies/Summer Trip/b.mp4", "Music/Band/s.mp3", "DCIM/Cam/p.jpg");
        Spinner spinner = main.findViewById(R.id.spinnerType);
        // Positions 0 to 4 carry the icons for all files, songs, videos, photos and bookmarks.
        assertEquals(asList(R.drawable.ic_file_empty, R.drawable.ic_song, R.drawable.ic_video, R.drawable.ic_photos, R.drawable.ic_bookmark),
                asList(icon(spinner, 0), icon(spinner, 1), icon(spinner, 2), icon(spinner, 3), icon(spinner, 4)));
        View trip = row(rows(main, 1), 0);
        assertEquals(asList("Summer Trip", "2", "3.0 GB"), asList(text(trip, R.id.title), text(trip, R.id.number), text(trip, R.id.length)));

        pick(main, R.id.spinnerType, 0);
        shows(main, "Band", "Cam", "Summer Trip");
        // The filter field is used after the filter button is clicked; "tr" matches only Summer
        // Trip.
        main.findViewById(R.id.filterButton).performClick();
        ((EditText) main.findViewById(R.id.filterEdit)).setText("tr");
        shows(main, "Summer Trip");

        // Folder layout 2 gives a three-column grid whose cells show thumbnails, checked on the
        // photos type.
        AppPrefs.instance.setFolderLayout(main, 2);
        pick(main, R.id.spinnerType, 3);
        AbsListView grid = rows(main, 1);
        assertEquals(3, ((GridView) grid).getNumColumns());
        assertEquals(View.VISIBLE, row(grid, 0).findViewById(R.id.thumbs).getVisibility());
    }

    @Test
    public void sortDialogOrdersFoldersByEachOfItsEightRules() throws Exception {
        String[] names = {"b", "dddd", "aa", "ccc"};
        // Totals per folder: b has 3 files of 40 bytes, dddd 2 of 10, aa 4 of 20 and ccc 1 of 30,
        // so name, name length, count and size each rank them differently.
        int[][] sizes = {{14, 13, 13}, {5, 5}, {5, 5, 5, 5}, {30}};
        for (int i = 0; i < names.length; i++) {
            for (int j = 0; j < sizes[i].length; j++) Launcher.file("Movies/" + names[i] + "/" + j + ".mp4", new byte[sizes[i][j]]);
        }
        MainActivity main = folders();
        rows(main);
        // Pairs of ascending and descending orders: by name, by name length, by file count (1, 2,
        // 3, 4 files) and by total size (10, 20, 30, 40 bytes).
        String[] orders = {"aa b ccc dddd", "dddd ccc b aa", "b aa ccc dddd", "dddd ccc aa b",
                "ccc dddd b aa", "aa b dddd ccc", "dddd aa ccc b", "b ccc aa dddd"};
        for (int k = 1; k <= orders.length; k++) {
            // k % 8 runs 1 to 7 and then 0, so each order is chosen after a different one.
            int order = k % orders.length;
            sort(main, order);
            shows(main, orders[order].split(" "));
        }
    }

    @Test
    public void tappedFolderShowsItsFilesAndBackReturnsToTheFolders() throws Exception {
        MainActivity main = folders("Movies/Trip/a.mp4", "Movies/Trip/b.mp4");
        tap(rows(main), "Trip");
        showsAll(main, "a", "b");
        assertEquals("Trip", text(main.getWindow().getDecorView(), R.id.logo));
        // Inside a folder the title shows its name and the type spinner is hidden; back brings the
        // spinner back.
        assertEquals(View.GONE, main.findViewById(R.id.spinnerType).getVisibility());
        main.onBackPressed();
        shows(main, "Trip");
        assertEquals(View.VISIBLE, main.findViewById(R.id.spinnerType).getVisibility());
    }

    @Test
    public void bookmarkedFolderIsListedReopensItsFilesAndIsRemovedFromItsMenu() throws Exception {
        MainActivity main = folders("Movies/Trip/a.mp4", "Movies/Trip/b.mp4");
        tap(rows(main), "Trip");
        main.findViewById(R.id.bookmarkButton).performClick();
        // Confirms the bookmark for Trip, which then lists under type position 4.
        ok(dialog());
        main.onBackPressed();
        pick(main, R.id.spinnerType, 4);
        shows(main, "Trip");
        tap(rows(main), "Trip");
        showsAll(main, "a", "b");
        // A folder opened from its bookmark shows no bookmark button.
        assertEquals(View.GONE, main.findViewById(R.id.bookmarkButton).getVisibility());
        main.onBackPressed();
        row(rows(main, 1), 0).findViewById(R.id.menuButton).performClick();
        ok(dialog());
        // The row menu's confirmation removes the bookmark, leaving the list empty.
        rows(main, 0);
    }

    @Test
    public void allFilesOpenVideosAndImagesInTheAppOrPerSettingInAnotherAppLikeEveryOtherFile() throws Exception {
        MainActivity main = folders("Mix/a.mp4", "Mix/c.mp4", "Mix/p.jpg", "Mix/s.mp3");
        pick(main, R.id.spinnerType, 0);
        tap(rows(main, 1), "Mix");
        AbsListView files = rows(main, 4);
        tap(files, "a");
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player gets the tapped video in EXTRA_VIDEOS, with its full path in getFolder.
        assertTrue(((MediaItem) player.getParcelableArrayListExtra("EXTRA_VIDEOS").get(0)).getFolder().endsWith("/Mix/a.mp4"));
        tap(files, "p");
        ImagePagerActivity pager = Launcher.follow(main, ImagePagerActivity.class);
        pager.findViewById(R.id.menuButton).performClick();
        // The image pager's menu button opens the file menu.
        assertEquals(MenuFileActivity.class.getName(), shadowOf(pager).getNextStartedActivity().getComponent().getClassName());

        installApp(Intent.ACTION_VIEW);
        AppFlags.openVideoInternally = AppFlags.openImageInternally = false; // the settings, as MyApp reads them at start
        // With a viewer installed and both settings off, the video, the picture and the song all
        // go out as ACTION_VIEW for their own file.
        for (String title : new String[]{"a", "p", "s"}) {
            tap(files, title);
            Intent view = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertTrue(view.getData().getPath().contains("/Mix/" + title + "."));
        }
    }
}
