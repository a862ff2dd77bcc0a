/*
 * Starts the fade that hides the player controls, but only if they are still visible when this
 * runs. If the controls were already hidden by other means, it does nothing.
 */
package lannelia.videoaudioplyhd.base;

import android.animation.ObjectAnimator;
import android.view.View;

class ControlsAutoHideRunner implements Runnable {
    final BasePlayerActivity activity;
    final ObjectAnimator animator;

    ControlsAutoHideRunner(final BasePlayerActivity activity, final ObjectAnimator animator) {
        this.activity = activity;
        this.animator = animator;
    }

    @Override
    public void run() {
        if (activity.controlsView.getVisibility() == View.VISIBLE) {
            animator.start();
        }
    }
}
