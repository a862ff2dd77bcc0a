/*
 * Renames the favorite playlist to the trimmed name from RenameClickListener, off the UI thread.
 * It then broadcasts the favorite-update action and finishes the activity; an exception skips
 * both.
 */
package lannelia.videoaudioplyhd.submenu;

import android.content.Intent;

import lannelia.videoaudioplyhd.db.PlaylistStore;

class RenameTask implements Runnable {

    final String newName;

    final RenameClickListener parent;

    RenameTask(RenameClickListener renameClickListener, String name) {
        this.parent = renameClickListener;
        this.newName = name;
    }

    @Override
    public void run() {
        try {
            PlaylistStore.renamePlaylist(this.parent.activity.getApplicationContext(), this.parent.favoriteActivity.playlistName, this.newName);
            this.parent.activity.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE"));
            this.parent.activity.finish();
        } catch (Exception ex) {
        }
    }
}
