/*
 * Finishes MakePlaylistActivity without setting a result, so a caller that checks for RESULT_OK
 * takes no action.
 */
package lannelia.videoaudioplyhd.layout;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final MakePlaylistActivity activity;

    CancelClickListener(MakePlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
