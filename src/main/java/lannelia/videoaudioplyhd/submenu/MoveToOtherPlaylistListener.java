/*
 * Click handler that starts MoveToOtherPlaylistActivity for the host's current track, passed as a
 * Parcelable EXTRA_TRACK. It uses request code 40, under which the result returns to the host's
 * onActivityResult.
 */
package lannelia.videoaudioplyhd.submenu;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import lannelia.videoaudioplyhd.layout.MoveToOtherPlaylistActivity;

class MoveToOtherPlaylistListener implements View.OnClickListener {

    final MediaFileActivity host;

    MoveToOtherPlaylistListener(MediaFileActivity mediaFileActivity) {
        this.host = mediaFileActivity;
    }

    @Override
    public void onClick(View v) {
        this.host.startActivityForResult(new Intent(this.host, MoveToOtherPlaylistActivity.class).putExtra("EXTRA_TRACK", (Parcelable) this.host.track), 40);
    }
}
