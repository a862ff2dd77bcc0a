/*
 * Creates a playlist with the given name through PlaylistStore and posts the boolean outcome to
 * MoveToOtherPlaylistBatchReloadRunnable on the batch activity's handler. That runnable either
 * reloads the playlist list or shows a failure toast.
 */
package lannelia.videoaudioplyhd.layout;

import android.content.Context;

import lannelia.videoaudioplyhd.db.PlaylistStore;

class MoveToOtherPlaylistBatchCreateTask implements Runnable {

    final MoveToOtherPlaylistBatchActivity activity;
    /**
     * Kept separately from activity because the reload runnable uses it for its failure toast, and
     * its application context is what the store call gets.
     */
    final Context context;
    final String playlistName;

    MoveToOtherPlaylistBatchCreateTask(MoveToOtherPlaylistBatchActivity activity,
                                       Context context, String name) {
        this.activity = activity;
        this.context = context;
        this.playlistName = name;
    }

    @Override
    public void run() {
        boolean success = PlaylistStore.createPlaylist(this.context.getApplicationContext(),
                playlistName);

        // Posting the outcome instead of acting here keeps the loader restart and the toast on the
        // handler's thread.
        activity.handler.post(new MoveToOtherPlaylistBatchReloadRunnable(this, success));
    }
}
