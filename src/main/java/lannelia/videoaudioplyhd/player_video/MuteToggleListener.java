/*
 * Mute toggle handler. Checked means sound on: the player gets the saved video volume from
 * AppPrefs, and both the toggle and the separate mute icon show the sound icon. Unchecked sets the
 * volume to 0 and shows the sound-off icon on both.
 */
package lannelia.videoaudioplyhd.player_video;

import android.widget.CompoundButton;

import lannelia.videoaudioplyhd.app.AppPrefs;
import lannelia.videoaudioplyhd.app.ThemeResources;

class MuteToggleListener implements CompoundButton.OnCheckedChangeListener {

	final VideoController controller;

	MuteToggleListener(VideoController videoController) {
		controller = videoController;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// setVolume divides the value by 100 to get the player level, so a saved 50 plays at
			// 0.5.
			controller.callbacks.setVolume(AppPrefs.getVideoVolume());
			controller.muteToggle.setButtonDrawable(ThemeResources.soundIcon);
			controller.muteIcon.setImageResource(ThemeResources.soundIcon);
		} else {
			controller.callbacks.setVolume(0);
			controller.muteIcon.setImageResource(ThemeResources.soundOffIcon);
			controller.muteToggle.setButtonDrawable(ThemeResources.soundOffIcon);
		}
	}

}
