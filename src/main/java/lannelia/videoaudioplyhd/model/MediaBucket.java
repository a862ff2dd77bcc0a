/*
 * Holds a folder's name and item count; equality and hashing use the name alone, so buckets with
 * the same name but different counts are equal.
 */
package lannelia.videoaudioplyhd.model;

public class MediaBucket {
    public String name;
    public int count;

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null) return false;
        if (MediaBucket.class != object.getClass()) return false;

        final MediaBucket other = (MediaBucket) object;

        if (!this.name.equals(other.name)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }
}
