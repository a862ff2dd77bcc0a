/*
 * Media-scanner callback that broadcasts a folder-refresh action when a scan completes. When built
 * with startSetup true, it also starts SetupService.
 */
package lannelia.videoaudioplyhd.files;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import lannelia.videoaudioplyhd.service.SetupService;

final class FolderScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final boolean startSetup;
    final Activity activity;

    FolderScanListener(Activity activity, boolean startSetup) {
        this.activity = activity;
        this.startSetup = startSetup;
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
        // Only the action passed to setAction is sent, because it overwrites the one given to the
        // constructor.
        activity.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FOLDERS").setAction("lannelia.videoaudioplyhd.ACTION_UPDATE_FOLDERS"));
        if (startSetup) {
            activity.startService(new Intent(activity, SetupService.class));
        }
    }
}
