/*
 * Lists genre names taken from the app's content index instead of from MediaStore. A MatrixCursor
 * is built in memory, fed to a SimpleCursorAdapter and rebuilt through the same method as the user
 * types. Tapping a name opens a new window of category MEDIA_GENRE for it.
 */
package lannelia.videoaudioplyhd.browse;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FilterQueryProvider;
import android.widget.SimpleCursorAdapter;

import lannelia.videoaudioplyhd.app.MyApp;
import lannelia.videoaudioplyhd.model.BrowseCategory;
import lannelia.videoaudioplyhd.model.MediaItem;

import java.util.TreeSet;

/**
 * The genre names of the genre index, reloaded when the index is updated
 */
public class GenresFragment extends ArtistsFragment {

    @Override
    protected Loader<Cursor> createLoader(int i, Bundle bundle) {
        // The loader's background work just builds the full, unfiltered cursor; no content URI is
        // queried.
        return new CursorLoader(getActivity()) {
            @Override
            public Cursor loadInBackground() {
                return queryFiltered(null);
            }
        };
    }

    @Override
    Cursor queryFiltered(String text) {
        // The _id column is included because CursorAdapter requires one.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Genres._ID, MediaStore.Audio.Genres.NAME});
        int id = 0;
        // The TreeSet drops duplicate names and sorts them in String order, so each genre shows
        // once. Ids count only the rows added: 0, 1, 2 and so on.
        for (String genre : new TreeSet<>(MyApp.getInstance().getContentIndex().values())) {
            // Null text keeps every name; otherwise the match is a case-insensitive substring
            // test, so "ro" keeps both "Rock" and "Electro".
            if (text == null || genre.toLowerCase().contains(text.toLowerCase())) {
                cursor.addRow(new Object[]{id++, genre});
            }
        }
        return cursor;
    }

    @Override
    protected void setupAdapter() {
        artistAdapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_1, null,
                new String[]{MediaStore.Audio.Genres.NAME}, new int[]{android.R.id.text1}, 0);
        artistAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                return queryFiltered(constraint != null ? constraint.toString() : null);
            }
        });

        listView.setAdapter(artistAdapter);
        listView.setTextFilterEnabled(true);
        // Restarting rather than just initialising the loader discards any earlier result, so the
        // list reflects the index as it is now.
        getActivity().getLoaderManager().restartLoader(artistLoaderId, null, this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                Cursor c = (Cursor) adapter.getItemAtPosition(position);

                MediaItem item = new MediaItem();
                // The genre name goes into the item's date-added field and the data is left empty;
                // openNewWindow receives the item in that form.
                item.setDateAdded(c.getString(c.getColumnIndex(MediaStore.Audio.Genres.NAME)));
                item.setData("");
                openNewWindow(BrowseCategory.MEDIA_GENRE, item);
            }
        });
    }
}
