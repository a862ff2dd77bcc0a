/*
 * Builds the list of image folders offered for browsing. On a background thread it counts the
 * images in external storage by bucket display name, then returns an all-images entry followed by
 * one bucket per folder, sorted with ImageBucketComparator. Each load queries afresh and keeps
 * nothing between calls.
 */
package lannelia.videoaudioplyhd.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.ImageColumns;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.model.MediaBucket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

final class ImageBucketLoader extends AsyncTaskLoader<ArrayList<MediaBucket>> {
	
	final Context context;

	/**
	 * The first context backs the loader itself, and the second serves the media query and string
	 * lookup; MediaLoaders passes the same context for both.
	 */
	ImageBucketLoader(Context loaderContext, Context context) {
		super(loaderContext);
		
		this.context = context;
	}

	@Override
	public ArrayList<MediaBucket> loadInBackground() {		
		// Maps each bucket name to its image count; a row with no bucket name is counted under a
		// null key.
		HashMap<String, Integer> buckets = new HashMap<String, Integer>();
		
		ArrayList<MediaBucket> allBuckets = new ArrayList<MediaBucket>();
		
		String[] projection = new String[] { ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATA };
	
        Cursor cursor = context.getContentResolver().query(Images.Media.EXTERNAL_CONTENT_URI,
				projection, null, null, null);
        
		// A missing or empty cursor leaves the map empty, so the result holds only the all-images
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
		
		// The all-images entry goes in before sorting, so it stays first; e.g. Camera with 3
		// images and Screenshots with 2 give all-images, then Camera 3, then Screenshots 2.
		MediaBucket allMediaBucket = new MediaBucket();
		allMediaBucket.name = context.getString(R.string.all_images);
		allBuckets.add(allMediaBucket);
		
		Set<Entry<String, Integer>> entries = buckets.entrySet();
		ArrayList<MediaBucket> tmpBuckets = new ArrayList<MediaBucket>();
		
		for (Iterator<Entry<String, Integer>> iterator = entries.iterator(); iterator.hasNext();) {
			Entry<String, Integer> entry = iterator.next();
			
			MediaBucket bucket = new MediaBucket();
			bucket.name = entry.getKey();
			bucket.count = entry.getValue();
			tmpBuckets.add(bucket);
		}
		
		Collections.sort(tmpBuckets, new ImageBucketComparator(this));
		allBuckets.addAll(tmpBuckets);
		
		return allBuckets;
	}
	
}
