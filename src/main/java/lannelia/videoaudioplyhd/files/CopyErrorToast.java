/*
 * Shows the localized message of one failed copy as a long toast; the task is used only to reach
 * its activity.
 */
package lannelia.videoaudioplyhd.files;

import android.widget.Toast;

class CopyErrorToast implements Runnable {
    final CopyTask task;
    final Exception exception;

    CopyErrorToast(CopyTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        Toast.makeText(task.activity, exception.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }
}
