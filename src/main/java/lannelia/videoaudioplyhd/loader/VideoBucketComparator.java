/*
 * Orders video buckets by name with case-sensitive string comparison.
 */
package lannelia.videoaudioplyhd.loader;

import java.util.Comparator;

import lannelia.videoaudioplyhd.model.MediaBucket;

class VideoBucketComparator implements Comparator<MediaBucket> {
    final VideoBucketLoader loader;

    VideoBucketComparator(VideoBucketLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compare(MediaBucket b1, MediaBucket b2) {
        // Null names are set to an empty string on the buckets themselves, so they sort ahead of
        // named ones.
        if (b1.name == null) b1.name = "";
        if (b2.name == null) b2.name = "";
        return b1.name.compareTo(b2.name);
    }
}
