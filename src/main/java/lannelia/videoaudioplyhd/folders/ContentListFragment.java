/*
 * Lists the media folders of one MediaType in a list or grid. newInstance stores the type in the
 * arguments, and onCreate reads it back, falling back to MUSIC when there are no arguments.
 * onCreateView inflates the layout chosen by the folderLayout preference, attaches the click
 * listeners and starts a loader through FolderLoaderCallbacks, which calls showItems with the
 * results. The static selectedItem records the folder last tapped, so FoldersFragment and the
 * bookmark listener can act on it.
 */
package lannelia.videoaudioplyhd.folders;

import android.app.Activity;
import android.app.LoaderManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.adapter.FoldersAdapter;
import lannelia.videoaudioplyhd.app.AppPrefs;
import lannelia.videoaudioplyhd.base.BaseFragment;
import lannelia.videoaudioplyhd.model.MediaGroup;
import lannelia.videoaudioplyhd.model.MediaType;

import java.util.ArrayList;

public class ContentListFragment extends BaseFragment {
    /**
     * Static and volatile, so one value is shared by every instance and read by other classes;
     * FolderItemClickListener sets it.
     */
    public static volatile MediaGroup selectedItem;
    /**
     * Null until showItems runs; filterItems checks for that.
     */
    FoldersAdapter adapter;
    MediaType contentType;
    private AbsListView listView;
    private LoaderManager.LoaderCallbacks<ArrayList<MediaGroup>> loaderCallbacks = new FolderLoaderCallbacks(this);
    private int displayMode;

    public static ContentListFragment newInstance(MediaType type) {
        ContentListFragment f = new ContentListFragment();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_PAGE", type);
        f.setArguments(args);
        return f;
    }

    /**
     * Each finished load replaces the adapter, so the previous adapter's filter and selection
     * state are dropped.
     */
    void showItems(Activity activity, ArrayList<MediaGroup> items) {
        this.adapter = new FoldersAdapter(activity, items);
        this.listView.setAdapter(this.adapter);
    }

    public void filterItems(String prefix) {
        if (this.adapter != null) {
            this.adapter.getFilter().filter(prefix);
        }
    }

    public FoldersAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        this.contentType = args != null ? (MediaType) args.getSerializable("EXTRA_PAGE") : MediaType.MUSIC;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        this.displayMode = AppPrefs.folderLayout;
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
        this.listView.setOnItemClickListener(new FolderItemClickListener(this));
        this.listView.setOnItemLongClickListener(new FolderItemLongClickListener(this));
        // The loader id is the type's hashCode, so each type gets its own loader. initLoader
        // reuses an existing loader with that id, and forceLoad makes it load again anyway.
        getLoaderManager().initLoader(this.contentType.hashCode(), savedInstanceState, this.loaderCallbacks).forceLoad();
        return rootView;
    }
}
