/*
 * Applies a remotely fetched cover to the full player. It removes coverId from the activity's
 * loading set, then acts only if the track is still the current one. In that case it hides the
 * progress bar and either shows and caches the bitmap, or clears the image when none arrived.
 */
package lannelia.videoaudioplyhd.base;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import lannelia.videoaudioplyhd.model.MediaItem;

class RemoteBitmapRunnable implements Runnable
{

    final FullPlayerActivity activity;
    final long coverId;
    final MediaItem track;
    final Bitmap bitmap;

    RemoteBitmapRunnable(FullPlayerActivity fullPlayerActivity, long coverId, MediaItem track, Bitmap b)
    {
        activity = fullPlayerActivity;
        this.coverId = coverId;
        this.track = track;
        bitmap = b;
    }

    @Override
    public void run()
    {
        // The id is removed even when the track has changed, so it no longer counts as loading.
        activity.loadingIds.remove(coverId);
        // A result for a track that is no longer current is dropped, so a slow download cannot
        // overwrite the cover now on screen.
        if (track.getData().equals(activity.getCurrentTitle()))
        {
            activity.loaderBar.setVisibility(View.GONE);
            if (bitmap != null)
            {
                Log.i("FullPlayerActivity", "from execute remote");
                activity.coverView.setImageBitmap(bitmap);
                activity.putCachedCover(coverId, bitmap);
            } else
                activity.coverView.setImageBitmap(null);
        }
    }
}
