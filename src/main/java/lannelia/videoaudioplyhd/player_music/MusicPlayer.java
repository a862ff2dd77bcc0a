/*
 * Wraps one MediaPlayer and a PlayQueue. play prepares the queue's current item synchronously and
 * starts it, posting itself as a Runnable that reports progress every second. The prepared flag
 * gates isPlaying, seekTo, stop and togglePlay. Completion advances the queue according to the
 * mode bits in PlayMode, or stops. Events go to the single PlayerCallback set last, on the main
 * looper.
 */
package lannelia.videoaudioplyhd.player_music;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import lannelia.videoaudioplyhd.app.AppPrefs;
import lannelia.videoaudioplyhd.app.MyApp;
import lannelia.videoaudioplyhd.model.MediaItem;

/**
 * The app's one music player (MyApp.getMusicPlayer); MyPlayerService drives it.
 */
public class MusicPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, Runnable {

    // bit 1 = shuffle, bit 2 = repeat
    public enum PlayMode { NORMAL, SHUFFLE, REPEAT, SHUFFLE_AND_REPEAT }

    /**
     * The playback mode's ordinal doubles as a bit mask, so the enum order must not change.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Bound to the main looper, so progress callbacks arrive on the UI thread whichever thread
     * calls play.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayQueue playQueue = new PlayQueue();
    private PlayerCallback callback;
    private PlayMode playMode = PlayMode.NORMAL;
    /**
     * Kept in the range 0 to 100 and scaled to 0 to 1 for MediaPlayer, so 50 becomes 0.5f on both
     * channels.
     */
    private int volume = AppPrefs.getVolume();
    private boolean prepared;

    public MusicPlayer() {
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public void setPlayQueue(PlayQueue playQueue) {
        this.playQueue = playQueue;
    }

    public PlayQueue getPlayQueue() {
        return playQueue;
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    public boolean isPlaying() {
        // The prepared check keeps this false between reset and a successful prepare.
        return prepared && mediaPlayer.isPlaying();
    }

    // plays the current item of the queue from its start
    public void play() {
        MediaItem item = playQueue.getCurrentItem();
        if (item == null) return;
        // Stops the old track's progress ticks before the player is reset.
        handler.removeCallbacks(this);
        // Cleared first, so a failing prepare leaves the player unprepared and togglePlay will try
        // play again.
        prepared = false;
        MyApp.getInstance().setCurrentTag(item.getData());
        if (callback != null) callback.onTrackChanged(item);
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(item.getFolder());
            // Synchronous prepare, so this call blocks until the file is ready or throws.
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) callback.onPlaybackStopped();
            return;
        }
        prepared = true;
        // The stored volume is reapplied after each prepare, because reset drops the previous
        // setting.
        mediaPlayer.setVolume(volume / 100f, volume / 100f);
        if (callback != null) callback.onPlaybackPrepared();
        start();
    }

    private void start() {
        mediaPlayer.start();
        // The first progress report runs right away; run then reposts itself every second.
        handler.post(this);
        if (callback != null) callback.onPlaybackStarted();
    }

    public void pause() {
        if (!isPlaying()) return;
        mediaPlayer.pause();
        handler.removeCallbacks(this);
        if (callback != null) callback.onPlaybackStopped();
    }

    public void togglePlay() {
        // Three cases: playing pauses, prepared but paused resumes in place, and anything else
        // restarts the current item.
        if (isPlaying()) pause();
        else if (prepared) start();
        else play();
    }

    public void stop() {
        handler.removeCallbacks(this);
        // MediaPlayer.stop is only valid after preparation, hence the flag check.
        if (prepared) mediaPlayer.stop();
        prepared = false;
        if (callback != null) callback.onPlaybackStopped();
    }

    public void next() {
        // Passes true as the second argument where onCompletion passes the repeat bit.
        if (playQueue.moveToNext(isShuffle(), true)) play();
    }

    public void previous() {
        if (playQueue.moveToPrevious()) play();
    }

    public void skipTo(int index) {
        playQueue.setPosition(index);
        play();
    }

    public void seekTo(int ms) {
        // Seeks before preparation are dropped.
        if (prepared) mediaPlayer.seekTo(ms);
    }

    public void setVolume(int volume) {
        this.volume = volume;
        // Also stored, so the next play applies it again after its prepare.
        mediaPlayer.setVolume(volume / 100f, volume / 100f);
    }

    public void toggleShuffle() {
        // XOR 1 flips the shuffle bit: NORMAL (0) becomes SHUFFLE (1), and REPEAT (2) becomes
        // SHUFFLE_AND_REPEAT (3).
        playMode = PlayMode.values()[playMode.ordinal() ^ 1];
    }

    public void toggleRepeat() {
        // XOR 2 flips the repeat bit: SHUFFLE (1) becomes SHUFFLE_AND_REPEAT (3), and back.
        playMode = PlayMode.values()[playMode.ordinal() ^ 2];
    }

    private boolean isShuffle() {
        return (playMode.ordinal() & 1) != 0;
    }

    private boolean isRepeat() {
        return (playMode.ordinal() & 2) != 0;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (playQueue.moveToNext(isShuffle(), isRepeat())) play();
        else stop();
        // Runs after either branch, so the service hears about both a new track and a stop.
        MyPlayerService.notifyChange(MyApp.getInstance());
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (callback != null) callback.updateBuffer(percent);
    }

    // progress, once a second while playing
    @Override
    public void run() {
        // Milliseconds become whole seconds, so 61500 reports 61.
        if (callback != null) callback.updateProgress(mediaPlayer.getCurrentPosition() / 1000);
        // This reposting continues until play, pause or stop removes the callback.
        handler.postDelayed(this, 1000);
    }
}
