/*
 * One Robolectric test of the Videos page. It indexes three clips in two folders, then checks the
 * folder spinner and its counts, the default list order, the reverse order for sort choice 1, the
 * text filter, and choosing a folder. bucket formats a spinner entry as "name count".
 */
package lannelia.videoaudioplyhd.player_video;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;
import android.widget.TextView;

import lannelia.videoaudioplyhd.Launcher;
import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.base.MainActivity;
import lannelia.videoaudioplyhd.model.MediaBucket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideosPageTest {
    /** Start -> Video: folders in the spinner, the list, a sort choice, the filter and a folder choice. */
    @Test
    public void videosPageListsSortsFiltersAndPicksFolder() throws Exception {
        Launcher.file("Movies/beta.mp4", new byte[30]);
        Launcher.file("Movies/alpha.mp4", new byte[20]);
        Launcher.file("Camera/gamma.mp4", new byte[10]);
        Launcher.indexMedia();
        MainActivity main = Launcher.tap(Launcher.start(), R.id.btnVideo, MainActivity.class);
        Spinner spinner = main.findViewById(R.id.spinnerType);
        // The spinner fills in later, so the test waits for three entries; entries 1 and 2 are the
        // Camera and Movies folders with their clip counts.
        Launcher.await(() -> spinner.getCount() == 3);
        assertEquals("Camera 1, Movies 2", bucket(spinner, 1) + ", " + bucket(spinner, 2));
        Launcher.shows(main, "alpha", "beta", "gamma");

        Launcher.sort(main, 1);
        // Sort choice 1 reverses the name order: gamma, beta, alpha.
        Launcher.shows(main, "gamma", "beta", "alpha");

        main.findViewById(R.id.filterButton).performClick();
        ((TextView) main.findViewById(R.id.filterEdit)).setText("ta");
        // "ta" occurs only in "beta".
        Launcher.shows(main, "beta");

        Launcher.pick(main, R.id.spinnerType, 2);
        // Choosing Movies lists alpha again, so the filter no longer narrows the list after the
        // folder change, while the reverse order still holds.
        Launcher.shows(main, "beta", "alpha");
    }

    static String bucket(Spinner spinner, int position) {
        MediaBucket bucket = (MediaBucket) spinner.getItemAtPosition(position);
        return bucket.name + " " + bucket.count;
    }
}
