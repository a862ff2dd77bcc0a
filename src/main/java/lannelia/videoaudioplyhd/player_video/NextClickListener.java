/*
 * Click handler that asks the controller's callbacks to play the next video. It does nothing while
 * no callbacks are attached.
 */
package lannelia.videoaudioplyhd.player_video;

import android.view.View;

class NextClickListener implements View.OnClickListener {

	final VideoController controller;

	NextClickListener(VideoController videoController) {
		controller = videoController;
	}

	@Override
	public void onClick(View v) {
		if (controller.callbacks == null) {
			return;
		}

		controller.callbacks.playNext();
	}

}
