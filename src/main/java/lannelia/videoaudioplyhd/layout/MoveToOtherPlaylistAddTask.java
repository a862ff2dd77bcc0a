/*
 * Moves the activity's single track into a named playlist through PlaylistStore. It then hands the
 * boolean outcome to MoveToOtherPlaylistResultRunnable on the activity's handler, which reports
 * the outcome and closes the screen.
 */
package lannelia.videoaudioplyhd.layout;

import lannelia.videoaudioplyhd.db.PlaylistStore;

class MoveToOtherPlaylistAddTask implements Runnable {

    final MoveToOtherPlaylistActivity activity;
    final String playlistName;

    MoveToOtherPlaylistAddTask(MoveToOtherPlaylistActivity activity, final String playlistName) {
        this.activity = activity;
        this.playlistName = playlistName;
    }

    @Override
    public void run() {
        // activity.track is read when the task runs, not when it is built, so the track must
        // already be set by then.
        boolean success = PlaylistStore.moveTrackToPlaylist(activity.getApplicationContext(), activity.track, this.playlistName);

        activity.handler.post(new MoveToOtherPlaylistResultRunnable(this, success));
    }
}
