/*
 * Shows the localized message of an exception from one failed move as a long toast in the task's
 * activity.
 */
package lannelia.videoaudioplyhd.files;

import android.widget.Toast;

class MoveErrorToast implements Runnable {
    final MoveTask task;
    final Exception exception;

    MoveErrorToast(MoveTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        Toast.makeText(task.activity, exception.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }
}
