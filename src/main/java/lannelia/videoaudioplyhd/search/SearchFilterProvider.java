/*
 * Feeds the suggestion adapter: each time the typed text changes, the adapter's filter calls
 * runQuery. runQuery delegates to SearchFragment.queryCursor with the title and MIME columns fixed
 * at construction.
 */
package lannelia.videoaudioplyhd.search;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

class SearchFilterProvider implements FilterQueryProvider {
	final SearchFragment owner;
	final String searchColumn;
	final String typeColumn;

	/**
	 * @param searchFragment
	 *            / the outer instance
	 */
	SearchFilterProvider(SearchFragment searchFragment, String column,
			String mime) {
		owner = searchFragment;
		searchColumn = column;
		typeColumn = mime;
	}

	@Override
	public Cursor runQuery(CharSequence constraint) {
		return owner.queryCursor(constraint, searchColumn, typeColumn);
	}
}
