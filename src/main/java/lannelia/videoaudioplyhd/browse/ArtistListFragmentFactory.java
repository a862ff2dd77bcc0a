/*
 * Returns a DetailSongsFragment over music rows whose artist id matches artistId, which is bound
 * to the "?" placeholder.
 */
package lannelia.videoaudioplyhd.browse;

import android.provider.MediaStore;

import lannelia.videoaudioplyhd.base.CursorListFragment;

public class ArtistListFragmentFactory {

    public static CursorListFragment newInstance(String artistId, String artistName) {
        return DetailSongsFragment.newInstance(MediaStore.Audio.AudioColumns.IS_MUSIC + " != 0 AND "
                + MediaStore.Audio.Media.ARTIST_ID + " = ?", artistId);
    }
}
