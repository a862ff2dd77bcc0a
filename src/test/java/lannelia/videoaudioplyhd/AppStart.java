package lannelia.videoaudioplyhd;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import lannelia.videoaudioplyhd.host.MediaIndexer;
import lannelia.videoaudioplyhd.host.MediaStoreProvider;
import lannelia.videoaudioplyhd.host.ShadowMediaScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's start under Robolectric, its host here (README): the manifest's launcher activity with
 * MyApp as the application, the media store fed from the folder given as -Dmedia=DIR, then what the
 * screen shows. Not a test: surefire runs it only when asked for with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaScanner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The media provider is registered under the authority "media" before any scan or activity
        // queries it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        String media = System.getProperty("media");
        // Without -Dmedia nothing is scanned, so the store starts empty.
        if (media != null) {
            MediaIndexer.scan(app, new File(media).getAbsoluteFile());
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the manifest instead of being named here, so the run
        // follows the manifest's choice.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume, so the printed views are
        // the ones shown after launch.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("== " + activity.getClass().getName() + " (application " + app.getClass().getName() + ")");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Hidden views and everything under them are skipped. Only text views print, one per line,
        // in layout order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
