/*
 * Responds to any broadcast it is registered for by posting a RefreshRunnable to the favorites
 * fragment's handler with a one-second delay.
 */
package lannelia.videoaudioplyhd.favorites;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UpdateReceiver extends BroadcastReceiver {

    final FavoriteFragment fragment;

    UpdateReceiver(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each broadcast starts its own chain, so several broadcasts close together each lead to a
        // separate setupTypeSpinner call.
        this.fragment.handler.postDelayed(new RefreshRunnable(this), 1000);
    }
}
