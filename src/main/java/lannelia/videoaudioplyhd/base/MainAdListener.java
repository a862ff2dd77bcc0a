/*
 * Finishes the main activity as soon as the ad it listens to is closed.
 */
package lannelia.videoaudioplyhd.base;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener
{
    final MainActivity activity;

    MainAdListener(MainActivity mainActivity)
    {
        activity = mainActivity;
    }

    @Override
    public void onAdClosed()
    {
        activity.finish();
    }
}
