/*
 * Reports an UnzipTask's outcome on the handler thread. On success, a long toast names the target
 * folder and says scanning starts there; otherwise a short failure toast is shown.
 */
package lannelia.videoaudioplyhd.files;

import android.content.res.Resources;
import android.widget.Toast;

import lannelia.videoaudioplyhd.R;

class UnzipResultToast implements Runnable {
    final UnzipTask task;

    UnzipResultToast(UnzipTask unzipTask) {
        this.task = unzipTask;
    }

    @Override
    public void run() {
        Toast toast;
        Resources resources = task.context.getResources();
        // Read after the worker thread set it, because the task posts this runnable only after
        // unzip has returned or thrown.
        if (task.success) {
            String message = resources.getString(R.string.unzip_completed) + ":\n"
                    + task.targetDir + "\n"
                    + task.context.getString(R.string.msg_start_scanning_folder) + task.targetDir;

            toast = Toast.makeText(task.context, message, Toast.LENGTH_LONG);
        } else {
            toast = Toast.makeText(task.context, R.string.cannot_unzip_files, Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
