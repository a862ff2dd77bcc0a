/*
 * Click handler that seeks forward through the controller and then calls its show with 3000.
 */
package lannelia.videoaudioplyhd.player_video;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {

	final VideoController controller;

	ForwardClickListener(VideoController videoController) {
		controller = videoController;
	}

	@Override
	public void onClick(View v) {
		controller.seekForward();
		controller.show(3000);
	}

}
