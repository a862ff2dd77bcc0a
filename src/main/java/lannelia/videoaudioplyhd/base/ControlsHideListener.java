/*
 * Hides the controls view once the fade animation ends. GONE means the faded view takes no layout
 * space and gets no touches. Start, cancel and repeat events are ignored, so a cancelled fade
 * leaves the controls visible.
 */
package lannelia.videoaudioplyhd.base;

import android.animation.Animator;
import android.view.View;

class ControlsHideListener implements Animator.AnimatorListener {
    final BasePlayerActivity activity;

    ControlsHideListener(final BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
            activity.controlsView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
