/*
 * Runs when the media scanner finishes a path. It broadcasts a folder-refresh action, relinks any
 * favorites to their file paths through MediaUtils.updateFavorites, and then starts SetupService.
 */
package lannelia.videoaudioplyhd.files;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import lannelia.videoaudioplyhd.service.SetupService;

import java.util.HashMap;

final class FavoriteScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final HashMap favorites;
    final Activity activity;

    FavoriteScanListener(Activity activity, HashMap favorites) {
        this.activity = activity;
        this.favorites = favorites;
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
        // setAction replaces the action given to the Intent constructor, so receivers see only the
        // second action string.
        activity.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FOLDERS").setAction("lannelia.videoaudioplyhd.ACTION_UPDATE_FOLDERS"));
        if (favorites != null && !favorites.isEmpty()) {
            MediaUtils.updateFavorites(activity, favorites);
        }
        activity.startService(new Intent(activity, SetupService.class));
    }
}
