/*
 * Creates a playlist with the given name through PlaylistStore for the single-track move screen.
 * It posts the boolean outcome to MoveToOtherPlaylistReloadRunnable on that activity's handler,
 * which reloads the playlist list or shows a failure toast.
 */
package lannelia.videoaudioplyhd.layout;

import android.content.Context;

import lannelia.videoaudioplyhd.db.PlaylistStore;

class MoveToOtherPlaylistCreateTask implements Runnable {

    final MoveToOtherPlaylistActivity activity;
    /**
     * Supplies the application context for the store call and the context for the reload
     * runnable's failure toast.
     */
    final Context context;
    final String playlistName;

    MoveToOtherPlaylistCreateTask(MoveToOtherPlaylistActivity activity,
                                  final Context context, final String name) {
        this.activity = activity;
        this.context = context;
        this.playlistName = name;
    }

    @Override
    public void run() {
        boolean success = PlaylistStore.createPlaylist(this.context.getApplicationContext(), this.playlistName);

        // The follow-up is posted so that the loader restart or toast runs on the handler's
        // thread.
        activity.handler.post(new MoveToOtherPlaylistReloadRunnable(this, success));
    }
}
