/*
 * Adds the activity's track to a named playlist through PlaylistStore.addToPlaylist. It posts the
 * boolean outcome to MoveToPlaylistResultRunnable on the activity's handler, which shows a toast
 * on success and closes the screen.
 */
package lannelia.videoaudioplyhd.layout;

import lannelia.videoaudioplyhd.db.PlaylistStore;

class MoveToPlaylistAddTask implements Runnable {

    final MoveToPlaylistActivity activity;
    final String playlistName;

    MoveToPlaylistAddTask(MoveToPlaylistActivity activity, final String playlistName) {
        this.activity = activity;
        this.playlistName = playlistName;
    }

    @Override
    public void run() {
        // activity.track is read when the task runs, so it must be set by then.
        boolean success = PlaylistStore.addToPlaylist(activity.getApplicationContext(), activity.track, this.playlistName);

        activity.handler.post(new MoveToPlaylistResultRunnable(this, success));
    }
}
