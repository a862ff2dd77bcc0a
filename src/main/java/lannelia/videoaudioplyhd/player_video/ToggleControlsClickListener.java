/*
 * Click handler that flips the controls panel. When the panel is gone it becomes visible and the
 * hide action is rescheduled five seconds out. In any other state it is hidden at once, with any
 * running view animation cleared first.
 */
package lannelia.videoaudioplyhd.player_video;

import android.view.View;

class ToggleControlsClickListener implements View.OnClickListener {
	
	final VideoController controller;
	final Runnable hideAction;
	
	ToggleControlsClickListener(VideoController videoController, Runnable action) {
		controller = videoController;
		hideAction = action;
	}

	@Override
	public void onClick(View v) {
		if (controller.controlsView.getVisibility() == View.GONE) {
			controller.controlsView.setVisibility(View.VISIBLE);
			// Removing before posting leaves a single pending hide, so repeated taps restart the
			// five-second delay rather than stacking.
			controller.handler.removeCallbacks(hideAction);
			controller.handler.postDelayed(hideAction, 5000L);
		}
		else {
			controller.controlsView.clearAnimation();
			controller.controlsView.setVisibility(View.GONE);
		}
	}

}
