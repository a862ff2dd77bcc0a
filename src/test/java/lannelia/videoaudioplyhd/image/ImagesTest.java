/*
 * Tests the images page and the picture previews under Robolectric: the folder spinner with
 * counts, grid columns taken from the setting, the filter, six sort orders, and the pager a tap
 * opens, including after recreation. images writes one-colour red PNGs, indexes them and opens the
 * page from the side menu. picture goes from the first row's menu through that menu's image to
 * PictureActivity, so a photo, a song's album art and a video frame are each checked by the colour
 * of the picture shown. page finds a pager child by view type.
 */
package lannelia.videoaudioplyhd.image;

import static java.util.Arrays.asList;
import static lannelia.videoaudioplyhd.Launcher.*;
import static lannelia.videoaudioplyhd.folders.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.media.MediaMetadataRetriever;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import lannelia.videoaudioplyhd.Launcher;
import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.AppPrefs;
import lannelia.videoaudioplyhd.base.*;
import lannelia.videoaudioplyhd.host.MediaIndexer;
import lannelia.videoaudioplyhd.host.ShadowSeekingBitmapFactory;
import lannelia.videoaudioplyhd.submenu.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest {
    private static MainActivity images(String... paths) throws Exception {
        for (String path : paths) Launcher.file(path, png(Color.RED));
        Launcher.indexMedia();
        return menu(R.id.menuImager);
    }

    /**
     * Returns the pager child that is of the type or holds an R.id.image of it; null when no
     * laid-out page matches.
     */
    private static View page(ViewPager pager, Class<?> type) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (type.isInstance(pager.getChildAt(i)) || type.isInstance(pager.getChildAt(i).findViewById(R.id.image))) return pager.getChildAt(i);
        }
        return null;
    }

    /** The first row's menu, then the menu's picture, then the picture screen's view. */
    private static ImageView picture(MainActivity main, Class<? extends Activity> menu) throws Exception {
        row(rows(main), 0).findViewById(R.id.menuButton).performClick();
        Activity opened = Launcher.follow(main, menu);
        opened.findViewById(R.id.image).performClick();
        return Launcher.follow(opened, PictureActivity.class).findViewById(R.id.image);
    }

    @Test
    public void spinnerCountsFoldersAndTheGridTakesTheColumnsSet() throws Exception {
        MainActivity main = images("DCIM/Cam/a.jpg", "DCIM/Cam/b.png", "Pictures/Shots/c.jpg");
        shows(main, "a", "b", "c");
        // Two columns before the setting changes; image layout 3 then gives four.
        assertEquals(2, ((GridView) rows(main)).getNumColumns());
        Spinner spinner = main.findViewById(R.id.spinnerType);
        View all = spinner.getAdapter().getView(0, null, spinner), cam = spinner.getAdapter().getView(1, null, spinner);
        // 3 entries are "All images" plus the folders Cam and Shots; Cam counts its 2 images.
        assertEquals(asList(3, "All images", "Cam", "2"), asList(spinner.getCount(), text(all, R.id.text), text(cam, R.id.text), text(cam, R.id.count)));
        AppPrefs.instance.setImageLayout(main, 3);
        pick(main, R.id.spinnerType, 1);
        shows(main, "a", "b");
        assertEquals(4, ((GridView) rows(main)).getNumColumns());
        main.findViewById(R.id.filterButton).performClick();
        ((EditText) main.findViewById(R.id.filterEdit)).setText("b");
        shows(main, "b");
    }

    @Test
    public void sortDialogOrdersImagesByEachOfItsSixRules() throws Exception {
        String[] names = {"c", "a", "b"};
        int[] sizes = {20, 30, 10};
        // Indexing first and then scanning each file as it is written gives every image its own
        // date_added.
        Launcher.indexMedia();
        for (int i = 0; i < names.length; i++) {
            Thread.sleep(i > 0 ? 1100 : 0); // date_added counts seconds
            MediaIndexer.scan(RuntimeEnvironment.getApplication(), Launcher.file("DCIM/" + names[i] + ".jpg", new byte[sizes[i]]));
        }
        MainActivity main = menu(R.id.menuImager);
        rows(main, 3);
        // Sizes are c 20, a 30, b 10 and dates run c, a, b, so: name ascending and descending,
        // date descending and ascending, size ascending and descending.
        String[] orders = {"a b c", "c b a", "b a c", "c a b", "b c a", "a c b"};
        for (int k = 1; k <= orders.length; k++) {
            // k % 6 runs 1 to 5 and then 0, so each order is chosen after a different one.
            int order = k % orders.length;
            sort(main, order);
            shows(main, orders[order].split(" "));
        }
    }

    @Test
    public void tappedImageOpensThePagerThatSwipesThroughTheListAndOpensTheMenuOrPerSettingAnotherApp() throws Exception {
        MainActivity main = images("DCIM/Cam/a.jpg", "DCIM/Cam/b.gif", "DCIM/Cam/c.jpg");
        AbsListView grid = rows(main, 3);
        tap(grid, "a");
        Intent pagerIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pagerIntent.getComponent().getClassName());
        ImagePagerActivity activity = Robolectric.buildActivity(ImagePagerActivity.class, pagerIntent).setup().recreate().get(); // as on rotation
        Launcher.idle();
        // After recreation the image container holds a single child.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.conteinerImages)).getChildCount());
        ViewPager pager = activity.findViewById(R.id.pager);
        // The pager holds all three images of the grid, and its first page shows the red picture.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(Color.RED, shown((ImageView) page(pager, ImageView.class)));
        pager.setCurrentItem(1);
        Launcher.idle();
        // Page 1 is the GIF, which is shown in a WebView rather than an ImageView.
        assertNotNull(page(pager, WebView.class));
        activity.findViewById(R.id.menuButton).performClick();
        Intent menu = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuImageActivity.class.getName(), menu.getComponent().getClassName());
        // EXTRA_TRACK carries the current page's id as a string, equal to grid row 1's id.
        assertEquals(grid.getAdapter().getItemId(1), Long.parseLong(menu.getStringExtra("EXTRA_TRACK")));

        installApp(Intent.ACTION_VIEW);
        AppFlags.useImagePager = false; // the setting, as MyApp reads it at start
        tap(grid, "c");
        // With the pager setting off and a viewer installed, a tap sends the image's own path out.
        assertTrue(shadowOf(main).getNextStartedActivity().getData().getPath().endsWith("/DCIM/Cam/c.jpg"));
    }

    @Test
    public void photoShowsFromItsPath() throws Exception {
        assertEquals(Color.RED, shown(picture(images("DCIM/Cam/a.jpg"), MenuImageActivity.class)));
    }

    @Test
    @Config(shadows = ShadowSeekingBitmapFactory.class)
    public void songShowsItsAlbumArt() throws Exception {
        // The cover is written before folders() indexes, in the same folder as the song.
        Launcher.file("Music/Album/cover.jpg", png(Color.GREEN));
        MainActivity main = folders("Music/Album/s.mp3");
        // Type position 1 lists song folders.
        pick(main, R.id.spinnerType, 1);
        tap(rows(main, 1), "Album");
        assertEquals(Color.GREEN, shown(picture(main, MenuMusicActivity.class)));
    }

    @Test
    public void videoShowsAFrame() throws Exception {
        String path = Launcher.file("Movies/Trip/a.mp4", new byte[64]).getPath();
        // the frame the device's decoder gives, from the middle of the video
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "4");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "4");
        ShadowMediaMetadataRetriever.addFrame(path, 1000000, Bitmap.createBitmap(new int[]{Color.BLUE}, 1, 1, Bitmap.Config.ARGB_8888));
        // folders() with no paths only indexes what is already on the card, here a.mp4.
        MainActivity main = folders();
        tap(rows(main), "Trip");
        assertEquals(Color.BLUE, shown(picture(main, MenuVideoActivity.class)));
    }
}
