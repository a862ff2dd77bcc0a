/*
 * Volume seek bar handler. Every progress change, from the user or not, sets the player volume at
 * once. Releasing the thumb saves the value to AppPrefs and updates the mute toggle.
 */
package lannelia.videoaudioplyhd.player_video;

import android.widget.SeekBar;

import lannelia.videoaudioplyhd.app.AppPrefs;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

	final VideoController controller;

	VolumeSeekListener(VideoController videoController) {
		controller = videoController;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// No callbacks null check here, unlike the position seek bar.
		controller.callbacks.setVolume(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar trackBar) {
		int pos = trackBar.getProgress();
		AppPrefs.instance.setVideoVolume(controller.context, pos);
		// A saved 0 leaves the toggle unchecked; any other value checks it.
		controller.muteToggle.setChecked(pos != 0);
	}

}
