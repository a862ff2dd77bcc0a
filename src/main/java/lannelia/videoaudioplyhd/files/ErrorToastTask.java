/*
 * Shows an exception's localized message as a long toast with the unzip task's context, on
 * whichever thread the runnable is posted to.
 */
package lannelia.videoaudioplyhd.files;

import android.widget.Toast;

class ErrorToastTask implements Runnable {
    final Exception error;
    final UnzipTask task;

    ErrorToastTask(UnzipTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        Toast.makeText(task.context, error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }
}
