/*
 * Carries the metadata of one media item, such as title, album, artist, genre, track text and file
 * data. It can be passed between Android components as a Parcelable or be serialized. The parcel
 * constructor reads the twelve string fields in the exact order writeToParcel writes them, and
 * MediaItemCreator builds instances through that constructor. Identity rests on the data field
 * alone, and equals and hashCode ignore every other field.
 */
package lannelia.videoaudioplyhd.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class MediaItem implements Parcelable, Serializable {
    private String title;
    private String album;
    private String artist;
    private String genre;
    private String dateAdded;

    private String path;

    private String displayName;

    private String data;
    private String trackText;
    private String year;

    private String folder;
    private String extra;

    public MediaItem() {
    }

    /**
     * Reads must mirror writeToParcel field for field; swapping two reads silently puts each value
     * into the other's field.
     */
    public MediaItem(Parcel in) {
        path = in.readString();
        title = in.readString();
        album = in.readString();
        artist = in.readString();
        displayName = in.readString();
        data = in.readString();
        dateAdded = in.readString();
        folder = in.readString();
        year = in.readString();
        trackText = in.readString();
        genre = in.readString();
        extra = in.readString();
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getDisplayName() {
        // A null or empty display name is shown as "?" rather than returned as is.
        return TextUtils.isEmpty(displayName) ? "?" : displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTrackText() {
        return trackText;
    }

    public void setTrackText(String trackText) {
        this.trackText = trackText;
    }

    /**
     * Parses the track text as a decimal integer; "07" yields 7, while null or non-numeric text
     * such as "3/12" yields 0.
     */
    public int getTrackNumber() {
        int songNumber = 0;
        try {
            songNumber = Integer.valueOf(trackText);
        } catch (Exception e) {
        }
        return songNumber;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null) return false;
        if (MediaItem.class != object.getClass()) return false;
        MediaItem other = (MediaItem) object;
        // Items with equal data are equal even when titles or paths differ, and two items that
        // both have null data are equal too.
        if (this.data==null) {
            if (other.data!=null) return false;
        } else if (!this.data.equals(other.data)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes only data so it agrees with equals; null data gives 31.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.data==null) ? 0 : this.data.hashCode());
        return result;
    }

    /**
     * Android finds this static field by name to rebuild items from a parcel.
     */
    public static final Parcelable.Creator<MediaItem> CREATOR = new MediaItemCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the parcel layout that the parcel constructor reads back.
        dest.writeString(path);
        dest.writeString(title);
        dest.writeString(album);
        dest.writeString(artist);
        dest.writeString(displayName);
        dest.writeString(data);
        dest.writeString(dateAdded);
        dest.writeString(folder);
        dest.writeString(year);
        dest.writeString(trackText);
        dest.writeString(genre);
        dest.writeString(extra);
    }
}
