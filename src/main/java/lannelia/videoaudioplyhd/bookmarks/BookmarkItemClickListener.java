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
                localMediaItemEx.setArtistId(str1);
                localMediaItemEx.setId(str1);
                localMediaItemEx.setArtistName(str2);
                localMediaItemEx.setName(str2);
                fragment
                        .openMediaItem(BrowseCategory.MEDIA_ARTIST, localMediaItemEx);
            } else if (BrowseCategory.MEDIA_ALBUM.name().equals(str3)) {
                MediaItem localMediaItem = new MediaItem();
                localMediaItem.setAlbumId(str1);
                localMediaItem.setId(str1);
                localMediaItem.setAlbumName(str2);
                localMediaItem.setName(str2);
                fragment
                        .openMediaItem(BrowseCategory.MEDIA_ALBUM, localMediaItem);
            } else if (BrowseCategory.MEDIA_GENRE.name().equals(str3)) {
                MediaItem localMediaItem = new MediaItem();
                localMediaItem.setId(str1);
                localMediaItem.setName(str2);
                fragment
                        .openMediaItem(BrowseCategory.MEDIA_GENRE, localMediaItem);
            }
        }
    }
}
