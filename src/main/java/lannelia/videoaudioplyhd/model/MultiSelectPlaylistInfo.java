/*
 * A selection made of playlist groups, whose selected ids are merged on each request.
 */
package lannelia.videoaudioplyhd.model;

import java.util.HashMap;

public class MultiSelectPlaylistInfo extends MultiSelectInfo{

    private HashMap<String, MediaGroup> playlists;

    public void setPlaylists(HashMap<String, MediaGroup> playlists) {
        this.playlists = playlists;
    }

    @Override
    public HashMap<String, String> getSelectedIds() {
        // A fresh map is built on each call, so editing it leaves the groups untouched; an id
        // found in two groups keeps the value from the later group in iteration order.
        HashMap<String, String> items = new HashMap<String, String>();

        for (MediaGroup item : getPlaylists().values())
            items.putAll(item.getSelectedIds());

        return items;
    }

    public HashMap<String, MediaGroup> getPlaylists() {
        if (playlists == null)
            playlists = new HashMap<String, MediaGroup>();

        return playlists;
    }
}
