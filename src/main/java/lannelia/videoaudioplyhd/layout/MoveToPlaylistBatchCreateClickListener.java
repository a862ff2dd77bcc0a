/*
 * Opens MakePlaylistActivity for a result from the batch add screen. The reply returns to that
 * activity's onActivityResult with request code 33430.
 */
package lannelia.videoaudioplyhd.layout;

import android.content.Intent;
import android.view.View;

class MoveToPlaylistBatchCreateClickListener implements View.OnClickListener {

    final MoveToPlaylistBatchActivity activity;

    MoveToPlaylistBatchCreateClickListener(MoveToPlaylistBatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, MakePlaylistActivity.class);
        // This code differs from the 3340 used by the other shown create buttons, so a check for
        // one value will not match the other.
        activity.startActivityForResult(intent, 33430);
    }
}
