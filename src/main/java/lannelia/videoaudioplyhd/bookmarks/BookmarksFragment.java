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
import lannelia.videoaudioplyhd.adapter.BookmarkAdapter;
import lannelia.videoaudioplyhd.base.CursorListFragment;
import lannelia.videoaudioplyhd.db.MyProvider;
import lannelia.videoaudioplyhd.model.BrowseCategory;

public class BookmarksFragment extends CursorListFragment
{
	private BookmarkAdapter adapter2;
	protected static int loaderId2 = "Bookmarks".hashCode();

	@Override
	protected Loader<Cursor> createLoader(int id, Bundle args) {
		BrowseCategory localCategory1 = BrowseCategory.MEDIA_ALBUM;
		BrowseCategory localCategory2 = BrowseCategory.MEDIA_ARTIST;
		BrowseCategory localCategory3 = BrowseCategory.MEDIA_GENRE;
		String[] arrayOfString = new String[3];
		String[] arrayOfString1 = arrayOfString;
		arrayOfString1[0] = localCategory1.name();
		arrayOfString1[1] = localCategory2.name();
		arrayOfString1[2] = localCategory3.name();
		String str1 = " type = ?" + " OR type = ?" + " OR type = ?";
		return new CursorLoader(getActivity(), MyProvider.bookmarkUri, null,
				str1, arrayOfString1, "type");
	}

	@Override
	public void onLoadFinished(Loader<Cursor> arg1, Cursor paramCursor) {
		if ((this.adapter2 != null) && (paramCursor != null)) {
			this.adapter2.swapCursor(paramCursor);
			Log.i("onLoadFinished", "" + paramCursor.getCount());
		}
	}

	@Override
	public  void applyFilter(String paramString) {
		if (this.adapter2 != null) {
			Log.i("filter", "" + paramString);
			this.adapter2.getFilter().filter(paramString);
		}
	}

	Cursor queryBookmarks(String paramCharSequence) {
		BrowseCategory localCategory1 = BrowseCategory.MEDIA_ALBUM;
		BrowseCategory localCategory2 = BrowseCategory.MEDIA_ARTIST;
		BrowseCategory localCategory3 = BrowseCategory.MEDIA_GENRE;
		String[] arrayOfString = new String[4];
		String[] arrayOfString1 = arrayOfString;
		arrayOfString1[0] = ("%" + paramCharSequence + "%");
		arrayOfString1[1] = localCategory1.name();
		arrayOfString1[2] = localCategory2.name();
		arrayOfString1[3] = localCategory3.name();

		String str = "name LIKE ?"+ " AND (type = ?"+ " OR type = ?"+ " OR type = ?)";
		return getActivity().getContentResolver().query(
				MyProvider.bookmarkUri, null, str, arrayOfString1, null);
	}

	protected void setUpList()
	{
		String strArr[] = { "name"};
        int intArr[] = {R.id.title};

        this.adapter2 = new BookmarkAdapter(getActivity(),R.layout.row_bookmarks, null, strArr, intArr);
        this.adapter2.setFilterQueryProvider(new BookmarkFilterProvider(this));

		this.listView.setAdapter(this.adapter2);
        listView.setTextFilterEnabled(true);
        getActivity().getLoaderManager().restartLoader(loaderId2, null, this);
        this.listView.setOnItemClickListener(new BookmarkItemClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        View localView =  inflater.inflate(R.layout.fragment_list, container, false);
        this.listView = ((AbsListView)localView.findViewById(R.id.grid));
        setUpList();
		return localView;
	}
}
