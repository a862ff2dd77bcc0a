/*
 * Lists bookmarked folders of the music, video, image and all-files categories from the bookmark
 * provider, with filtering by name. onCreateView inflates the layout and calls setUpList, which
 * wires the adapter to FolderFilterProvider, restarts the loader and installs
 * FolderItemClickListener. createLoader supplies the unfiltered list, and onLoadFinished swaps it
 * into the adapter. Typed text flows through applyFilter to the adapter's filter, which calls back
 * into queryFolders.
 */
package lannelia.videoaudioplyhd.bookmarks;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.adapter.FolderAdapter;
import lannelia.videoaudioplyhd.base.CursorListFragment;
import lannelia.videoaudioplyhd.db.MyProvider;
import lannelia.videoaudioplyhd.model.BrowseCategory;

public class FolderBookmarksFragment extends CursorListFragment {
    /**
     * Derived from a different string than the album and artist bookmarks id, because both
     * fragments register loaders with the same activity's LoaderManager.
     */
    protected static int foldersLoaderId = "BookmarksFolder".hashCode();
    private FolderAdapter adapter3;

    @Override
    protected Loader<Cursor> createLoader(int id, Bundle args) {
        String[] selectionArgs = new String[4];
        selectionArgs[0] = BrowseCategory.FOLDER_MUSIC.name();
        selectionArgs[1] = BrowseCategory.FOLDER_VIDEO.name();
        selectionArgs[2] = BrowseCategory.FOLDER_IMAGE.name();
        selectionArgs[3] = BrowseCategory.FOLDER_ALL.name();

        // Four placeholders are bound in order to the four folder categories; the type ordering
        // keeps rows of one category together.
        String selection = " type = ?" + " OR type = ?" + " OR type = ?"
                + " OR type = ?";
        return new CursorLoader(getActivity(), MyProvider.bookmarkUri, null,
                selection, selectionArgs, "type");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> arg1, Cursor paramCursor)
    {
        // The swap is skipped while the adapter does not exist yet, and for a null cursor.
        if ((this.adapter3 != null) && (paramCursor != null)) {
            this.adapter3.swapCursor(paramCursor);
            Log.i("onLoadFinished", "" + paramCursor.getCount());
        }
    }

    @Override
    public void applyFilter(String paramString) {
        if (this.adapter3 != null) {
            Log.i("filter", "" + paramString);
            this.adapter3.getFilter().filter(paramString);
        }
    }

    /**
     * The pattern is bound first and the four categories follow, matching the order of the
     * placeholders below; "mus" becomes %mus%.
     */
    Cursor queryFolders(String filterText) {
        String[] selectionArgs = new String[5];
        selectionArgs[0] = ("%" + filterText + "%");
        selectionArgs[1] = BrowseCategory.FOLDER_MUSIC.name();
        selectionArgs[2] = BrowseCategory.FOLDER_VIDEO.name();
        selectionArgs[3] = BrowseCategory.FOLDER_IMAGE.name();
        selectionArgs[4] = BrowseCategory.FOLDER_ALL.name();

        // The OR group is parenthesised so the LIKE test restricts every folder category, not only
        // the first.
        String selection = "name LIKE ?"+ " AND (type = ?"+ " OR type = ?"+ " OR type = ?"+" OR type = ?)";
        return getActivity().getContentResolver().query(
                MyProvider.bookmarkUri, null, selection, selectionArgs, null);
    }

    protected void setUpList() {
        String strArr[] = new String[]{"name"};
        int intArr[] = new int[]{R.id.title};

        // Created without a cursor; rows appear once the loader finishes and onLoadFinished swaps
        // its cursor in.
        this.adapter3 = new FolderAdapter(getActivity(), R.layout.row_bookmarks, null, strArr, intArr);
        this.adapter3.setFilterQueryProvider(new FolderFilterProvider(this));

        this.listView.setAdapter(this.adapter3);
        listView.setTextFilterEnabled(true);

        // Uses the activity's LoaderManager with this fragment as callbacks, so createLoader and
        // onLoadFinished above receive the result.
        getActivity().getLoaderManager().restartLoader(foldersLoaderId, null, this);
        this.listView.setOnItemClickListener(new FolderItemClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View localView = inflater.inflate(R.layout.fragment_list, container, false);
        // Assigned before setUpList, which uses listView.
        this.listView = ((AbsListView) localView.findViewById(R.id.grid));
        setUpList();
        return localView;
    }
}
