/*
 * Copies each listed path into one destination folder and counts the successes. It then posts a
 * summary toast through the handler, and starts a media scan of the destination if at least one
 * copy worked. Failures are logged per file, and those with a message are also posted as separate
 * error toasts.
 */
package lannelia.videoaudioplyhd.files;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

final class CopyTask implements Runnable {
    final ArrayList files;
    final File destFolder;
    final Handler handler;
    final Activity activity;
    final String destPath;
    int fileCount;

    CopyTask(ArrayList files, File destFolder, Handler handler, Activity activity, String destPath) {
        this.files = files;
        this.destFolder = destFolder;
        this.handler = handler;
        this.activity = activity;
        this.destPath = destPath;
        fileCount = 0;
    }

    @Override
    public void run() {
        for (Object path : files) {
            try {
                // A non-String entry throws ClassCastException here, which the catch absorbs like
                // any failed copy, so the loop goes on.
                FileUtils.copyFileToDirectory(new File((String) path), destFolder, false);

                fileCount++;
            } catch (Exception e) {
                e.printStackTrace();
                if (!TextUtils.isEmpty(e.getLocalizedMessage())) {
                    handler.post(new CopyErrorToast(this, e));
                }
            }
        }

        handler.post(new CopyDoneToast(this));
        if (fileCount > 0) {
            MediaUtils.scanMediaFile(activity, destPath, true);
        }
    }
}
