/*
 * Builds the list of video folders offered for browsing. In the background it counts each video in
 * external storage by bucket display name. It then returns an all-videos entry followed by one
 * bucket per folder in VideoBucketComparator order, querying afresh on every load.
 */
package lannelia.videoaudioplyhd.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.MediaStore.Video;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.model.MediaBucket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

final class VideoBucketLoader extends AsyncTaskLoader<ArrayList<MediaBucket>> {

    final Context context;

    /**
     * The loader runs on the first context, while queries and the all-videos label use the second;
     * MediaLoaders supplies one context for both.
     */
    VideoBucketLoader(Context loaderContext, Context context) {
        super(loaderContext);
        this.context = context;
    }

    @Override
    public ArrayList<MediaBucket> loadInBackground() {
        // Counts per bucket name; videos with no bucket name are tallied under a null key, which
        // the comparator later treats as an empty name.
        HashMap<String, Integer> buckets = new HashMap<String, Integer>();

        ArrayList<MediaBucket> allBuckets = new ArrayList<MediaBucket>();

        final String[] projection = new String[] { ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATA };

        Cursor cursor = context.getContentResolver().query(Video.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, null);

        // With a null or empty cursor no folder is counted, and the result is just the all-videos
        // entry.
        if (cursor!=null && cursor.moveToFirst()) {
            do {
                String bucket = cursor.getString(cursor.getColumnIndex(ImageColumns.BUCKET_DISPLAY_NAME));

                if (buckets.containsKey(bucket))
                    buckets.put(bucket, buckets.get(bucket) + 1);
                else
                    buckets.put(bucket, 1);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        // Added before the folders so it is always at index 0; e.g. folders Movies with 4 videos
        // and Clips with 1 give all-videos, Clips 1, Movies 4.
        MediaBucket allMediaBucket = new MediaBucket();
        allMediaBucket.name = context.getString(R.string.all_videos);
        allBuckets.add(allMediaBucket);

        final Set<Entry<String, Integer>> entries = buckets.entrySet();
        ArrayList<MediaBucket> tmpBuckets = new ArrayList<MediaBucket>();

        for (final Iterator<Entry<String, Integer>> iterator = entries.iterator(); iterator.hasNext();) {
            final Entry<String, Integer> entry = iterator.next();

            MediaBucket bucket = new MediaBucket();
            bucket.name = entry.getKey();
            bucket.count = entry.getValue();
            tmpBuckets.add(bucket);
        }

        // Only the folder buckets are sorted, which leaves the all-videos entry in front.
        Collections.sort(tmpBuckets, new VideoBucketComparator(this));
        allBuckets.addAll(tmpBuckets);

        return allBuckets;
    }

}
