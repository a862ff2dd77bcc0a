package lannelia.videoaudioplyhd.favorites;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UpdateReceiver extends BroadcastReceiver {

    final FavoriteFragment fragment;

    UpdateReceiver(FavoriteFragment paramBaseFragment) {
        this.fragment = paramBaseFragment;
    }

    @Override
    public void onReceive(Context paramContext, Intent paramIntent) {
        this.fragment.handler.postDelayed(new RefreshRunnable(this), 1000);
    }
}
