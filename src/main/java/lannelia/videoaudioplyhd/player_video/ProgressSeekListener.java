/*
 * Seek bar handler for the playback position. User drags map the bar's progress onto the duration
 * and seek there, updating the time label. Touch start and stop bracket the drag: they set and
 * clear the controller's dragging flag and remove, then resend, message 2 on its handler.
 */
package lannelia.videoaudioplyhd.player_video;

import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

	final VideoController controller;

	ProgressSeekListener(VideoController videoController) {
		controller = videoController;
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {

		if (controller.callbacks == null) {
			return;
		}

		if (!fromuser)

			// Only user drags seek the video.
			return;

		// Progress is read as thousandths of the duration. The long cast keeps the product from
		// overflowing int. For example, duration 600000 ms at progress 500 gives 300000 ms.
		long newposition = (long) controller.callbacks.getDuration() * progress / 1000L;
		controller.callbacks.seekTo((int) newposition);
		if (controller.currentTimeView != null)
			controller.currentTimeView.setText(VideoController.formatTime(controller, (int) newposition));
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
		// show gets 3600000, one hour in milliseconds, while the thumb is held and 3000 after
		// release.
		controller.show(3600000);
		controller.dragging = true;
		// Removing message 2 here and sending it again on release keeps it paused for the length
		// of the drag.
		controller.handler.removeMessages(2);
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		controller.dragging = false;
		// Progress and the play/pause state are refreshed before the controls are shown again.
		controller.setProgress();
		controller.updatePausePlay();
		controller.show(3000);
		controller.handler.sendEmptyMessage(2);
	}
}
