/*
 * Click listener whose handler does nothing. Attaching it makes a view clickable while having no
 * effect.
 */
package lannelia.videoaudioplyhd.base;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final BasePlayerActivity activity;

    NoOpClickListener(final BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // do nothing
    }
}
