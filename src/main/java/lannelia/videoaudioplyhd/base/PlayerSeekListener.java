/*
 * Seeks the music player from the progress bar. Progress is in seconds and is multiplied by 1000
 * to give milliseconds.
 */
package lannelia.videoaudioplyhd.base;

import android.widget.SeekBar;

class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {
    final BasePlayerActivity activity;

    PlayerSeekListener(final BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // while dragging, seek only on every tenth step
        if (fromUser && progress % 10 == 0) activity.getMusicPlayer().seekTo(progress * 1000);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release, the final position is always applied, even if it is not a multiple of ten.
        // For example, 37 seeks to 37000 ms.
        activity.getMusicPlayer().seekTo(seekBar.getProgress() * 1000);
    }
}
