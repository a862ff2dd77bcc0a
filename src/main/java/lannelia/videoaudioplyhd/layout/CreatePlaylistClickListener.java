/*
 * Checks the name typed into MakePlaylistActivity and returns it to the caller as the
 * EXTRA_ALBUM_TITLE extra with RESULT_OK, which the caller's onActivityResult reads to start
 * creating the playlist.
 */
package lannelia.videoaudioplyhd.layout;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import lannelia.videoaudioplyhd.R;

class CreatePlaylistClickListener implements View.OnClickListener {
    final MakePlaylistActivity activity;

    CreatePlaylistClickListener(MakePlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String newPlaylist = activity.playlistInput.getText().toString();
        // An empty field shows a toast and keeps the activity open, so an empty name is never
        // returned.
        if (newPlaylist == null || newPlaylist.length() <= 0) {
            Toast.makeText(activity, R.string.empty_field, Toast.LENGTH_LONG).show();
            return;
        }
        activity.setResult(Activity.RESULT_OK, new Intent()
                .putExtra("EXTRA_ALBUM_TITLE", newPlaylist));
        activity.finish();
    }
}
