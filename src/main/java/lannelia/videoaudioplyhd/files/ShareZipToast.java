/*
 * Runs after ShareZipTask finishes. On success it offers the archive to other apps through an
 * ACTION_SEND intent; otherwise it shows a short toast saying whether zipping or sharing failed.
 */
package lannelia.videoaudioplyhd.files;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.Toast;

import lannelia.videoaudioplyhd.R;

import java.io.File;
import java.net.URLConnection;

class ShareZipToast implements Runnable {
    final ShareZipTask task;
    final String zipPath;

    ShareZipToast(ShareZipTask task, String zipPath) {
        this.task = task;
        this.zipPath = zipPath;
    }

    @Override
    public void run() {
        Resources res = task.activity.getResources();
        if (task.success) {
            File file = new File(zipPath);
            if (file.exists()) {
                String path = file.getAbsolutePath();

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Share zip file.");
                // The MIME type is guessed from the file name's extension alone, without opening
                // the file.
                shareIntent.setType(URLConnection.guessContentTypeFromName(path));
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + path));
                // The intent is started only if some app can handle it, and the early return skips
                // the cannot-share toast.
                if (MediaUtils.canHandleIntent(task.activity, shareIntent)) {
                    task.activity.startActivity(shareIntent);
                    return;
                }
            }
            // Reached when the archive file is missing or no app accepts the intent.
            Toast.makeText(task.activity, R.string.cannot_share, Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(task.activity, R.string.cannot_zip_files, Toast.LENGTH_SHORT).show();
        }

    }
}
