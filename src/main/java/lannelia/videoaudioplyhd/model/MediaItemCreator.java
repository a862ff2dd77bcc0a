/*
 * Rebuilds media items from parcels through MediaItem's parcel constructor and allocates arrays of
 * them for the Parcelable framework.
 */
package lannelia.videoaudioplyhd.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MediaItemCreator implements Parcelable.Creator<MediaItem> {

    @Override
    public MediaItem createFromParcel(Parcel in) {
        return new MediaItem(in);
    }

    @Override
    public MediaItem[] newArray(int size) {
        return new MediaItem[size];
    }
}
