/*
 * Keeps the controls up while the user touches them. A press cancels any pending hide and makes
 * the controls visible. A release schedules the hide again 5000 ms later. Returning false lets the
 * touched view still handle the event itself.
 */
package lannelia.videoaudioplyhd.base;

import android.view.MotionEvent;
import android.view.View;

class ControlsTouchListener implements View.OnTouchListener {
    final BasePlayerActivity activity;
    final Runnable hideRunnable;

    ControlsTouchListener(final BasePlayerActivity activity, final Runnable hideRunnable) {
        this.activity = activity;
        this.hideRunnable = hideRunnable;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Nothing is removed before this post. The preceding ACTION_DOWN has already cleared
            // the callback, so normally only one hide is pending.
            activity.handler.postDelayed(hideRunnable, 5000);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            activity.controlsView.clearAnimation();
            activity.controlsView.setVisibility(View.VISIBLE);
            activity.handler.removeCallbacks(hideRunnable);
        }
        return false;
    }
}
