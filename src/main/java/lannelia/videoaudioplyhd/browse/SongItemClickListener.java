/*
 * Handles a tap on a song row. In selection mode it toggles that row's selection; otherwise it
 * asks the fragment to build a track list from the cursor at that position and play it starting
 * there.
 */
package lannelia.videoaudioplyhd.browse;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import lannelia.videoaudioplyhd.model.MediaItem;

import java.util.ArrayList;

class SongItemClickListener implements AdapterView.OnItemClickListener {
    final SongsFragment fragment;

    SongItemClickListener(SongsFragment fr) {
        fragment = fr;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.adapter.isSelectMode()) {
            fragment.adapter.toggleSelection(view);
        } else {
            Cursor c = (Cursor) parent.getItemAtPosition(position);
            ArrayList<MediaItem> tracks = fragment.buildTrackList(position, c);
            fragment.playTracks(tracks, position);
        }
    }
}
