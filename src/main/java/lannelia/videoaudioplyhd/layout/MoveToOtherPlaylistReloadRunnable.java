/*
 * Reacts on the single-track move activity's handler to the outcome of a playlist creation
 * attempt.
 */
package lannelia.videoaudioplyhd.layout;

import android.widget.Toast;

import lannelia.videoaudioplyhd.R;

class MoveToOtherPlaylistReloadRunnable implements Runnable {

    final MoveToOtherPlaylistCreateTask task;
    final boolean success;

    MoveToOtherPlaylistReloadRunnable(MoveToOtherPlaylistCreateTask task, boolean success) {
        this.task = task;
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {
            // Restarting loader 12345 with the activity as callbacks makes LoaderManager build a
            // new loader through the activity, so the list picks up the new playlist.
            this.task.activity.getLoaderManager().restartLoader(12345, null, this.task.activity);
        } else {
            // On failure a long toast is shown with the task's context, and the list is not
            // reloaded.
            Toast.makeText(this.task.context, R.string.playlist_created_fail, Toast.LENGTH_LONG).show();
        }
    }
}
