/*
 * Shows the localized message of an exception raised while zipping as a long toast in the
 * ZipTask's activity.
 */
package lannelia.videoaudioplyhd.files;

import android.widget.Toast;

class ZipErrorToast implements Runnable {
    final ZipTask task;
    final Exception exception;

    ZipErrorToast(ZipTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        Toast.makeText(task.activity, exception.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }
}
