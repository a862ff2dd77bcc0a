/*
 * Turns a suggestion row into the text shown for it by reading the configured column of the
 * current cursor row; SearchFragment passes the title column.
 */
package lannelia.videoaudioplyhd.search;

import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

class CursorTextConverter implements SimpleCursorAdapter.CursorToStringConverter {
	final SearchFragment owner;
	final String column;

	/**
	 * @param searchFragment
	 *            / the outer instance
	 */
	CursorTextConverter(SearchFragment searchFragment, String column) {
		owner = searchFragment;
		this.column = column;
	}

	@Override
	public CharSequence convertToString(Cursor cursor) {
		String s = cursor.getString(cursor.getColumnIndex(column));
		return s;
	}
}
