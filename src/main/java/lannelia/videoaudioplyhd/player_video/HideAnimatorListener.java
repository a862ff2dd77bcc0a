/*
 * Listener on the fade-out animation that sets the controls panel to GONE when the animation ends.
 * The other three callbacks are empty.
 */
package lannelia.videoaudioplyhd.player_video;

import android.animation.Animator;
import android.view.View;

class HideAnimatorListener implements Animator.AnimatorListener {
	
	final VideoController controller;
	
	HideAnimatorListener(VideoController videoController) {
		controller = videoController;
	}

	@Override
	public void onAnimationCancel(Animator arg0) {
	}

	@Override
	public void onAnimationEnd(Animator arg0) {
		// An Animator also calls onAnimationEnd after a cancel, so a cancelled fade still removes
		// the panel from layout.
		controller.controlsView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animator arg0) {		
	}

	@Override
	public void onAnimationStart(Animator arg0) {		
	}

}
