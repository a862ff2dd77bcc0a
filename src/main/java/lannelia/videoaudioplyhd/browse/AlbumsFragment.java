/*
 * Album view of the artist browser. It reuses the parent's list, loader and filtering, but queries
 * music rows grouped to one row per album id. A tap packs the album id and name into a MediaItem
 * and opens a MEDIA_ALBUM window.
 */
package lannelia.videoaudioplyhd.browse;

import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FilterQueryProvider;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.adapter.AlbumGridAdapter;
import lannelia.videoaudioplyhd.model.BrowseCategory;
import lannelia.videoaudioplyhd.model.MediaItem;

public class AlbumsFragment extends ArtistsFragment {

    @Override
    protected Loader<Cursor> createLoader(int i, Bundle bundle) {
        // The closing and opening parentheses rely on the provider wrapping the selection in
        // parentheses, which turns the tail into GROUP BY album_id and yields one row per album.
        return new CursorLoader(getActivity(),
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Audio.AudioColumns.IS_MUSIC + " != 0) GROUP BY (" +
                        MediaStore.Audio.Media.ALBUM_ID, null, null);
    }

    @Override
    Cursor queryFiltered(String text) {
        ContentResolver resolver = getActivity().getContentResolver();
        // Same grouping trick as the loader, with a LIKE on the album name added before it.
        String where = MediaStore.Audio.AudioColumns.IS_MUSIC + " != 0 AND " + MediaStore.Audio.Media.ALBUM + " LIKE ? ) GROUP BY (" + MediaStore.Audio.Media.ALBUM_ID;
        // The typed text is wrapped in wildcards, so "rock" becomes "%rock%" and matches any album
        // name containing it.
        String[] args = new String[]{
                "%" + text + "%"
        };

        return resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, where, args, null);
    }

    @Override
    protected void setupAdapter() {
        artistAdapter = new AlbumGridAdapter(getActivity(), R.layout.row_music_album_artist, null,
                new String[]{MediaStore.Audio.Media.ALBUM}, new int[]{R.id.title}, isGrid);
        artistAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                // A null constraint becomes "", which gives "%%" and matches every album.
                return queryFiltered(constraint != null ? constraint.toString() : "");
            }
        });

        listView.setAdapter(artistAdapter);
        listView.setTextFilterEnabled(true);
        // restartLoader, not initLoader, so rebuilding the adapter reruns the query instead of
        // reusing an old cursor.
        getActivity().getLoaderManager().restartLoader(artistLoaderId, null, this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                Cursor c = (Cursor) adapter.getItemAtPosition(position);
                // Both columns come from the grouped row the adapter holds at this position.
                String albumId = c.getString(c.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                String albumName = c.getString(c.getColumnIndex(MediaStore.Audio.Media.ALBUM));

                // The album id goes into the artist and data fields, and the name into display
                // name and date-added, before the item is handed to openNewWindow.
                MediaItem item = new MediaItem();
                item.setArtist(albumId);
                item.setDisplayName(albumName);
                item.setDateAdded(albumName);
                item.setData(albumId);
                openNewWindow(BrowseCategory.MEDIA_ALBUM, item);
            }
        });
    }
}
