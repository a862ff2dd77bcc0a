/*
 * Receives playback events from the music player and shows them in the activity's views. Buffer
 * and position go to the progress bar, state changes swap the play/pause icon, and a track change
 * resets the bar and fills in the track texts. The bar works in the same unit as updateProgress.
 * PlayerSeekListener multiplies that value by 1000 to get milliseconds, so the unit is seconds.
 */
package lannelia.videoaudioplyhd.base;

import android.content.Intent;

import lannelia.videoaudioplyhd.app.MyApp;
import lannelia.videoaudioplyhd.app.ThemeResources;
import lannelia.videoaudioplyhd.files.MediaUtils;
import lannelia.videoaudioplyhd.model.MediaItem;
import lannelia.videoaudioplyhd.player_music.MyPlayerService;
import lannelia.videoaudioplyhd.player_music.PlayerCallback;

class PlayerCallbackImpl implements PlayerCallback {
    final BasePlayerActivity activity;

    PlayerCallbackImpl(final BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateBuffer(int progress) {
        // Turns a buffer percentage into bar units. For example, 50 with a max of 240 gives 120.
        int secondaryProgress = (int) (progress / 100f * activity.progressBar.getMax());
        activity.progressBar.setSecondaryProgress(secondaryProgress);
    }

    @Override
    public void onTrackChanged(MediaItem track) {
        // A null track is ignored, leaving the previous track's views in place.
        if (track == null) return;
        String path = track.getData();
        MyApp.getInstance().setCurrentTag(path);

        // The position and bar are reset to zero before the new maximum is set.
        activity.currentTimeView.setText(MediaUtils.formatMinSec(0));
        activity.durationView.setText(MediaUtils.formatTimeString(track.getTrackText()));
        activity.progressBar.setProgress(0);
        activity.progressBar.setMax(track.getTrackNumber());
        // The icon follows the player's current state. If there is no player, the icon is left as
        // it was.
        if (activity.getMusicPlayer() != null) {
            if (activity.getMusicPlayer().isPlaying()) {
                activity.playButton.setImageResource(ThemeResources.pauseIcon);
            } else {
                activity.playButton.setImageResource(ThemeResources.playIcon);
            }
        }

        track.getGenre();

        activity.bindTrack(track);
        activity.titleView.setText(track.getDateAdded());
        activity.artistView.setText(track.getAlbum());
        activity.albumView.setText(track.getDisplayName());
        // Sent after all views are updated, so receivers of this action see the new track already
        // shown.
        activity.sendBroadcast(new Intent("ACTION_UPDATE_PLAYING_ROW"));

        // Refreshes the controls last, after the track texts are set.
        activity.refreshControls();
    }

    @Override
    public void updateProgress(int progress) {
        activity.currentTimeView.setText(MediaUtils.formatMinSec(progress));
        activity.progressBar.setProgress(progress);
    }

    @Override
    public void pausePlayback() {
        if (activity != null) {
            activity.startService(new Intent(activity, MyPlayerService.class).setAction("lannelia.videoaudioplyhd.player.pause"));
        }
    }

    @Override
    public boolean onPlaybackStarted() {
        activity.playButton.setImageResource(ThemeResources.pauseIcon);
        // Always reports true.
        return true;
    }

    @Override
    public void onPlaybackStopped() {
        activity.playButton.setImageResource(ThemeResources.playIcon);
    }

    @Override
    public void onPlaybackPrepared() {
        // A prepared track shows the play icon, not pause, since playback has not started yet.
        activity.playButton.setImageResource(ThemeResources.playIcon);
    }
}
