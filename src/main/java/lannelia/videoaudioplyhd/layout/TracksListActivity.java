/*
 * Shows the music player's current play queue as a list, titled with the current item's
 * getDateAdded value and scrolled to the playing position. A row tap goes to TrackClickListener
 * and the close view to CloseClickListener. An ACTION_UPDATE_PLAYING_ROW broadcast goes to
 * TracksReceiver, which writes playingPosition, titleView, listView and adapter directly.
 */
package lannelia.videoaudioplyhd.layout;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.adapter.TrackListAdapter;
import lannelia.videoaudioplyhd.app.MyApp;
import lannelia.videoaudioplyhd.app.ThemeResources;
import lannelia.videoaudioplyhd.model.MediaItem;
import lannelia.videoaudioplyhd.player_music.PlayQueue;

public class TracksListActivity extends Activity {
    /**
     * Queue index of the playing item. TracksReceiver rewrites it on each update broadcast.
     */
    protected int playingPosition;
    protected TextView titleView;
    protected ArrayAdapter<MediaItem> adapter;
    protected ListView listView;
    protected TextView closeView;
    protected IntentFilter intentFilter = new IntentFilter("ACTION_UPDATE_PLAYING_ROW");
    protected BroadcastReceiver receiver = new TracksReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, which is the latest point at which a window feature can be
        // requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tracks_list);
        // Registered before the early-exit checks, so onDestroy's unregisterReceiver always has a
        // matching registration, even when the activity finishes straight away.
        registerReceiver(receiver, intentFilter);
        PlayQueue queue = MyApp.getInstance().getMusicPlayer().getPlayQueue();
        // With no queue or no current item there is nothing to list, so the activity closes and
        // returns before any view is set up.
        if (queue == null) {
            finish();
            return;
        }
        MediaItem item = queue.getCurrentItem();
        if (item == null) {
            finish();
            return;
        }

        this.playingPosition = queue.getPosition();
        this.titleView = (TextView) findViewById(R.id.title);
        titleView.setBackgroundColor(ThemeResources.blackColor);
        titleView.setText(item.getDateAdded());

        this.listView = (ListView) findViewById(R.id.list);
        this.closeView = (TextView) findViewById(R.id.close);
        closeView.setTextColor(ThemeResources.blackColor);
        closeView.setOnClickListener(new CloseClickListener(this));

        adapter = new TrackListAdapter(this);
        // Items are added in queue order, so a row's position equals its queue index. For example,
        // the third row is position 2 and maps to queue item 2.
        for (MediaItem mediaItem : queue.getItems()) {
            adapter.add(mediaItem);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TrackClickListener(this));
        // Scrolls the list so the playing row is shown when the screen opens.
        listView.setSelection(playingPosition);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
