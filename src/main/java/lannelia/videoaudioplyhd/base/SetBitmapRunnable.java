/*
 * Display step posted by LoadBitmapRunnable. It removes the cover id from the loading set and
 * shows the locally loaded bitmap only if its track is still the current one.
 */
package lannelia.videoaudioplyhd.base;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

class SetBitmapRunnable implements Runnable
{

    final LoadBitmapRunnable loader;
    final Bitmap bitmap;

    SetBitmapRunnable(LoadBitmapRunnable loadBitmapRunnable, Bitmap b)
    {
        loader = loadBitmapRunnable;
        bitmap = b;
    }

	@Override
    public void run()
    {
        loader.activity.loadingIds.remove(loader.coverId);
        // The track's data is compared with the activity's current title, so a result that arrives
        // after a track change is not shown.
        if (loader.track.getData().equals(loader.activity.getCurrentTitle()))
        {
            loader.activity.loaderBar.setVisibility(View.GONE);
            loader.activity.coverView.setImageBitmap(bitmap);
        }
        Log.i("FullPlayerActivity", "from execute local");
    }
}
