/*
 * Shows the videos of one folder as a list or grid chosen by the video layout setting; a folder
 * position of 0 shows every folder. The position and name arrive as newInstance arguments and are
 * read in onCreate. onCreateView then builds the adapter and restarts the loader. The text
 * filter's title search follows the same folder rule. A playing-row receiver stays registered from
 * onCreate to onDestroy.
 */
package lannelia.videoaudioplyhd.videolist;

import android.content.BroadcastReceiver;
import android.content.CursorLoader;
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

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.AppPrefs;
import lannelia.videoaudioplyhd.adapter.VideoCursorAdapter;
import lannelia.videoaudioplyhd.base.CursorListFragment;

public class VideoListFragment extends CursorListFragment {
    /**
     * The loader id is taken from the string's hash, and every instance restarts this same id on
     * the activity's loader manager.
     */
    protected static int listLoaderId = "VideosMedia".hashCode();
    private int layoutMode;
    protected boolean favorite;
    protected String favoritePlaylist = "";
    /**
     * 0 means no folder filter; any other value filters by bucketName.
     */
    private int bucketPosition;
    private String bucketName;
    private IntentFilter playingRowFilter = new IntentFilter("ACTION_UPDATE_PLAYING_ROW");
    private BroadcastReceiver playingRowReceiver = new UpdateReceiver(this);

    /**
     * The pair is read back in onCreate, and a position of 0 ignores the name.
     */
    public static VideoListFragment newInstance(int bucketPosition, String bucketName) {
        VideoListFragment videoListFragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_PLAYLIST_ID", bucketPosition);
        bundle.putString("EXTRA_PLAYLIST_NAME", bucketName);
        videoListFragment.setArguments(bundle);
        return videoListFragment;
    }

    @Override
    protected Loader<Cursor> createLoader(int id, Bundle args) {
        String selection = null;
        String[] selectionArgs = null;
        // A non-zero position limits rows to one bucket name. For example, position 3 with name
        // Camera selects only rows whose bucket_display_name is Camera, while position 0 loads
        // every video.
        if(bucketPosition != 0) {
            selectionArgs = new String[] {
                    bucketName
            };
            selection = "bucket_display_name = ?";
        }
        Log.i("getCursorLoader", "" + selection);
        return new CursorLoader(getActivity(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, selection,
                selectionArgs, getVideoSortOrder());
    }

    protected Cursor queryTitles(String query) {
        Log.i("getNames", query);
        // The query is wrapped in % wildcards, so cat becomes %cat% and matches any title
        // containing cat. An empty query gives %% and matches all titles.
        String selection = MediaStore.Video.Media.TITLE + " LIKE ?";
        String[] selectionArgs = new String[] {
                "%" + query + "%"
        };
        // This is the same folder rule as createLoader, so filtered results stay inside the shown
        // folder.
        if(bucketPosition != 0) {
            selection = MediaStore.Video.Media.TITLE + " LIKE ? AND " + MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?";
            selectionArgs = new String[] {
                    "%" + query + "%", bucketName
            };
        }
        return getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, selection, selectionArgs, getVideoSortOrder());
    }

    protected void setupAdapter() {
        String[] from = new String[] { MediaStore.Video.Media.TITLE };
        int[] to = new int[] { R.id.title };
        // The adapter starts without a cursor; the loader restarted below is given this fragment
        // as its callbacks.
        adapter = new VideoCursorAdapter(getActivity(), R.layout.row_video, null,
                from, to, favorite, favoritePlaylist);
        adapter.setFilterQueryProvider(new VideoFilterProvider(this));
        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);
        // restartLoader is used rather than initLoader, so each new view queries again with this
        // fragment's folder.
        getActivity().getLoaderManager().restartLoader(listLoaderId, null, this);
        listView.setOnItemClickListener(new VideoItemClickListener(this));
        listView.setOnItemLongClickListener(new VideoItemLongClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(false);
        Bundle bundle = getArguments();
        if(bundle != null) {
            bucketPosition = bundle.getInt("EXTRA_PLAYLIST_ID");
            bucketName = bundle.getString("EXTRA_PLAYLIST_NAME");
        }
        // Registered here and unregistered in onDestroy; these two calls must stay paired across
        // the fragment's lifetime.
        getActivity().registerReceiver(playingRowReceiver, playingRowFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutMode = AppPrefs.videoLayout;
        View view;
        // 1..3 select a grid with 2..4 columns, anything else a plain list
        switch(layoutMode) {
            case 1:
                view = inflater.inflate(R.layout.fragment_grid_2, container, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.fragment_grid_3, container, false);
                break;
            case 3:
                view = inflater.inflate(R.layout.fragment_grid_4, container, false);
                break;
            default:
                view = inflater.inflate(R.layout.fragment_list, container, false);
        }
        // Every layout above must hold an AbsListView with the id grid.
        listView = (AbsListView) view.findViewById(R.id.grid);
        setupAdapter();
        return view;
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(playingRowReceiver);
        super.onDestroy();
    }
}
