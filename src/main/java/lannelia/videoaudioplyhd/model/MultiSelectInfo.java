/*
 * Carries the choices of a multi-item selection: a media type, a select-all flag, a playlist name,
 * a favorite flag and a map of selected ids. The map is stored and returned as the same object, so
 * later changes by the caller show through.
 */
package lannelia.videoaudioplyhd.model;

import java.util.HashMap;

public class MultiSelectInfo {

    private MediaType mediaType;
    private boolean selectAll;
    private String playlistName;
    private boolean favorite;
    private HashMap<String, String> selectedIds;

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Returns null until setSelectedIds is called; MultiSelectPlaylistInfo overrides this to merge
     * its playlists' ids instead.
     */
    public HashMap<String, String> getSelectedIds() {
        return selectedIds;
    }

    public void setSelectedIds(HashMap<String, String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public String toString() {
        return "MultiSelectInfo [mMediaType=" + mediaType + "mPlaylistName=" + playlistName +
                ", mIsFavorite=" + favorite + ", mSelectedIds=" + selectedIds + "]";
    }
}
