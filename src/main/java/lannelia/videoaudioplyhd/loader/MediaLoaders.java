/*
 * Gathers media details from the system media store. It offers a genre lookup for music tracks and
 * factories for the background loaders that group images and videos into folder buckets.
 */
package lannelia.videoaudioplyhd.loader;

import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio;
import android.provider.MediaStore.Audio.Media;
import android.text.TextUtils;

import lannelia.videoaudioplyhd.model.MediaBucket;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static helpers for loading media information
 */
public class MediaLoaders {

    /**
     * Loads the genre of each music track, keyed by its audio id.
     */
    public static HashMap<String, String> loadGenres(Context context) {
        HashMap<String, String> genreMap = new HashMap<String, String>();

        // Any exception ends the scan, and the genres gathered so far are returned.
        try {
            final String[] genresProjection = { MediaStore.Audio.Genres._ID, MediaStore.Audio.Genres.NAME };
            final String[] audioProjection = { MediaStore.Audio.Media._ID };

            // Only rows flagged as music are read; each id then gets its own genre query, so the
            // number of queries grows with the number of tracks.
            Cursor audioCursor = context.getContentResolver().query(
                    Audio.Media.EXTERNAL_CONTENT_URI,
                    audioProjection,
                    Media.IS_MUSIC + " != 0",
                    null, null);


            if (audioCursor!= null && audioCursor.moveToFirst()) {
                do {
                    final int audioId =
                            Integer.parseInt(audioCursor.getString(audioCursor.getColumnIndex(Media._ID)));

                    final Uri uri =
                            Audio.Genres.getContentUriForAudioId("external", audioId);

                    final Cursor cursor =
                            context.getContentResolver().query(uri, genresProjection, null, null, null);

                    // Only the first genre row of a track is used; blank names are skipped and
                    // others are stored trimmed under the id's decimal text, e.g. audio id 42
                    // under key "42".
                    if (cursor != null && cursor.moveToFirst()) {
                        final int index =
                                cursor.getColumnIndexOrThrow(MediaStore.Audio.Genres.NAME);

                        final String genreName = cursor.getString(index);

                        if (!TextUtils.isEmpty(genreName)) {
                            genreMap.put(String.valueOf(audioId), genreName.trim());
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                } while (audioCursor.moveToNext());
            }
            if (audioCursor != null) {
                audioCursor.close();
            }

        } catch (Exception e) {
        }

        return genreMap;
    }

    public static Loader<ArrayList<MediaBucket>> createImageBucketLoader(Context context) {
        return new ImageBucketLoader(context, context);
    }

    public static Loader<ArrayList<MediaBucket>> createVideoBucketLoader(Context context) {
        return new VideoBucketLoader(context, context);
    }
}
