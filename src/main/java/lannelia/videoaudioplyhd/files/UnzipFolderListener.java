/*
 * Waits for a folder choice, then passes the chosen folder, together with the path stored at
 * construction, to MediaUtils.unzipFiles in that order.
 */
package lannelia.videoaudioplyhd.files;

import android.content.Context;
import android.util.Log;

final class UnzipFolderListener implements FolderPicker.FolderSelectListener {
    final Context context;
    final String path;

    UnzipFolderListener(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    @Override
    public void onFolderSelected(String folderPath) {
        Log.i("onChosenDir()", "" + folderPath);
        MediaUtils.unzipFiles(context, folderPath, path);
    }
}
