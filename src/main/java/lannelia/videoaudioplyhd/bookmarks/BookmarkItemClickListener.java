/*
 * Opens a detail view for a tapped bookmark row. It reads the id, name and type columns from the
 * adapter's cursor, fills a MediaItem whose fields are laid out differently for each category, and
 * hands it to the fragment's openNewWindow. Rows whose type is empty, or is not an artist, album
 * or genre name, are ignored.
 */
package lannelia.videoaudioplyhd.bookmarks;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import lannelia.videoaudioplyhd.model.BrowseCategory;
import lannelia.videoaudioplyhd.model.MediaItem;

class BookmarkItemClickListener implements AdapterView.OnItemClickListener {

    final BookmarksFragment fragment;

    BookmarkItemClickListener(BookmarksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        Cursor cursor = (Cursor) parent
                .getItemAtPosition(position);
        // Concatenating with "" means a null id column arrives as the text "null" rather than as
        // null.
        String itemId = "" + cursor.getString(cursor
                .getColumnIndex("id"));
        String name = cursor.getString(cursor
                .getColumnIndex("name"));
        String type = cursor.getString(cursor
                .getColumnIndex("type"));

        // The type column holds a BrowseCategory constant name, the same strings BookmarksFragment
        // binds when it selects rows.
        if (!TextUtils.isEmpty(type)) {
            // Artist: the id goes into both title and data, and the name into album and dateAdded.
            if (BrowseCategory.MEDIA_ARTIST.name().equals(type)) {
                MediaItem item = new MediaItem();
                item.setTitle(itemId);
                item.setData(itemId);
                item.setAlbum(name);
                item.setDateAdded(name);
                fragment
                        .openNewWindow(BrowseCategory.MEDIA_ARTIST, item);
            } else if (BrowseCategory.MEDIA_ALBUM.name().equals(type)) {
                MediaItem item = new MediaItem();
                item.setArtist(itemId);
                item.setData(itemId);
                item.setDisplayName(name);
                item.setDateAdded(name);
                fragment
                        .openNewWindow(BrowseCategory.MEDIA_ALBUM, item);
            } else if (BrowseCategory.MEDIA_GENRE.name().equals(type)) {
                // Genre carries only the id, in data, and the name, in dateAdded.
                MediaItem item = new MediaItem();
                item.setData(itemId);
                item.setDateAdded(name);
                fragment
                        .openNewWindow(BrowseCategory.MEDIA_GENRE, item);
            }
        }
    }
}
