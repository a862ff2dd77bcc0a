/*
 * Player screen that shows a large cover image for the current track. On each track change,
 * loadCover clears the cover, shows a progress bar and looks up an LRU cache keyed by the hash of
 * album plus artist. On a miss it records the key as loading and queues a LoadBitmapRunnable on a
 * single-thread executor. downloadCover then runs off the UI thread: it fetches an image URL for
 * the artist, decodes the image, scales it to 800x800 and posts a RemoteBitmapRunnable to the
 * handler with the key, item and bitmap. onDestroy stops the executor and drops the cache.
 */
package lannelia.videoaudioplyhd.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.model.MediaItem;
import lannelia.videoaudioplyhd.player_music.PlayQueue;
import lannelia.videoaudioplyhd.files.ArtistImageFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FullPlayerActivity extends BasePlayerActivity {

    private LruCache<Long, Bitmap> coverCache;
    private ExecutorService executor;
    ProgressBar loaderBar;


    /**
     * Keys whose download has been queued. While a key is present, loadCover starts no second
     * download for it. Read and written from loadCover.
     */
    Set<Long> loadingIds = new HashSet<>();
    Handler handler;

    public FullPlayerActivity() {
        // A no-argument Handler binds to the constructing thread's Looper, which is the main
        // thread for activities the system creates, so posted runnables run on the UI thread.
        handler = new Handler();
    }


    // Runs on the executor: downloads the cover and hands it to the UI thread.
    final void downloadCover(FullPlayerActivity activity, MediaItem item, String artist, long key) {

        // The returned URL is opened directly. Any failure in parsing, connecting or decoding is
        // caught and printed, which leaves bitmap null.
        String imageUrl = ArtistImageFetcher.fetchMegaArtistImage(artist);
        InputStream stream = null;
        Bitmap bitmap = null;
        try {
            URL url = new URL(imageUrl);
            stream = url.openConnection().getInputStream();
            Bitmap decoded = BitmapFactory.decodeStream(stream);

            // decodeStream returns null for data it cannot decode, and scaling is skipped in that
            // case.
            if (decoded != null) {
                // The image is scaled to a fixed 800x800 with filtering, ignoring its aspect
                // ratio; for example, 1200x600 becomes 800x800.
                bitmap = Bitmap.createScaledBitmap(decoded, 800, 800, true);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally so it is released on both success and failure; an
            // error while closing is ignored.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }

        }

        // The runnable is posted even when bitmap is null, so a failed download still reaches the
        // UI thread with its key.
        if (activity != null && handler != null) {
            handler.post(new RemoteBitmapRunnable(this, key, item, bitmap));
        }
    }

    private void loadCover(final MediaItem item)   {

        Log.i("FullPlayerActivity", "loadCover");
        coverView.setImageBitmap(null);
        loaderBar.setVisibility(View.VISIBLE);

        final String artist = item.getArtist();
        final String album = item.getAlbum();
        // The key is the String hash of album followed by artist, widened to long. Album "A" with
        // artist "B" hashes "AB", and so does album "AB" with an empty artist, so those two share
        // one cache slot. A null part becomes "null" in the text.
        final long key = (album + artist).hashCode();
        Bitmap cover = getCachedCover(key);
        if (cover != null) {
            Log.i("FullPlayerActivity", "from cach big cover");
            loaderBar.setVisibility(View.GONE);

            coverView.setImageBitmap(cover);
        } else if (loadingIds.contains(key)) {
            Log.i("FullPlayerActivity", "mLoadingSet");
        } else {
            loadingIds.add(key);

            executor.execute(new LoadBitmapRunnable(this, artist, key, item, this, album));
        }
    }




    /**
     * Returns the current queue item's data value, or an empty string when there is no queue or no
     * current item.
     */
    final String getCurrentTitle()   {
        PlayQueue playQueue = getMusicPlayer().getPlayQueue();
        if (playQueue != null) {
            MediaItem item = playQueue.getCurrentItem();
            if (item != null) {
                return item.getData();
            }
        }

        return "";
    }

    /**
     * Returns null on a miss and also after onDestroy has nulled the cache.
     */
    public Bitmap getCachedCover(long key) {
        return coverCache != null ? coverCache.get(key) : null;
    }

    /**
     * Null bitmaps are never stored, and every write after onDestroy is ignored.
     */
    public void putCachedCover(long key, Bitmap cover) {
        if (coverCache != null && cover != null) {
            coverCache.put(key, cover);
        }
    }

    @Override
    protected void onTrackChanged(MediaItem item) {
        loadCover(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_full_player);
        executor = Executors.newSingleThreadExecutor();
        super.onCreate(savedInstanceState);
        loaderBar = (ProgressBar) findViewById(R.id.loaderBar);
        // LruCache is not subclassed here, so each entry counts as 1 and this bound of 0x800000
        // (8,388,608) counts entries, not bytes.
        coverCache = new LruCache<>(0x800000);
        coverView.setOnClickListener(null);
        findViewById(R.id.imageBack).setOnClickListener(new FinishOnClickListener(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow drops queued loads and interrupts the running one; a result already posted
        // to the handler can still run after this.
        executor.shutdownNow();
        coverCache.evictAll();
        // With the cache null, getCachedCover and putCachedCover do nothing for any result that
        // arrives late.
        coverCache = null;
    }


}
