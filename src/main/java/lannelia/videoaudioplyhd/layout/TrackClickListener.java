/*
 * Tells MyPlayerService to skip to the tapped row by sending the skip_to action with the row's
 * position as EXTRA_INDEX, then closes the list. Position works as a queue index because
 * TracksListActivity adds the queue's items to the adapter in queue order.
 */
package lannelia.videoaudioplyhd.layout;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import lannelia.videoaudioplyhd.player_music.MyPlayerService;

class TrackClickListener implements AdapterView.OnItemClickListener {
    final TracksListActivity activity;

    TrackClickListener(TracksListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.startService(new Intent(activity, MyPlayerService.class)
                .setAction("lannelia.videoaudioplyhd.player.skip_to")
                .putExtra("EXTRA_INDEX", position));
        activity.finish();
    }
}
