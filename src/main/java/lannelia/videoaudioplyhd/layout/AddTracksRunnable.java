/*
 * Runs on a worker thread started by MoveToPlaylistBatchActivity.addTracksToPlaylist. It writes
 * the activity's tracks list and type into the named playlist through PlaylistStore, then posts
 * the integer result back through the activity's handler to MoveToPlaylistBatchResultRunnable.
 */
package lannelia.videoaudioplyhd.layout;

import lannelia.videoaudioplyhd.db.PlaylistStore;

class AddTracksRunnable implements Runnable {
    final MoveToPlaylistBatchActivity activity;
    final String playlistName;

    AddTracksRunnable(MoveToPlaylistBatchActivity activity, String playlistName) {
        this.activity = activity;
        this.playlistName = playlistName;
    }

    @Override
    public void run() {
        int result = PlaylistStore.addTracksToPlaylist(activity.getApplicationContext(), activity.tracks, playlistName, activity.type);
        activity.handler.post(new MoveToPlaylistBatchResultRunnable(this, result));
    }
}
