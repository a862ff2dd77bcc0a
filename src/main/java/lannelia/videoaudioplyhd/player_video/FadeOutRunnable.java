/*
 * Hide action that starts the fade-out animator when the controls panel is visible, and does
 * nothing when the panel is already hidden or gone.
 */
package lannelia.videoaudioplyhd.player_video;

import android.animation.ObjectAnimator;
import android.view.View;

class FadeOutRunnable implements Runnable {
	
	final VideoController controller;
	final ObjectAnimator animator;
	
	FadeOutRunnable(VideoController videoController, ObjectAnimator anim) {
		controller = videoController;
		animator = anim;
	}	

	@Override
	public void run() {
		// This check keeps a delayed post that fires after the panel was hidden from running the
		// fade a second time.
		if (controller.controlsView.getVisibility() == View.VISIBLE) {
			animator.start();
		}
	}

}
