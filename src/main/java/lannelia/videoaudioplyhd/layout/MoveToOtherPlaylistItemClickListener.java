/*
 * Reads the playlist_name column of the tapped row and asks the single-track move activity to move
 * its track there through addTrackToPlaylist.
 */
package lannelia.videoaudioplyhd.layout;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class MoveToOtherPlaylistItemClickListener implements AdapterView.OnItemClickListener {
    final MoveToOtherPlaylistActivity activity;

    MoveToOtherPlaylistItemClickListener(MoveToOtherPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item must be a Cursor, so the list has to be backed by a cursor-based adapter, with
        // the cursor positioned on the tapped row.
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);

        // A null item means no move is started.
        if (cursor != null) {
            String playlistName = cursor.getString(cursor.getColumnIndex("playlist_name"));

            activity.addTrackToPlaylist(playlistName);
        }
    }
}
