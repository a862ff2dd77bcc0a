/*
 * Click handler that seeks backward through the controller and then calls its show with 3000.
 */
package lannelia.videoaudioplyhd.player_video;

import android.view.View;

class RewindClickListener implements View.OnClickListener {

	final VideoController controller;

	RewindClickListener(VideoController videoController) {
		controller = videoController;
	}

	@Override
	public void onClick(View v) {
		controller.seekBackward();
		controller.show(3000);
	}

}
