/*
 * Creates a playlist with the given name through PlaylistStore for the single-track add screen. It
 * posts the boolean outcome to MoveToPlaylistReloadRunnable on that activity's handler, which
 * reloads the list or shows a failure toast.
 */
package lannelia.videoaudioplyhd.layout;

import android.content.Context;

import lannelia.videoaudioplyhd.db.PlaylistStore;

class MoveToPlaylistCreateTask implements Runnable {

    final MoveToPlaylistActivity activity;
    /**
     * Supplies the application context for the store call and the context for the failure toast.
     */
    final Context context;
    final String playlistName;

    MoveToPlaylistCreateTask(MoveToPlaylistActivity activity,
                             final Context context, final String name) {
        this.activity = activity;
        this.context = context;
        this.playlistName = name;
    }

    @Override
    public void run() {
        boolean success = PlaylistStore.createPlaylist(this.context.getApplicationContext(), this.playlistName);

        // Posting keeps the follow-up on the handler's thread.
        activity.handler.post(new MoveToPlaylistReloadRunnable(this, success));
    }
}
