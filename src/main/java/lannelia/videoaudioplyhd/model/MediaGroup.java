/*
 * Represents a titled group of media items, holding a map of selected ids to their values, a
 * running size total, a folder path and a media type. Callers fill it through putSelectedId and
 * addSize, then read the ids back as a map, a count or a comma-separated string. Equality and
 * hashing cover title, ids, folder path, type and flags, but not the size total.
 */
package lannelia.videoaudioplyhd.model;

import lannelia.videoaudioplyhd.files.MediaUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MediaGroup {

    private String title;
    private String folderPath;
    private int flags;
    private MediaType mediaType;

    // Media ids of this group, mapped to their values.
    private HashMap<String, String> selectedIds = new HashMap<>();

    // Running total, increased through addSize.
    private long totalSize;

    // Adds to the running total.
    public void addSize(long size) {
        // Each call only adds and nothing resets the total, so adding the same file twice counts
        // it twice.
        totalSize += size;
    }

    // Number of media ids in this group.
    public int getSelectedCount() {
        return selectedIds.size();
    }

    /**
     * The map returned is the group's own, so changes made through it alter this group and its
     * count.
     */
    public HashMap<String, String> getSelectedIds() {
        return selectedIds;
    }

    public void putSelectedId(String id, String data) {
        // Putting an id already present replaces its value, so the count does not grow.
        selectedIds.put(id, data);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    // Comma-separated list of the media ids.
    public String getSelectedIdsString() {
        StringBuffer ret = new StringBuffer();
        // Keys come out in hash map order, not insertion order; ids 3 and 7 may give "3,7" or
        // "7,3", and an empty group gives an empty string.
        ArrayList<String> tempArray = new ArrayList<>(selectedIds.keySet());

        for (int i=0, max=tempArray.size(); i<max; i++) {
            ret.append(tempArray.get(i));
            // A comma goes between ids but not after the last one.
            if (i+1 < tempArray.size())
                ret.append(",");
        }

        return ret.toString();
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    /**
     * Mixes each field into a 31-based hash, with null fields counting as 0 to match the null
     * checks in equals.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + flags;
        result = prime * result + ((title == null) ? 0 : title.hashCode());
        result = prime * result + ((selectedIds == null) ? 0 : selectedIds.hashCode());
        result = prime * result + ((folderPath == null) ? 0 : folderPath.hashCode());
        result = prime * result + ((mediaType == null) ? 0 : mediaType.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (MediaGroup.class != obj.getClass()) return false;
        MediaGroup other = (MediaGroup) obj;
        if (flags != other.flags) return false;
        if (title == null) {
            if (other.title!=null) return false;
        } else if (!title.equals(other.title))return false;
        if (selectedIds == null) {
            if (other.selectedIds!=null) return false;
        } else if (!selectedIds.equals(other.selectedIds)) return false;
        if (folderPath == null) {
            if (other.folderPath!=null) return false;
        } else if (!folderPath.equals(other.folderPath)) return false;
        if (mediaType != other.mediaType) return false;
        return true;
    }

    // Formats the running total with MediaUtils.formatFileSize.
    public String getFormattedSize() {
        return MediaUtils.formatFileSize(totalSize);
    }

}
