package lannelia.videoaudioplyhd.files;

import android.widget.Toast;

/**
 * Shows one zip failure. ShareZipTask posts it only when the exception has a non-empty message.
 */
class ShareZipErrorToast implements Runnable {
    final ShareZipTask task;
    final Exception exception;

    ShareZipErrorToast(ShareZipTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        Toast.makeText(task.activity, exception.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }
}
