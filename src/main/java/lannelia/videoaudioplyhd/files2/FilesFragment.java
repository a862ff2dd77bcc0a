/*
 * Shows every video, audio and image entry from the external media store in a list or grid, backed
 * by a cursor adapter whose layout comes from a preference. onCreateView picks the layout, finds
 * the list view and calls setupList. setupList wires the adapter, a text filter that calls back
 * into queryFiles through FilesQueryProvider, and the click and long-click listeners, then
 * restarts the loader. The playlist id and name are read from the arguments in onCreate, before
 * any view exists.
 */
package lannelia.videoaudioplyhd.files2;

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
import lannelia.videoaudioplyhd.adapter.FileListAdapter;
import lannelia.videoaudioplyhd.app.AppPrefs;
import lannelia.videoaudioplyhd.base.CursorListFragment;
import lannelia.videoaudioplyhd.model.MediaType;

public class FilesFragment extends CursorListFragment {
    /**
     * Loader id taken from a fixed string's hash and held in a static, so it is shared by all
     * instances; setupList passes it to restartLoader.
     */
    protected static int loaderKey = "FilesMedia".hashCode();
    protected int displayMode;
    protected String favoritePlaylist = "";
    private String playlistName;
    protected MediaType mediaType() {
        return MediaType.ALL_TYPES;
    }
    private int playlistId;
    protected boolean favorite;

    /**
     * Matches rows whose mime type begins with video, audio or image and whose title contains
     * prefix anywhere; an empty prefix gives "%%", which matches every title. The prefix goes in
     * as a bind argument, but % or _ typed by the user still act as LIKE wildcards. Rows come back
     * in getPageSortOrder order.
     */
    protected Cursor queryFiles(String prefix) {
        Log.i("getNames", prefix);
        String[] proj = {"video%", "audio%", "image%", "%" + prefix + "%"};
        return getActivity().getContentResolver().query(MediaStore.Files.getContentUri("external"), null, "(mime_type LIKE ? OR mime_type LIKE ? OR mime_type LIKE ?) AND title LIKE ?", proj, getPageSortOrder());
    }

    protected Loader createLoader(int loaderKey, Bundle args) {
        throw new AbstractMethodError();
    }

    protected void setupList() {
        String[] from = {"title"};
        int[] to = {R.id.title};
        // The adapter starts with a null cursor, so rows only appear once the loader delivers one.
        this.adapter = new FileListAdapter(getActivity(), R.layout.row_files, null, from, to, this.favorite, this.favoritePlaylist, mediaType());
        this.adapter.setFilterQueryProvider(new FilesQueryProvider(this));
        this.listView.setAdapter(this.adapter);
        // Typed text now drives the adapter's filter, which reaches queryFiles through
        // FilesQueryProvider.
        this.listView.setTextFilterEnabled(true);
        // restartLoader drops any existing loader under this id and starts a new one, so each new
        // view gets a fresh query.
        getActivity().getLoaderManager().restartLoader(loaderKey, null, this);
        this.listView.setOnItemClickListener(new FilesItemClickListener(this));
        this.listView.setOnItemLongClickListener(new FilesItemLongClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(false);
        Bundle args = getArguments();
        if (args != null) {
            // getInt yields 0 when the key is absent.
            this.playlistId = args.getInt("EXTRA_PLAYLIST_ID");
            this.playlistName = args.getString("EXTRA_PLAYLIST_NAME");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        // Values 1, 2 and 3 pick the three grid layouts and any other value picks the plain list.
        // Every layout must contain an AbsListView with id grid, because of the cast below.
        this.displayMode = AppPrefs.filesLayout;
        switch (this.displayMode) {
            case 1:
                rootView = inflater.inflate(R.layout.fragment_grid_2, container, false);
                break;
            case 2:
                rootView = inflater.inflate(R.layout.fragment_grid_3, container, false);
                break;
            case 3:
                rootView = inflater.inflate(R.layout.fragment_grid_4, container, false);
                break;
            default:
                rootView = inflater.inflate(R.layout.fragment_list, container, false);
                break;
        }
        this.listView = (AbsListView) rootView.findViewById(R.id.grid);
        setupList();
        return rootView;
    }
}
