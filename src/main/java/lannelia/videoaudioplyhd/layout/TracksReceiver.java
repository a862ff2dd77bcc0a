/*
 * Keeps TracksListActivity in step with playback. On each broadcast it reads the player's play
 * queue, stores the new position in the activity, retitles the list with the current item's
 * getDateAdded value, moves the selection and makes the rows redraw.
 */
package lannelia.videoaudioplyhd.layout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import lannelia.videoaudioplyhd.app.MyApp;
import lannelia.videoaudioplyhd.player_music.PlayQueue;

class TracksReceiver extends BroadcastReceiver {
    final TracksListActivity activity;

    TracksReceiver(TracksListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("ListTracksActivity", "onReceive");
        PlayQueue playQueue = MyApp.getInstance().getMusicPlayer().getPlayQueue();
        // Without a queue the activity's state is left unchanged.
        if (playQueue == null) {
            return;
        }
        activity.playingPosition = playQueue.getPosition();
        activity.titleView.setText(playQueue.getCurrentItem().getDateAdded());
        activity.listView.setSelection(activity.playingPosition);
        // Makes the list rebind its visible rows, so they reflect the new playing position.
        activity.adapter.notifyDataSetChanged();
    }
}
