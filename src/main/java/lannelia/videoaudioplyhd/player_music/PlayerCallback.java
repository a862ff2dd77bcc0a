package lannelia.videoaudioplyhd.player_music;

import lannelia.videoaudioplyhd.model.MediaItem;

/**
 * What the music player reports to the screen that shows it (MyApp.setPlayerCallback).
 */
public interface PlayerCallback {

    void updateBuffer(int percent);

    void onTrackChanged(MediaItem track);

    /**
     * Receives whole seconds: a position of 90500 ms arrives as 90.
     */
    void updateProgress(int seconds);

    void pausePlayback();

    boolean onPlaybackStarted();

    void onPlaybackStopped();

    void onPlaybackPrepared();
}
