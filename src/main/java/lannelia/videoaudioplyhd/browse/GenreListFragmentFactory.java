/*
 * Builds the song list of one genre by collecting every audio id that the content index maps to
 * that name into an inline IN list, so no query argument is needed.
 */
package lannelia.videoaudioplyhd.browse;

import android.provider.MediaStore;

import lannelia.videoaudioplyhd.app.MyApp;
import lannelia.videoaudioplyhd.base.CursorListFragment;

import java.util.Map;

public class GenreListFragmentFactory {

    public static CursorListFragment newInstance(String genre) {
        // The genre index maps audio ids to genre names
        StringBuilder ids = new StringBuilder();
        for (Map.Entry<String, String> entry : MyApp.getInstance().getContentIndex().entrySet()) {
            if (entry.getValue().equals(genre)) {
                // A comma goes only between ids. Keys 4 and 9 give "4,9", and the selection
                // becomes "_id IN (4,9)".
                ids.append(ids.length() > 0 ? "," : "").append(entry.getKey());
            }
        }
        return DetailSongsFragment.newInstance(MediaStore.Audio.Media._ID + " IN (" + ids + ")", null);
    }
}
