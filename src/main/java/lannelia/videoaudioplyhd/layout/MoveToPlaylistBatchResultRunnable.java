package lannelia.videoaudioplyhd.layout;

import android.content.res.Resources;
import android.widget.Toast;

import lannelia.videoaudioplyhd.R;

class MoveToPlaylistBatchResultRunnable implements Runnable {

    final AddTracksRunnable activity;
    final int count;

    MoveToPlaylistBatchResultRunnable(AddTracksRunnable activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {
        if (count > 0) {
            Resources resources = activity.activity.getResources();

            Toast.makeText(activity.activity, count + " " + resources.getString(
            R.string.added_in_playlist_batch), Toast.LENGTH_SHORT).show();
        }
        activity.activity.finish();
    }
}
