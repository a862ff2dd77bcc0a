/*
 * Redraws a video list's rows when a playing-row broadcast arrives.
 */
package lannelia.videoaudioplyhd.videolist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UpdateReceiver extends BroadcastReceiver {
    final VideoListFragment listFragment;
    UpdateReceiver(VideoListFragment videoListFragment) { this.listFragment = videoListFragment; }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The receiver is registered in onCreate, before onCreateView builds the adapter, so the
        // adapter can still be null here.
        if(listFragment.adapter != null) {
            listFragment.adapter.notifyDataSetChanged();
        }
    }
}
