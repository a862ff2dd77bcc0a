/*
 * A seek bar that controls volume. Every progress change reaches the player at once. Saving the
 * level and updating the sound toggle wait until the user lets go.
 */
package lannelia.videoaudioplyhd.base;

import android.widget.SeekBar;

import lannelia.videoaudioplyhd.app.AppPrefs;

class MuteSeekListener implements SeekBar.OnSeekBarChangeListener {
    final BasePlayerActivity activity;

    MuteSeekListener(final BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so changes made by code also set the player volume.
        activity.getMusicPlayer().setVolume(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        AppPrefs.instance.setVolume(activity, progress);
        // The toggle shows checked for any level above zero. For example, releasing at 0 unchecks
        // it, and releasing at 3 checks it.
        activity.soundButton.setChecked(progress != 0);
    }
}
