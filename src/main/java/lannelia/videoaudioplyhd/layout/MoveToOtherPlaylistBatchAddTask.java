/*
 * Moves the batch activity's selected ids of the given type into a named playlist in one
 * PlaylistStore call. It then posts the boolean outcome, the activity and its Resources to
 * MoveToOtherPlaylistBatchResultRunnable on the activity's handler.
 */
package lannelia.videoaudioplyhd.layout;

import android.content.res.Resources;

import lannelia.videoaudioplyhd.db.PlaylistStore;

class MoveToOtherPlaylistBatchAddTask implements Runnable {

    final MoveToOtherPlaylistBatchActivity activity;
    final String playlistName;

    MoveToOtherPlaylistBatchAddTask(MoveToOtherPlaylistBatchActivity activity, final String playlistName) {
        this.activity = activity;
        this.playlistName = playlistName;
    }

    @Override
    public void run() {
        // Resources are fetched before the store call and passed along, so the result runnable can
        // build its message without fetching them again.
        Resources resources = this.activity.getResources();
        // ids and type are read from the activity when the task runs, so any change made before
        // then is included.
        final boolean success = PlaylistStore.moveTracksToPlaylist(activity.getApplicationContext(), this.activity.ids,
                this.activity.type, this.playlistName);

        activity.handler.post(new MoveToOtherPlaylistBatchResultRunnable(this, success, this.activity, resources));
    }
}
