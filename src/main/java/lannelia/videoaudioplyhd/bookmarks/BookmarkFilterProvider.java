package lannelia.videoaudioplyhd.bookmarks;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

class BookmarkFilterProvider implements FilterQueryProvider {

    final BookmarksFragment bookmarks;

    BookmarkFilterProvider(BookmarksFragment bookmarks) {
        this.bookmarks = bookmarks;
    }

    @Override
    public Cursor runQuery(CharSequence paramCharSequence) {
        String str = "";
        if (paramCharSequence != null) {
            str = paramCharSequence.toString();
            return bookmarks.queryBookmarks(str);
        } else {
            return bookmarks.queryBookmarks(str);
        }
    }
}
