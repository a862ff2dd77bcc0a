/*
 * Task that loads a track's album art from AlbumArtCache at 800 by 800. On success it caches the
 * bitmap under coverId and posts a SetBitmapRunnable to the activity's handler to display it.
 * Otherwise it asks the activity to download the cover.
 */
package lannelia.videoaudioplyhd.base;

import android.graphics.Bitmap;

import lannelia.videoaudioplyhd.files.AlbumArtCache;
import lannelia.videoaudioplyhd.model.MediaItem;

class LoadBitmapRunnable implements Runnable
{
    final FullPlayerActivity activity;

    final long coverId;
    final String albumId;
    final MediaItem track;
    final FullPlayerActivity loadActivity;
    final String artist;

    LoadBitmapRunnable(FullPlayerActivity fullPlayerActivity, String albumId, long coverId, MediaItem track, FullPlayerActivity loadActivity, String artist)
    {
        activity = fullPlayerActivity;
        this.albumId = albumId;
        this.coverId = coverId;
        this.track = track;
        this.loadActivity = loadActivity;
        this.artist = artist;
    }

    @Override
    public void run()
    {
        // albumId must be a numeric string, since Long.parseLong throws NumberFormatException for
        // anything else, including null.
        Bitmap bitmap = AlbumArtCache.getArtwork(activity, Long.parseLong(albumId), 800, 800);

        if (bitmap != null)
        {
            // The cover is cached here, before the display step, so it is stored even if the track
            // changes before the posted runnable runs.
            activity.putCachedCover(coverId, bitmap);
            // The view update goes through the activity's handler, not the thread running this
            // task.
            activity.handler.post(new SetBitmapRunnable(this, bitmap));
        } else
            activity.downloadCover(loadActivity, track, artist, coverId);
    }
}
