/*
 * Base activity for the screens that carry the music player bar. onCreate finds the bar's views,
 * hands clicks, seeks and volume changes to small listener classes, and sets up a fade that hides
 * the volume controls. It also registers a receiver for MyPlayerService.ACTION_REFRESH. onResume
 * installs this screen's PlayerCallbackImpl in MyApp, so the screen in front gets the player's
 * reports. It then pushes the current track and the control icons into the views. onDestroy drops
 * queued handler work and unregisters the receiver, matching the registration made in onCreate.
 */
package lannelia.videoaudioplyhd.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.AppPrefs;
import lannelia.videoaudioplyhd.app.MyApp;
import lannelia.videoaudioplyhd.app.ThemeResources;
import lannelia.videoaudioplyhd.model.MediaItem;
import lannelia.videoaudioplyhd.player_music.MusicPlayer;
import lannelia.videoaudioplyhd.player_music.MyPlayerService;

/**
 * The screens with the music player bar; subclasses set their layout before onCreate.
 */
public abstract class BasePlayerActivity extends AppFlags {

    /**
     * onDestroy clears every callback and message queued on this handler, so work posted here must
     * not outlive the screen.
     */
    Handler handler = new Handler();
    View controlsView;
    SeekBar progressBar;
    TextView currentTimeView, durationView, titleView, artistView, albumView;
    ImageView playButton, repeatButton, shuffleButton, coverView;
    CompoundButton soundButton;
    private LinearLayout playerBar;
    private PlayerCallbackImpl playerCallback;
    private RefreshReceiver refreshReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playerBar = (LinearLayout) findViewById(R.id.playerBarControlls);
        controlsView = findViewById(R.id.controls);
        progressBar = (SeekBar) findViewById(R.id.progress);
        currentTimeView = (TextView) findViewById(R.id.time);
        durationView = (TextView) findViewById(R.id.length);
        titleView = (TextView) findViewById(R.id.title);
        artistView = (TextView) findViewById(R.id.artist);
        albumView = (TextView) findViewById(R.id.album);
        playButton = (ImageView) findViewById(R.id.play);
        repeatButton = (ImageView) findViewById(R.id.repeat);
        shuffleButton = (ImageView) findViewById(R.id.shuffle);
        coverView = (ImageView) findViewById(R.id.imageSong);
        soundButton = (CompoundButton) findViewById(R.id.mute);

        ControlsClickListener clickListener = new ControlsClickListener(this);
        // One listener serves all nine ids; each id must exist in the subclass layout, or
        // setOnClickListener is called on null.
        int[] buttons = {R.id.menuPlayerButton, R.id.play, R.id.next, R.id.prev, R.id.menuFullPlayerButton,
                R.id.playlist, R.id.repeat, R.id.shuffle, R.id.imageSong};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(clickListener);
        }
        progressBar.setOnSeekBarChangeListener(new PlayerSeekListener(this));

        SeekBar volumeBar = (SeekBar) findViewById(R.id.volume);
        // The bar starts at the stored volume, read from AppPrefs and not from the player.
        volumeBar.setProgress(AppPrefs.getVolume());
        volumeBar.setOnSeekBarChangeListener(new MuteSeekListener(this));
        // The box counts as checked when sound is on, so a stored volume of 0 starts it unchecked;
        // it is set before its listener is attached, so this first value does not call setVolume.
        soundButton.setChecked(AppPrefs.getVolume() != 0);
        soundButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Muting only sets the player to 0 and leaves AppPrefs alone, so checking the box
                // again restores the stored level, for example 70.
                getMusicPlayer().setVolume(isChecked ? AppPrefs.getVolume() : 0);
            }
        });

        // the volume controls fade out 5 s after they were shown or touched
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(controlsView, "alpha", 1f, 0f);
        // Listeners run in the order they were added, so ControlsHideListener sees the end of the
        // fade before the alpha is reset below.
        hideAnimator.addListener(new ControlsHideListener(this));
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Without this reset the controls would stay fully transparent the next time they
                // are shown.
                controlsView.setAlpha(1f);
            }
        });
        // The bar toggle and the volume touch listener share this one runnable, so both restart
        // the same hide countdown.
        Runnable hideRunnable = new ControlsAutoHideRunner(this, hideAnimator);
        playerBar.setOnClickListener(new ControlsToggleListener(this, hideRunnable));
        volumeBar.setOnTouchListener(new ControlsTouchListener(this, hideRunnable));
        // Gives the controls area its own click handler, so taps on it are handled there.
        controlsView.setOnClickListener(new NoOpClickListener(this));

        playerCallback = new PlayerCallbackImpl(this);
        refreshReceiver = new RefreshReceiver(this);
        // Must stay paired with unregisterReceiver in onDestroy; registering anywhere else would
        // leak or double-register it.
        registerReceiver(refreshReceiver, new IntentFilter(MyPlayerService.ACTION_REFRESH));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the screen in front shows the player; it starts with the current track
        MyApp.getInstance().setPlayerCallback(playerCallback);
        playerCallback.onTrackChanged(getMusicPlayer().getPlayQueue().getCurrentItem());
        refreshControls();
    }

    @Override
    public void onDestroy() {
        // A null token removes all pending runnables and messages, so no queued auto-hide runs
        // against a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    /**
     * Fetched from MyApp on every call, so this activity keeps no reference of its own to the
     * player.
     */
    MusicPlayer getMusicPlayer() {
        return MyApp.getInstance().getMusicPlayer();
    }

    public LinearLayout getPlayerBar() {
        return playerBar;
    }

    // play/pause, shuffle and repeat icons from the player's state
    void refreshControls() {
        MusicPlayer player = getMusicPlayer();
        // isPlaying is false until preparation succeeds, so a failed or unprepared track shows the
        // play icon.
        playButton.setImageResource(player.isPlaying() ? ThemeResources.pauseIcon : ThemeResources.playIcon);
        // Each of the four modes sets both icons, so the shuffle and repeat buttons never keep an
        // icon from the previous mode.
        switch (player.getPlayMode()) {
            case NORMAL:
                shuffleButton.setImageResource(ThemeResources.shuffleIcon);
                repeatButton.setImageResource(ThemeResources.repeatIcon);
                break;
            case SHUFFLE:
                shuffleButton.setImageResource(R.drawable.ic_shuffle_active);
                repeatButton.setImageResource(ThemeResources.repeatIcon);
                break;
            case REPEAT:
                shuffleButton.setImageResource(ThemeResources.shuffleIcon);
                repeatButton.setImageResource(R.drawable.ic_repeat_active);
                break;
            case SHUFFLE_AND_REPEAT:
                shuffleButton.setImageResource(R.drawable.ic_shuffle_active);
                repeatButton.setImageResource(R.drawable.ic_repeat_active);
                break;
        }
    }

    void bindTrack(MediaItem item) {
        // Routes through the overridable onTrackChanged, so a subclass override also applies here.
        onTrackChanged(item);
    }

    // the bar shows the small cached cover; the full player loads its own
    protected void onTrackChanged(MediaItem item) {
        // The cover is looked up by album name plus artist.
        MyApp.getInstance().getImageLoader().loadArtwork(item.getAlbum(), item.getArtist(), coverView);
    }
}
