/*
 * Each tap flips the controls view between shown and hidden. Showing it schedules the hide
 * runnable for 5000 ms later. Hiding it happens at once, with no fade.
 */
package lannelia.videoaudioplyhd.base;

import android.view.View;

class ControlsToggleListener implements View.OnClickListener {
    final BasePlayerActivity activity;
    final Runnable hideRunnable;

    ControlsToggleListener(final BasePlayerActivity activity, final Runnable hideRunnable) {
        this.activity = activity;
        this.hideRunnable = hideRunnable;
    }

    @Override
    public void onClick(View view) {
        if (activity.controlsView.getVisibility() == View.GONE) {
            activity.controlsView.setVisibility(View.VISIBLE);
            // Removing the pending callback first keeps at most one hide queued. Each show then
            // restarts the full 5-second count instead of an older timer cutting it short.
            activity.handler.removeCallbacks(hideRunnable);
            activity.handler.postDelayed(hideRunnable, 5000);
        } else {
            // Stops any running view animation before forcing GONE.
            activity.controlsView.clearAnimation();
            activity.controlsView.setVisibility(View.GONE);
        }
    }
}
