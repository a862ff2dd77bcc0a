/*
 * Turns the adapter's filter text into a fresh cursor by handing it to the bookmarks fragment's
 * name search, so the list can be narrowed as the user types.
 */
package lannelia.videoaudioplyhd.bookmarks;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

class BookmarkFilterProvider implements FilterQueryProvider {

    final BookmarksFragment bookmarks;

    BookmarkFilterProvider(BookmarksFragment bookmarks) {
        this.bookmarks = bookmarks;
    }

    @Override
    public Cursor runQuery(CharSequence constraint) {
        // A null constraint is searched as this empty string, which the fragment wraps into the
        // pattern %%, matching every name that is not null.
        String text = "";
        if (constraint != null) {
            text = constraint.toString();
            return bookmarks.queryBookmarks(text);
        } else {
            return bookmarks.queryBookmarks(text);
        }
    }
}
