/*
 * Extracts an archive on a worker thread with MediaUtils.unzip, then posts toasts to the handler.
 * On success it rescans the target folder from this worker thread.
 */
package lannelia.videoaudioplyhd.files;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

final class UnzipTask implements Runnable {
    final String zipPath;
    final String targetDir;
    final Handler handler;
    final Context context;
    boolean success;

    UnzipTask(String zipPath, String targetDir, Handler handler, Context context) {
        this.zipPath = zipPath;
        this.targetDir = targetDir;
        this.handler = handler;
        this.context = context;
        this.success = false;
    }

    @Override
    public void run() {
        try {
            success = MediaUtils.unzip(zipPath, targetDir);
        } catch (Exception e) {
            e.printStackTrace();
            if (!TextUtils.isEmpty(e.getLocalizedMessage())) {
                // An exception with a message gets its own toast, which comes before the failure
                // toast posted next.
                handler.post(new ErrorToastTask(this, e));
            }
        }
        handler.post(new UnzipResultToast(this));

        // Scanning needs an Activity; with any other Context the files are extracted but not
        // rescanned.
        if (success && (context instanceof Activity)) {
            MediaUtils.scanMediaFile((Activity) context, targetDir, true);
        }
    }
}
