package lannelia.videoaudioplyhd.player_video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import lannelia.videoaudioplyhd.Launcher;
import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.base.MainActivity;
import lannelia.videoaudioplyhd.model.MediaBucket;
import lannelia.videoaudioplyhd.videolist.VideoListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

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
        await(() -> spinner.getCount() == 3);
        assertEquals("Camera 1, Movies 2", bucket(spinner, 1) + ", " + bucket(spinner, 2));
        assertEquals("[alpha, beta, gamma]", titles(main));

        main.findViewById(R.id.sortButton).performClick();
        ListView choices = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.grid);
        choices.performItemClick(null, 1, 1);
        await(() -> titles(main).equals("[gamma, beta, alpha]"));

        main.findViewById(R.id.filterButton).performClick();
        ((TextView) main.findViewById(R.id.filterEdit)).setText("ta");
        await(() -> titles(main).equals("[beta]"));

        spinner.setSelection(2);
        await(() -> titles(main).equals("[beta, alpha]"));
    }

    static String bucket(Spinner spinner, int position) {
        MediaBucket bucket = (MediaBucket) spinner.getItemAtPosition(position);
        return bucket.name + " " + bucket.count;
    }

    static String titles(Activity main) {
        VideoListFragment page = (VideoListFragment) main.getFragmentManager().findFragmentById(R.id.conteiner);
        List<CharSequence> titles = new ArrayList<>();
        Adapter adapter = page == null || page.listView == null ? null : page.listView.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            titles.add(((TextView) adapter.getView(i, null, page.listView).findViewById(R.id.title)).getText());
        }
        return titles.toString();
    }

    interface Condition {
        boolean met() throws Exception;
    }

    /** Runs the main looper until background work (loaders, filters) has delivered. */
    static void await(Condition condition) throws Exception {
        for (int i = 0; i < 200 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(true, condition.met());
    }
}
