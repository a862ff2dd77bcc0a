/*
 * Reacts on the single-track add activity's handler to a playlist creation attempt.
 */
package lannelia.videoaudioplyhd.layout;

import android.widget.Toast;

import lannelia.videoaudioplyhd.R;

class MoveToPlaylistReloadRunnable implements Runnable {

    final MoveToPlaylistCreateTask task;
    final boolean success;

    MoveToPlaylistReloadRunnable(MoveToPlaylistCreateTask task, boolean success) {
        this.task = task;
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {
            // Restarting loader 12345 with the activity as callbacks has LoaderManager build a new
            // loader, so the list shows the new playlist.
            task.activity.getLoaderManager().restartLoader(12345, null, task.activity);
        } else {
            // On failure a long toast is shown with the task's context.
            Toast.makeText(task.context, R.string.playlist_created_fail, Toast.LENGTH_LONG).show();
        }
    }
}
