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
    protected static int loaderId3 = "BookmarksFolder".hashCode();
    private FolderAdapter adapter3;

    @Override
    protected Loader<Cursor> createLoader(int id, Bundle args) {
        BrowseCategory localCategory1 = BrowseCategory.FOLDER_MUSIC;
        BrowseCategory localCategory2 = BrowseCategory.FOLDER_VIDEO;
        BrowseCategory localCategory3 = BrowseCategory.FOLDER_IMAGE;
        BrowseCategory localCategory4 = BrowseCategory.FOLDER_ALL;

        String[] arrayOfString = new String[4];
        String[] arrayOfString1 = arrayOfString;
        arrayOfString1[0] = localCategory1.name();
        arrayOfString1[1] = localCategory2.name();
        arrayOfString1[2] = localCategory3.name();
        arrayOfString1[3] = localCategory4.name();

        String str1 = " type = ?" + " OR type = ?" + " OR type = ?"
                + " OR type = ?";
        return new CursorLoader(getActivity(), MyProvider.bookmarkUri, null,
                str1, arrayOfString1, "type");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> arg1, Cursor paramCursor)
    {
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

    Cursor queryFolders(String paramCharSequence) {
        BrowseCategory localCategory1 = BrowseCategory.FOLDER_MUSIC;
        BrowseCategory localCategory2 = BrowseCategory.FOLDER_VIDEO;
        BrowseCategory localCategory3 = BrowseCategory.FOLDER_IMAGE;
        BrowseCategory localCategory4 = BrowseCategory.FOLDER_ALL;

        String[] arrayOfString1 = new String[5];
        arrayOfString1[0] = ("%" + paramCharSequence + "%");
        arrayOfString1[1] = localCategory1.name();
        arrayOfString1[2] = localCategory2.name();
        arrayOfString1[3] = localCategory3.name();
        arrayOfString1[4] = localCategory4.name();

        String str = "name LIKE ?"+ " AND (type = ?"+ " OR type = ?"+ " OR type = ?"+" OR type = ?)";
        return getActivity().getContentResolver().query(
                MyProvider.bookmarkUri, null, str, arrayOfString1, null);
    }

    protected void setUpList() {
        String strArr[] = new String[]{"name"};
        int intArr[] = new int[]{R.id.title};

        this.adapter3 = new FolderAdapter(getActivity(), R.layout.row_bookmarks, null, strArr, intArr);
        this.adapter3.setFilterQueryProvider(new FolderFilterProvider(this));

        this.listView.setAdapter(this.adapter3);
        listView.setTextFilterEnabled(true);

        getActivity().getLoaderManager().restartLoader(loaderId3, null, this);
        this.listView.setOnItemClickListener(new FolderItemClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View localView = inflater.inflate(R.layout.fragment_list, container, false);
        this.listView = ((AbsListView) localView.findViewById(R.id.grid));
        setUpList();
        return localView;
    }
}
