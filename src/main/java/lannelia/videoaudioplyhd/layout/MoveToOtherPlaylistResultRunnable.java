/*
 * Ends a single-track move on the activity's handler. On success it shows a short toast and sets
 * RESULT_OK; otherwise it sets RESULT_CANCELED. In both cases it finishes the activity.
 */
package lannelia.videoaudioplyhd.layout;

import android.app.Activity;
import android.widget.Toast;

import lannelia.videoaudioplyhd.R;

class MoveToOtherPlaylistResultRunnable implements Runnable {

    final MoveToOtherPlaylistAddTask task;
    final boolean success;

    MoveToOtherPlaylistResultRunnable(MoveToOtherPlaylistAddTask task, boolean success) {
        this.task = task;
        this.success = success;
    }

    @Override
    public void run() {
        int result;

        if (success) {
            // The message joins the track's getDateAdded() value, the moved_to_playlist string and
            // the playlist name with single spaces.
            Toast.makeText(this.task.activity, this.task.activity.track.getDateAdded() + " " + this.task.activity.getResources().getString(
                    R.string.moved_to_playlist) + " " + this.task.playlistName, Toast.LENGTH_SHORT).show();
            result = Activity.RESULT_OK;
        } else {
            result = Activity.RESULT_CANCELED;
        }

        // The result is set before finish so that the caller receives it.
        this.task.activity.setResult(result);
        this.task.activity.finish();
    }
}
