/*
 * Creates a playlist with the given name through PlaylistStore for the batch add screen. It posts
 * the boolean outcome to MoveToPlaylistBatchReloadRunnable on that activity's handler, which
 * reloads the list or shows a failure toast.
 */
package lannelia.videoaudioplyhd.layout;

import android.content.Context;

import lannelia.videoaudioplyhd.db.PlaylistStore;

class MoveToPlaylistBatchCreateTask implements Runnable {

    final MoveToPlaylistBatchActivity activity;
    /**
     * Supplies the application context for the store and the context for the failure toast.
     */
    final Context context;
    final String playlistName;

    MoveToPlaylistBatchCreateTask(MoveToPlaylistBatchActivity activity,
                                  final Context context, final String name) {
        this.activity = activity;
        this.context = context;
        this.playlistName = name;
    }

    @Override
    public void run() {
        boolean success = PlaylistStore.createPlaylist(this.context.getApplicationContext(),
                playlistName);

        // The follow-up is posted so that it runs on the handler's thread rather than on the
        // thread running this task.
        activity.handler.post(new MoveToPlaylistBatchReloadRunnable(this, success));
    }
}
