/*
 * Supplies filtered cursors to the folder adapter by passing the typed text to the folder
 * fragment's queryFolders, treating a null constraint as empty text.
 */
package lannelia.videoaudioplyhd.bookmarks;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

class FolderFilterProvider implements FilterQueryProvider {

    final FolderBookmarksFragment bookmarks;

    FolderFilterProvider(FolderBookmarksFragment bookmarks) {
        this.bookmarks = bookmarks;
    }

    @Override
    public Cursor runQuery(CharSequence constraint) {
        // Empty text turns into the pattern %%, so clearing the filter lists every folder bookmark
        // whose name is not null.
        String text = "";
        if (constraint != null) {
            text = constraint.toString();
            return bookmarks.queryFolders(text);
        } else {
            return bookmarks.queryFolders(text);
        }
    }
}
