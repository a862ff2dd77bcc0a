package lannelia.videoaudioplyhd.base;

import android.graphics.Bitmap;

import lannelia.videoaudioplyhd.files.AlbumArtCache;
import lannelia.videoaudioplyhd.model.MediaItem;

class LoadBitmapRunnable implements Runnable
{
    final FullPlayerActivity activity;

    final long coverId;
    final String trackId;
    final MediaItem track;
    final FullPlayerActivity loadActivity;
    final String path;

    LoadBitmapRunnable(FullPlayerActivity fullPlayerActivity, String trackId, long coverId, MediaItem track, FullPlayerActivity fullPlayerActivity2, String path)
    {
        activity = fullPlayerActivity;
        this.trackId = trackId;
        this.coverId = coverId;
        this.track = track;
        loadActivity = fullPlayerActivity2;
        this.path = path;
    }

    @Override
    public void run()
    {
        Long albumId = Long.valueOf(trackId);
        Bitmap bitmap = AlbumArtCache.getArtwork(activity, albumId.longValue(), 800, 800);

        if (bitmap != null)
        {
            activity.putCachedCover(coverId, bitmap);
            activity.handler.post(new SetBitmapRunnable(this, bitmap));
        } else
            activity.downloadCover(loadActivity, track, path, coverId);
    }
}
