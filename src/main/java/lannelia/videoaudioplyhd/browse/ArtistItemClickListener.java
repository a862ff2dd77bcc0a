/*
 * Turns a tap on a row of the artists list into a MediaItem that describes that artist, then asks
 * the owning ArtistsFragment to open a new window for the MEDIA_ARTIST category.
 */
package lannelia.videoaudioplyhd.browse;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import lannelia.videoaudioplyhd.model.BrowseCategory;
import lannelia.videoaudioplyhd.model.MediaItem;

class ArtistItemClickListener implements AdapterView.OnItemClickListener {
    final ArtistsFragment fragment;

    ArtistItemClickListener(ArtistsFragment fr) {
        fragment = fr;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        Cursor c = (Cursor) adapter.getItemAtPosition(position);

        String artistId = c.getString(c.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID));
        String artistName = c.getString(c.getColumnIndex(MediaStore.Audio.Media.ARTIST));

        MediaItem item = new MediaItem();
        // The cursor values are copied unchanged into two fields each: the artist id into title
        // and data, the artist name into album and date-added.
        item.setTitle(artistId);
        item.setAlbum(artistName);
        item.setDateAdded(artistName);
        item.setData(artistId);
        fragment.openNewWindow(BrowseCategory.MEDIA_ARTIST, item);
    }
}
