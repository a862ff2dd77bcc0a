/*
 * On the activity's handler, shows a short toast joining the track's getDateAdded() value and the
 * added_in_playlist string when the add succeeded, then finishes the activity.
 */
package lannelia.videoaudioplyhd.layout;

import android.widget.Toast;

import lannelia.videoaudioplyhd.R;

class MoveToPlaylistResultRunnable implements Runnable {

    final MoveToPlaylistAddTask task;
    final boolean success;

    MoveToPlaylistResultRunnable(MoveToPlaylistAddTask task, boolean success) {
        this.task = task;
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {
            Toast.makeText(task.activity, task.activity.track.getDateAdded() + " " + task.activity.getResources().getString(R.string.added_in_playlist), Toast.LENGTH_SHORT).show();
        }

        // Finishing also happens on failure, and no result code is set here.
        task.activity.finish();
    }
}
