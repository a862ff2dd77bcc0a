package lannelia.videoaudioplyhd.bookmarks;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

class FolderFilterProvider implements FilterQueryProvider {

    final FolderBookmarksFragment bookmarks;

    FolderFilterProvider(FolderBookmarksFragment bookmarks) {
        this.bookmarks = bookmarks;
    }

    @Override
    public Cursor runQuery(CharSequence paramCharSequence) {
        String str = "";
        if (paramCharSequence != null) {
            str = paramCharSequence.toString();
            return bookmarks.queryFolders(str);
        } else {
            return bookmarks.queryFolders(str);
        }
    }
}
