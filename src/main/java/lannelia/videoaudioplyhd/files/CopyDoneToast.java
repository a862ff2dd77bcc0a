/*
 * Shows the result of a CopyTask after its loop ends. When at least one file was copied, a long
 * toast gives the count and the destination folder; when none were, a short cannot-copy toast is
 * shown.
 */
package lannelia.videoaudioplyhd.files;

import android.content.res.Resources;
import android.widget.Toast;

import lannelia.videoaudioplyhd.R;

class CopyDoneToast implements Runnable {
    final CopyTask task;

    CopyDoneToast(CopyTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Resources res = task.activity.getResources();
        // With three files copied, the text is the count, the items label, the copied label, the
        // destination path, and then the scanning message with the path repeated.
        Toast.makeText(task.activity,
                task.fileCount > 0
                        ? (task.fileCount + " " + res.getString(R.string.items) + " "
                        + res.getString(R.string.copied_to_folder) +
                        ":\n" + task.destPath + "\n" + task.activity.getString(R.string.msg_start_scanning_folder) + task.destPath)
                        : task.activity.getString(R.string.cannot_copy_files),
                task.fileCount > 0 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();

    }
}
