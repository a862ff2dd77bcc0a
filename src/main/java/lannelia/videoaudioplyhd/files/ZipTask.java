/*
 * Builds a zip of the given file paths on a worker thread and saves it in destFolder as zipName
 * plus ".zip". It then posts completion notices to the handler and, if the archive was written,
 * rescans destFolder without starting setup.
 */
package lannelia.videoaudioplyhd.files;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

final class ZipTask implements Runnable {
    final String zipName;
    final Handler handler;
    final Activity activity;
    final ArrayList files;
    int fileCount;
    boolean success;
    final String destFolder;

    ZipTask(ArrayList files, String destFolder, String zipName, Handler handler, Activity activity) {
        this.files = files;
        this.destFolder = destFolder;
        this.zipName = zipName;
        this.handler = handler;
        this.activity = activity;
        this.fileCount = files.size();
        this.success = false;
    }

    @Override
    public void run() {
        // For example, destFolder "/sdcard/Music" and zipName "mix" give "/sdcard/Music/mix.zip".
        String zipFilePath = destFolder + File.separator + zipName + ".zip";
        try {
            success = MediaUtils.createZip(zipName, files, zipFilePath);
        } catch (Exception e) {
            e.printStackTrace();
            if (!TextUtils.isEmpty(e.getLocalizedMessage())) {
                handler.post(new ZipErrorToast(this, e));
            }
        }
        // Posted whether or not createZip threw. Runnables on one handler run in order, so this
        // follows any error toast.
        handler.post(new ZipDoneNotifier(this));

        if (success) {
            MediaUtils.scanMediaFile(activity, destFolder, false);
        }
    }
}
