/*
 * Deletes the whole favorite playlist named by the favorite activity, off the UI thread. It then
 * resets the saved favorite spinner position to 0, broadcasts the favorite-update action and
 * finishes the activity; it differs from ClearPlaylistTask only in calling deletePlaylist.
 */
package lannelia.videoaudioplyhd.submenu;

import android.content.Context;
import android.content.Intent;

import lannelia.videoaudioplyhd.db.PlaylistStore;

class DeletePlaylistTask implements Runnable {

    final FavoriteConfirmListener activity;

    DeletePlaylistTask(FavoriteConfirmListener favoriteConfirmListener) {
        this.activity = favoriteConfirmListener;
    }

    @Override
    public void run() {
        PlaylistStore.deletePlaylist(this.activity.activity.getApplicationContext(), this.activity.favoriteActivity.playlistName);
        this.activity.activity.getSharedPreferences("base.MainActivity", Context.MODE_PRIVATE).edit().putInt("SPINNER_POSITION_TYPE_FAVORITE_INT", 0).commit();
        this.activity.activity.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE"));
        this.activity.activity.finish();
    }
}
