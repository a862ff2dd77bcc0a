/*
 * Asks the activity to refresh its playback controls for every intent it receives. Which actions
 * arrive depends only on how it is registered.
 */
package lannelia.videoaudioplyhd.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
    final BasePlayerActivity activity;

    RefreshReceiver(final BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshControls();
    }
}
