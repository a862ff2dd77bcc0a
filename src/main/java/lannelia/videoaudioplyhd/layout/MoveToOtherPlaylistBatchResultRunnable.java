/*
 * Ends a batch move on the activity's handler. On success it shows a short toast with the item
 * count and the target playlist and sets RESULT_OK; otherwise it sets RESULT_CANCELED. In both
 * cases it closes the batch activity.
 */
package lannelia.videoaudioplyhd.layout;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.Toast;

import lannelia.videoaudioplyhd.R;

class MoveToOtherPlaylistBatchResultRunnable implements Runnable {
    final MoveToOtherPlaylistBatchAddTask task;
    final boolean success;
    /**
     * In the shown caller this is the same object as task.activity, and here it serves only as the
     * toast's context.
     */
    final MoveToOtherPlaylistBatchActivity activity;
    /**
     * Captured by the add task before its store call.
     */
    final Resources resources;

    MoveToOtherPlaylistBatchResultRunnable(MoveToOtherPlaylistBatchAddTask task,
                                           boolean success,
                                           MoveToOtherPlaylistBatchActivity activity,
                                           Resources resources) {
        this.task = task;
        this.success = success;
        this.activity = activity;
        this.resources = resources;
    }

    @Override
    public void run() {
        int result;

        if (success) {
            // For example, size 5 and playlist Road give the count, the items string, the
            // moved_to_playlist string and Road, joined by single spaces.
            Toast.makeText(this.activity, task.activity.size
                    + " " + this.resources.getString(R.string.items)
                    + " " + this.resources.getString(R.string.moved_to_playlist)
                    + " " + task.playlistName, Toast.LENGTH_SHORT).show();

            result = Activity.RESULT_OK;
        } else {
            result = Activity.RESULT_CANCELED;
        }

        // setResult comes before finish so that the calling activity receives this code.
        task.activity.setResult(result);
        task.activity.finish();
    }
}
