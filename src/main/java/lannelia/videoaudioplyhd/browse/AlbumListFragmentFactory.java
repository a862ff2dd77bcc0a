/*
 * Builds the song list of one album: music rows whose ALBUM_ID equals the given id, which is bound
 * to the single ? placeholder.
 */
package lannelia.videoaudioplyhd.browse;

import android.provider.MediaStore;

import lannelia.videoaudioplyhd.base.CursorListFragment;

public class AlbumListFragmentFactory {

    public static CursorListFragment newInstance(String albumId, String albumName) {
        return DetailSongsFragment.newInstance(MediaStore.Audio.AudioColumns.IS_MUSIC + " != 0 AND "
                + MediaStore.Audio.Media.ALBUM_ID + " = ?", albumId);
    }
}
