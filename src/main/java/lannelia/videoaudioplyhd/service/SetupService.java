/*
 * Started service that fills two caches on a worker thread: a PNG thumbnail for each video that
 * has none yet, then one 300 by 300 cover per artist and album pair. The service stops itself with
 * the start id when both passes end. It returns START_NOT_STICKY, so the system does not recreate
 * it after being killed.
 */
package lannelia.videoaudioplyhd.service;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.TextUtils;

import lannelia.videoaudioplyhd.app.MyApp;
import lannelia.videoaudioplyhd.files.AlbumArtCache;
import lannelia.videoaudioplyhd.files.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Fills the caches the lists read after the media changed: video thumbnails and album covers.
 */
public class SetupService extends Service {

    /**
     * BitmapFactory returns null when the file cannot be decoded.
     */
    public static Bitmap decodeFile(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only works through start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                cacheVideoThumbnails();
                cacheAlbumArt();
                // stopSelf with this id only stops the service if no later start has arrived.
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    // ImageLoader.loadVideoThumb reads them
    void cacheVideoThumbnails() {
        ImageLoader imageLoader = MyApp.getInstance().getImageLoader();
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        // A null cursor means the query could not run; nothing is cached.
        if (cursor == null) return;
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            if (TextUtils.isEmpty(path)) continue;
            File thumb = imageLoader.cacheFile(ImageLoader.videoCacheName(path));
            // Existing thumbnails are skipped, so a rerun only handles videos added since.
            if (thumb.exists()) continue;
            Bitmap bitmap = ImageLoader.createVideoThumbnail(this, path);
            if (bitmap == null) continue;
            try {
                FileOutputStream out = new FileOutputStream(thumb);
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
    }

    // named artist + "_" + album id, as the lists and widgets read them
    void cacheAlbumArt() {
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM_ID}, null, null, null);
        if (cursor == null) return;
        // Many tracks share one artist and album; the set lets only the first of them, say the
        // first of twelve songs, reach the file check and the decode.
        Set<String> done = new HashSet<>();
        while (cursor.moveToNext()) {
            long albumId = cursor.getLong(1);
            String name = cursor.getString(0) + "_" + albumId;
            if (!done.add(name)
                    || new File(AlbumArtCache.getCacheDir(), AlbumArtCache.toCacheFileName(name)).exists())
                continue;
            // The cover is fetched at 300 by 300 pixels by album id and saved under the combined
            // name.
            AlbumArtCache.saveBitmap(AlbumArtCache.getArtwork(this, albumId, 300, 300), name);
        }
        cursor.close();
    }
}
