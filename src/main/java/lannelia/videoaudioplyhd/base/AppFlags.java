/*
 * A base activity that holds app-wide static switches, which any class can read without a
 * reference, plus one helper that swaps the page shown in the main container.
 */
package lannelia.videoaudioplyhd.base;

import android.app.Activity;
import android.app.Fragment;

import lannelia.videoaudioplyhd.R;

public class AppFlags extends Activity {

    // switches read from the settings (MyApp)
    public static boolean playerBarVisible;
    public static boolean useInternalPlayer;
    public static boolean openVideoInternally;
    public static boolean useImagePager;
    public static boolean openImageInternally;
    public static boolean completionEnabled;

    /**
     * Replaces whatever fragment sits in R.id.main. The commit is scheduled, not immediate, so the
     * new fragment attaches on a later pass of the main thread.
     */
    protected void showFragment(Fragment fragment) {
        getFragmentManager().beginTransaction().replace(R.id.main, fragment).commit();
    }
}
