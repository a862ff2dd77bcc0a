/*
 * Finishes TracksListActivity when its close view is clicked; the activity's onDestroy then
 * unregisters its broadcast receiver.
 */
package lannelia.videoaudioplyhd.layout;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final TracksListActivity activity;

    CloseClickListener(TracksListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
