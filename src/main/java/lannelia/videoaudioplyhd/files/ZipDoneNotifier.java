/*
 * Reports the result of a ZipTask. When success is set, a long toast gives the item count, archive
 * name and destination folder; otherwise a short cannot-zip message is shown.
 */
package lannelia.videoaudioplyhd.files;

import android.content.res.Resources;
import android.widget.Toast;

import lannelia.videoaudioplyhd.R;

class ZipDoneNotifier implements Runnable {
    final ZipTask task;

    ZipDoneNotifier(ZipTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Resources res = task.activity.getResources();
        // Only the success flag chooses the text, so a zero fileCount still gets the success
        // wording if success is true.
        Toast.makeText(task.activity,
                task.success
                        ? (task.fileCount + " " + res.getString(R.string.items) + " " + res.getString(R.string.added_to_the_archive)) +
                        ":\n" + task.zipName + "\n" + task.activity.getString(R.string.msg_start_scanning_folder) + task.destFolder
                        : task.activity.getString(R.string.cannot_zip_files), task.success ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();

    }
}
