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
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
                            int paramInt, long paramLong) {

        Cursor localCursor = (Cursor) paramAdapterView
                .getItemAtPosition(paramInt);
        String str1 = "" + localCursor.getString(localCursor
                .getColumnIndex("id"));
        String str2 = localCursor.getString(localCursor
                .getColumnIndex("name"));
        String str3 = localCursor.getString(localCursor
                .getColumnIndex("type"));

        if (!TextUtils.isEmpty(str3)) {
            if (BrowseCategory.MEDIA_ARTIST.name().equals(str3)) {
                MediaItem localMediaItemEx = new MediaItem();
                localMediaItemEx.setTitle(str1);
                localMediaItemEx.setData(str1);
                localMediaItemEx.setAlbum(str2);
                localMediaItemEx.setDateAdded(str2);
                fragment
                        .openNewWindow(BrowseCategory.MEDIA_ARTIST, localMediaItemEx);
            } else if (BrowseCategory.MEDIA_ALBUM.name().equals(str3)) {
                MediaItem localMediaItem = new MediaItem();
                localMediaItem.setArtist(str1);
                localMediaItem.setData(str1);
                localMediaItem.setDisplayName(str2);
                localMediaItem.setDateAdded(str2);
                fragment
                        .openNewWindow(BrowseCategory.MEDIA_ALBUM, localMediaItem);
            } else if (BrowseCategory.MEDIA_GENRE.name().equals(str3)) {
                MediaItem localMediaItem = new MediaItem();
                localMediaItem.setData(str1);
                localMediaItem.setDateAdded(str2);
                fragment
                        .openNewWindow(BrowseCategory.MEDIA_GENRE, localMediaItem);
            }
        }
    }
}
