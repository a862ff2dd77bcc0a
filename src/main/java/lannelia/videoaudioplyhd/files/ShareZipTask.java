/*
 * Builds a zip of the given files and then always posts ShareZipToast, which either shares the
 * archive or reports the failure, depending on success. A successful archive also triggers a
 * rescan of its folder.
 */
package lannelia.videoaudioplyhd.files;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

final class ShareZipTask implements Runnable {
    final ArrayList files;
    final String destFolder;
    final String zipName;
    final Handler handler;
    final Activity activity;
    int fileCount;
    boolean success;

    ShareZipTask(ArrayList files, String destFolder, String name, Handler handler, Activity activity) {
        this.files = files;
        this.destFolder = destFolder;
        this.zipName = name;
        this.handler = handler;
        this.activity = activity;
        // This is the number of entries handed in, not the number that ended up in the archive.
        fileCount = files.size();
        success = false;
    }

    @Override
    public void run() {
        // For folder /sdcard/Music and name mix, the archive path is /sdcard/Music/mix.zip.
        String zipPath = destFolder + File.separator
                + zipName
                + ".zip";
        Log.i("|||", "" + zipPath);
        try {
            success = MediaUtils.createZip(zipName, files, zipPath);
        } catch (Exception e) {
            e.printStackTrace();
            if (!TextUtils.isEmpty(e.getLocalizedMessage())) {
                handler.post(new ShareZipErrorToast(this, e));
            }
        }

        // Posted even after an error toast, so the user then also sees the cannot-zip message,
        // because success stays false.
        handler.post(new ShareZipToast(this, zipPath));
        if (success) {
            MediaUtils.scanMediaFile(activity, destFolder, false);

        }
    }
}
