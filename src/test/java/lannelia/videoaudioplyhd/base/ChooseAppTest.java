/*
 * Robolectric tests for the app chooser. Fake launchable apps are registered with the shadow
 * package manager, and the chooser's grid is checked to list them and to narrow to matches of the
 * filter box. Tapping a row must start the tapped app, and the chooser must finish whether or not
 * an app could be started.
 */
package lannelia.videoaudioplyhd.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.GridView;

import lannelia.videoaudioplyhd.Launcher;
import lannelia.videoaudioplyhd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseAppTest {
    /**
     * A MAIN action with the LAUNCHER category is the filter that makes the activity count as
     * launchable, so it shows up in the chooser's grid.
     */
    private static void install(String packageName, String activity) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        Launcher.installApp(new ComponentName(packageName, activity), filter);
    }

    @Test
    public void listsLaunchableAppsFiltersAndLaunchesTheTappedOne() throws Exception {
        install("org.notes", "Notes");
        install("org.calendar", "Calendar");
        ChooseAppActivity chooser = Robolectric.buildActivity(ChooseAppActivity.class).setup().get();
        GridView grid = (GridView) chooser.findViewById(R.id.grid);
        assertEquals(2, grid.getCount());
        ((EditText) chooser.findViewById(R.id.filter)).setText("no");
        // The filter is applied asynchronously, so the count is polled. "no" occurs in org.notes
        // and Notes but in neither calendar name, which leaves one row.
        Launcher.await(() -> grid.getCount() == 1);
        grid.performItemClick(null, 0, 0);
        assertEquals("org.notes", shadowOf(chooser).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void appGoneWhileListedIsNotStarted() {
        install("org.notes", "Notes");
        ChooseAppActivity chooser = Robolectric.buildActivity(ChooseAppActivity.class).setup().get();
        // The activity is removed after the grid was filled, so its row is stale. Tapping it must
        // start nothing and still close the chooser.
        shadowOf(chooser.getPackageManager()).removeActivity(new ComponentName("org.notes", "Notes"));
        ((GridView) chooser.findViewById(R.id.grid)).performItemClick(null, 0, 0);
        assertNull(shadowOf(chooser).getNextStartedActivity());
        assertTrue(chooser.isFinishing());
    }
}
