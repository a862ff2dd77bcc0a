/*
 * Closes the batch add screen on the activity's handler, first showing a short toast when at least
 * one track was added. For example, a count of 3 shows 3 followed by the added_in_playlist_batch
 * string.
 */
package lannelia.videoaudioplyhd.layout;

import android.content.res.Resources;
import android.widget.Toast;

import lannelia.videoaudioplyhd.R;

class MoveToPlaylistBatchResultRunnable implements Runnable {

    final AddTracksRunnable task;
    final int count;

    MoveToPlaylistBatchResultRunnable(AddTracksRunnable task, int count) {
        this.task = task;
        this.count = count;
    }

    @Override
    public void run() {
        // A count of zero or less skips the toast but still finishes, and no result code is set
        // here.
        if (count > 0) {
            Resources resources = task.activity.getResources();

            Toast.makeText(task.activity, count + " " + resources.getString(
            R.string.added_in_playlist_batch), Toast.LENGTH_SHORT).show();
        }
        task.activity.finish();
    }
}
