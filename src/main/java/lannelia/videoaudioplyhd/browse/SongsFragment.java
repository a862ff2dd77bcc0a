/*
 * Lists music tracks from the external audio store, leaving out the album named "Recorder", and
 * lets the user filter them by title. setupAdapter builds a MusicAdapter that shows title and
 * artist, and routes text filtering through SongsFilterProvider to queryFiltered. It then restarts
 * the loader and attaches the tap and long-press listeners. The recorder and ringtone screens
 * change what is shown by overriding createLoader and queryFiltered.
 */
package lannelia.videoaudioplyhd.browse;

import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.adapter.MusicAdapter;

public class SongsFragment extends BrowseListFragment {

    /**
     * Static and inherited, so subclasses restart the loader under this same id.
     */
    protected static int songsLoaderId = "SongsMedia".hashCode();

    /**
     * Both values go to the MusicAdapter when it is built, so they must be set before setupAdapter
     * runs.
     */
    protected boolean favorite;
    protected String favoritePlaylist = "";

    @Override
    protected Loader<Cursor> createLoader(int i, Bundle bundle) {
        String selection = MediaStore.Audio.AudioColumns.IS_MUSIC + " != 0 AND " + MediaStore.Audio.Media.ALBUM + " != ?";
        String[] selectionArgs = {"Recorder"};

        CursorLoader loader =
                new CursorLoader(getActivity(), MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, getMediaSortOrder());

        return loader;
    }

    protected Cursor queryFiltered(String filterText) {
        ContentResolver resolver = getActivity().getContentResolver();
        // Keeps both loader conditions and adds a title match. Arguments follow the placeholder
        // order: pattern first, album second.
        String where = MediaStore.Audio.AudioColumns.IS_MUSIC + " != 0 AND " + MediaStore.Audio.Media.TITLE + " LIKE ? AND " + MediaStore.Audio.Media.ALBUM + " != ?";
        String[] args = new String[]{
                "%" + filterText + "%",
                "Recorder"
        };

        return resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, where, args, getMediaSortOrder());
    }

    @Override
    protected void setupAdapter() {
        String[] cols = new String[]{
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST
        };

        int[] views = new int[]{
                R.id.title,
                R.id.desc
        };

        adapter = new MusicAdapter(getActivity(), cols, views, favorite, favoritePlaylist, isGrid);
        adapter.setFilterQueryProvider(new SongsFilterProvider(this));
        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);
        getActivity().getLoaderManager().restartLoader(songsLoaderId, null, this);

        // Both listeners read fragment.adapter, which is assigned above, so they are attached only
        // after it exists.
        listView.setOnItemClickListener(
                new SongItemClickListener(this)
        );

        listView.setOnItemLongClickListener(
                new SongItemLongClickListener(this)
        );
    }

}
