/*
 * Keeps the controls panel up while it is being touched. A press makes the panel visible again and
 * cancels any pending hide action. A release schedules that shared hide action five seconds later.
 */
package lannelia.videoaudioplyhd.player_video;

import android.view.MotionEvent;
import android.view.View;

class ControlsTouchListener implements View.OnTouchListener {

	final VideoController controller;
	final Runnable hideAction;

	ControlsTouchListener(VideoController videoController, Runnable action) {
		controller = videoController;
		hideAction = action;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Only UP and DOWN are handled; MOVE and CANCEL leave the pending hide as it is.
		if (event.getAction() == MotionEvent.ACTION_UP)
			controller.handler.postDelayed(hideAction, 5000L);
		else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			controller.controlsView.clearAnimation();
			controller.controlsView.setVisibility(View.VISIBLE);
			controller.handler.removeCallbacks(hideAction);
		}

		// Returning false leaves the touch unconsumed, so the view's own touch handling still
		// runs.
		return false;

	}

}
