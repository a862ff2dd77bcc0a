/*
 * Opens MakePlaylistActivity for a result when the create button is clicked. The batch activity
 * gets the reply in onActivityResult under request code 3340.
 */
package lannelia.videoaudioplyhd.layout;

import android.content.Intent;
import android.view.View;

class MoveToOtherPlaylistBatchCreateClickListener implements View.OnClickListener {

    final MoveToOtherPlaylistBatchActivity activity;

    MoveToOtherPlaylistBatchCreateClickListener(MoveToOtherPlaylistBatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, MakePlaylistActivity.class);
        // The activity's onActivityResult receives this same request code with the reply.
        activity.startActivityForResult(intent, 3340);
    }
}
