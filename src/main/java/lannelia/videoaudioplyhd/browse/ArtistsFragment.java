/*
 * Shows the music artists in the device's external audio store as a list or grid, one row per
 * artist, and lets the user filter them by name. onCreateView picks the layout from
 * AppPrefs.artistAlbumLayout. setupAdapter then wires up the adapter, the filter query and the tap
 * listener and restarts the loader. createLoader builds the grouped query, and onLoadFinished
 * swaps the result into the adapter. A receiver registered in onCreate and unregistered in
 * onDestroy restarts the same loader whenever the update action is broadcast.
 */
package lannelia.videoaudioplyhd.browse;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FilterQueryProvider;
import android.widget.SimpleCursorAdapter;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.adapter.ArtistListAdapter;
import lannelia.videoaudioplyhd.app.AppPrefs;

public class ArtistsFragment extends BrowseListFragment {

    /**
     * The id comes from a fixed string's hash, so every instance uses the same id, and both
     * restartLoader calls replace that one loader.
     */
    protected static int artistLoaderId = "MusicArtist".hashCode();

    /**
     * Stays null until setupAdapter runs, which is why onLoadFinished and applyFilter check it
     * first.
     */
    SimpleCursorAdapter artistAdapter;

    private IntentFilter updateFilter = new IntentFilter("ACTION_UPDATE_MAIN_GENRES");
    /**
     * A broadcast carrying this action restarts the artist loader, which runs createLoader again
     * and sends a fresh cursor to onLoadFinished.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("ACTION_UPDATE_MAIN_GENRES")) {
                restartGenresLoader();
            }
        }
    };

    private void restartGenresLoader() {
        getActivity().getLoaderManager().restartLoader(artistLoaderId, null, ArtistsFragment.this);
    }

    @Override
    protected Loader<Cursor> createLoader(int i, Bundle bundle) {
        // The selection ends with an unbalanced closing parenthesis and then adds GROUP BY artist,
        // so the provider's WHERE group closes early and the query returns one row per artist that
        // has music. For example, ten music tracks by two artists give two rows.
        CursorLoader loader =
                new CursorLoader(getActivity(),
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                        MediaStore.Audio.AudioColumns.IS_MUSIC + " != 0) GROUP BY (" +
                                MediaStore.Audio.Media.ARTIST, null, null);

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

        // A null cursor is ignored rather than swapped in, so the list keeps its previous rows.
        if (artistAdapter != null && cursor != null) {
            artistAdapter.swapCursor(cursor);
            Log.i("onLoadFinished", "" + cursor.getCount());

        }
    }

    @Override
    public void applyFilter(String text) {
        // The adapter's Filter calls the FilterQueryProvider set in setupAdapter, and that
        // provider runs queryFiltered.
        if (artistAdapter != null) {
            Log.i("filter", "" + text);
            artistAdapter.getFilter().filter(text);
        }
    }

    /**
     * Runs the same grouped query as createLoader but also needs the artist to contain the text.
     * For example, "be" becomes the pattern %be%, while empty text gives %%, which matches any
     * non-null artist.
     */
    Cursor queryFiltered(String text) {
        ContentResolver resolver = getActivity().getContentResolver();
        String where = MediaStore.Audio.AudioColumns.IS_MUSIC + " != 0 AND " + MediaStore.Audio.Media.ARTIST + " LIKE ? ) GROUP BY (" + MediaStore.Audio.Media.ARTIST;
        String[] args = new String[]{
                "%" + text + "%"
        };

        return resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, where, args, null);
    }

    @Override
    protected void setupAdapter() {
        String[] cols = new String[]{
                MediaStore.Audio.Media.ARTIST,
        };

        int[] views = new int[]{
                R.id.title,
        };

        // The adapter starts with no cursor, so rows only appear once onLoadFinished swaps one in.
        artistAdapter = new ArtistListAdapter(getActivity(), R.layout.row_music_album_artist,
                null, cols, views, isGrid);
        artistAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                // A null constraint is treated as empty text, so clearing the filter brings back
                // all artists.
                String text = "";
                if (constraint != null)
                    text = constraint.toString();
                return queryFiltered(text);
            }
        });

        listView.setAdapter(artistAdapter);
        listView.setTextFilterEnabled(true);
        // restartLoader drops any earlier loader with this id, so each new view gets a fresh query
        // instead of a cached result.
        getActivity().getLoaderManager().restartLoader(artistLoaderId, null, this);

        listView.setOnItemClickListener(new ArtistItemClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(false);
        // The receiver is registered on the activity, so it must be unregistered in onDestroy
        // while getActivity still returns that activity.
        getActivity().registerReceiver(updateReceiver, updateFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The preference is also stored in loaderId. The values 1, 2 and 3 pick fragment_grid_2,
        // _3 and _4 and set isGrid; any other value picks fragment_list and leaves isGrid
        // unchanged.
        loaderId = AppPrefs.artistAlbumLayout;

        int layout;

        switch (loaderId) {
            default:
                layout = R.layout.fragment_list;
                break;
            case 3:
                layout = R.layout.fragment_grid_4;
                isGrid = true;
                break;
            case 2:
                layout = R.layout.fragment_grid_3;
                isGrid = true;
                break;
            case 1:
                layout = R.layout.fragment_grid_2;
                isGrid = true;
                break;
        }

        View view = inflater.inflate(layout, container, false);

        listView = (AbsListView) view.findViewById(R.id.grid);
        // Must come after listView is found and isGrid is set, because setupAdapter passes isGrid
        // to the adapter and attaches the adapter to listView.
        setupAdapter();

        return view;
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(updateReceiver);
        super.onDestroy();
    }
}
