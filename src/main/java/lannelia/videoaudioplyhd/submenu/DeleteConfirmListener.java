/*
 * Confirm handler for deleting a media file: it asks PlaylistStore to delete the host's current
 * item and finishes the host when that succeeds.
 */
package lannelia.videoaudioplyhd.submenu;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.db.PlaylistStore;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final Activity activity;

    final MediaFileActivity host;

    final String path;

    DeleteConfirmListener(MediaFileActivity mediaFileActivity, Activity activity, String path) {
        this.host = mediaFileActivity;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // deleteMedia gets the host's media type and track id plus the file path; a false
            // result and any thrown exception both end in the same cannot-delete toast, and the
            // host stays open.
            if (PlaylistStore.deleteMedia(this.activity, this.host.mediaType, this.host.trackPath, this.path)) {
                this.host.finish();
                return;
            }
            Toast.makeText(this.activity, R.string.cannot_delete_file, Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            Toast.makeText(this.activity, R.string.cannot_delete_file, Toast.LENGTH_SHORT).show();
        }
    }
}
