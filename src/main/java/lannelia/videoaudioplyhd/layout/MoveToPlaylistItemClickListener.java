/*
 * Reads the playlist_name column of the tapped row and asks the single-track add activity to add
 * its track there through addTrackToPlaylist.
 */
package lannelia.videoaudioplyhd.layout;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class MoveToPlaylistItemClickListener implements AdapterView.OnItemClickListener {
    final MoveToPlaylistActivity activity;

    MoveToPlaylistItemClickListener(MoveToPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item must be a Cursor, so the list needs a cursor-based adapter, with the cursor on
        // the tapped row.
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);

        // A null item means nothing is added.
        if (cursor != null) {
            String playlistName = cursor.getString(cursor.getColumnIndex("playlist_name"));

            activity.addTrackToPlaylist(playlistName);
        }
    }
}
