/*
 * Lists saved album, artist and genre bookmarks from the app's bookmark provider and lets the user
 * filter them by name. onCreateView inflates the layout, then calls setUpList, which attaches the
 * adapter and its filter provider, restarts the loader and installs the click listener. The loader
 * fetches the full list through createLoader, and onLoadFinished swaps that cursor in. Filter text
 * passes through applyFilter to the adapter's filter, which calls back into queryBookmarks through
 * BookmarkFilterProvider.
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
import lannelia.videoaudioplyhd.adapter.BookmarkAdapter;
import lannelia.videoaudioplyhd.base.CursorListFragment;
import lannelia.videoaudioplyhd.db.MyProvider;
import lannelia.videoaudioplyhd.model.BrowseCategory;

public class BookmarksFragment extends CursorListFragment
{
	private BookmarkAdapter bookmarkAdapter;
	/**
	 * Loader id taken from a string hash; FolderBookmarksFragment derives its id the same way from
	 * a different string.
	 */
	protected static int bookmarksLoaderId = "Bookmarks".hashCode();

	@Override
	protected Loader<Cursor> createLoader(int id, Bundle args) {
		String[] selectionArgs = new String[3];
		selectionArgs[0] = BrowseCategory.MEDIA_ALBUM.name();
		selectionArgs[1] = BrowseCategory.MEDIA_ARTIST.name();
		selectionArgs[2] = BrowseCategory.MEDIA_GENRE.name();
		// The three placeholders are bound in order to the three category names above. Sorting by
		// type groups the rows by category.
		String selection = " type = ?" + " OR type = ?" + " OR type = ?";
		return new CursorLoader(getActivity(), MyProvider.bookmarkUri, null,
				selection, selectionArgs, "type");
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// No swap happens before setUpList has created the adapter, and a null cursor is never
		// handed to it.
		if ((this.bookmarkAdapter != null) && (cursor != null)) {
			this.bookmarkAdapter.swapCursor(cursor);
			Log.i("onLoadFinished", "" + cursor.getCount());
		}
	}

	@Override
	public  void applyFilter(String constraint) {
		if (this.bookmarkAdapter != null) {
			Log.i("filter", "" + constraint);
			this.bookmarkAdapter.getFilter().filter(constraint);
		}
	}

	/**
	 * Runs synchronously on the calling thread. The text "ro" becomes the bound pattern %ro%,
	 * which matches any name containing ro.
	 */
	Cursor queryBookmarks(String filterText) {
		String[] selectionArgs = new String[4];
		selectionArgs[0] = ("%" + filterText + "%");
		selectionArgs[1] = BrowseCategory.MEDIA_ALBUM.name();
		selectionArgs[2] = BrowseCategory.MEDIA_ARTIST.name();
		selectionArgs[3] = BrowseCategory.MEDIA_GENRE.name();

		// The parentheses keep the name test applying to all three types; without them AND binds
		// tighter than OR, and the name test would constrain albums only.
		String selection = "name LIKE ?"+ " AND (type = ?"+ " OR type = ?"+ " OR type = ?)";
		return getActivity().getContentResolver().query(
				MyProvider.bookmarkUri, null, selection, selectionArgs, null);
	}

	protected void setUpList()
	{
		String strArr[] = { "name"};
        int intArr[] = {R.id.title};

        // The adapter starts with no cursor; onLoadFinished fills it. Only the name column is
        // bound, to the row's title view.
        this.bookmarkAdapter = new BookmarkAdapter(getActivity(),R.layout.row_bookmarks, null, strArr, intArr);
        this.bookmarkAdapter.setFilterQueryProvider(new BookmarkFilterProvider(this));

		this.listView.setAdapter(this.bookmarkAdapter);
        listView.setTextFilterEnabled(true);
        // restartLoader drops any earlier loader with this id on the activity's LoaderManager, so
        // each new view runs a fresh query.
        getActivity().getLoaderManager().restartLoader(bookmarksLoaderId, null, this);
        this.listView.setOnItemClickListener(new BookmarkItemClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        View view =  inflater.inflate(R.layout.fragment_list, container, false);
        // listView must be assigned here, because setUpList dereferences it.
        this.listView = ((AbsListView)view.findViewById(R.id.grid));
        setUpList();
		return view;
	}
}
