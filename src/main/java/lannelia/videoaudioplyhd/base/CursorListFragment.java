/*
 * Abstract list fragment that feeds a LoaderManager cursor into a MultiSelectCursorAdapter. The
 * loader callbacks delegate creation to the subclass's createLoader, swap each finished cursor
 * into the adapter, and clear it on reset. The public adapter field starts null, and until
 * something assigns it, loaded cursors and filter requests are ignored.
 */
package lannelia.videoaudioplyhd.base;

import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.widget.AbsListView;

import lannelia.videoaudioplyhd.adapter.MultiSelectCursorAdapter;
import lannelia.videoaudioplyhd.app.MyApp;

public abstract class CursorListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>
{
    protected Class<?> clazz;
    protected int loaderId;

    public MultiSelectCursorAdapter adapter;
    public AbsListView listView;
    private MyApp app;

    /**
     * Builds the loader for a given id; onCreateLoader calls it with the same id and arguments it
     * received.
     */
    protected abstract Loader<Cursor> createLoader(int loaderId, Bundle args);

    public CursorListFragment()
    {
        // Holds the runtime subclass, not CursorListFragment itself.
        clazz = getClass();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
    {
        // A null cursor is skipped rather than swapped in, so the adapter keeps showing its
        // previous data.
        if (adapter != null && cursor != null)
        {
            adapter.swapCursor(cursor);
            Log.i("onLoadFinished", "" + cursor.getCount());
        }
    }

    public void applyFilter(String constraint)
    {
        if (adapter != null)
        {
            Log.i("filter", "" + constraint);
            // Filter.filter runs the filtering on a worker thread and publishes the results to the
            // adapter afterwards.
            adapter.getFilter().filter(constraint);
        }
    }

    public MultiSelectCursorAdapter getAdapter()
    {
        return adapter;
    }

    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        // The fragment is recreated, not retained, across configuration changes.
        setRetainInstance(false);
		app = MyApp.getInstance();
	}

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        return createLoader(id, args);
    }

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {
        // Drops the adapter's cursor when the loader's data is being released, so the list no
        // longer reads from it.
        if (adapter != null)
            adapter.swapCursor(null);
    }
}
