/*
 * Drives the on-video controls through the ControlCallbacks set by setMediaPlayer; onClick,
 * setProgress and the seek helpers do nothing until then. show adds the overlay to the anchor
 * once, restarts the fade-out timer and starts a progress refresh that repeats about once per
 * second on the main-thread handler. hide removes the overlay and cancels both. Buttons this class
 * owns are dispatched by id in onClick, while the others go to small listener classes that share
 * its package-private fields.
 */
package lannelia.videoaudioplyhd.player_video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.AppPrefs;
import lannelia.videoaudioplyhd.app.ThemeResources;
import lannelia.videoaudioplyhd.files.MediaUtils;
import lannelia.videoaudioplyhd.model.MediaItem;

/**
 * The controls shown over the video: an overlay (R.layout.video_controller) added to the anchor
 * view while showing; tapping the video toggles its control bar, which fades out on its own.
 */
public class VideoController implements View.OnClickListener {

	/**
	 * Everything the controls need from the player. Positions and durations are in milliseconds,
	 * as formatTime assumes.
	 */
	public interface ControlCallbacks {
		void start();
		void pause();
		int getDuration();
		int getCurrentPosition();
		void seekTo(int position);
		boolean isPlaying();
		int getBufferPercentage();
		boolean canPause();
		boolean canSeekBackward();
		boolean canSeekForward();
		void toggleFullScreen(ImageView fullScreenButton);
		void toggleLooping(ImageView loopButton);
		void toggleOrientation(ImageView rotateButton);
		void togglePlaylist();
		void playNext();
		void playPrevious();
		void setVolume(int volume);
		void openVideoMenu(MediaItem video);
		void onExtraAction();
		void enlargeVideo();
		void shrinkVideo();
		void rewind();
		void fastForward();
	}

	final Context context;
	private final MediaItem video;
	ControlCallbacks callbacks;
	private ViewGroup anchor;
	private final View root;
	View controlsView;
	private final SeekBar progressBar;
	private final SeekBar volumeBar;
	TextView currentTimeView;
	private final TextView durationView;
	private final ImageView playButton;
	CompoundButton muteToggle;
	ImageView muteIcon;
	/**
	 * While true, setProgress leaves the bar alone and the refresh loop stops rescheduling itself.
	 */
	boolean dragging;
	/**
	 * True from the moment show adds root to the anchor until hide removes it, so root is never
	 * added twice.
	 */
	private boolean showing;
	private final ObjectAnimator animator;
	private final Runnable fadeOut;

	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Message 2 refreshes the bar, then reschedules itself only while the controls are
			// visible, playing and not being dragged. The delay lands on the next whole second: at
			// position 4300 it waits 700 ms.
			if (msg.what == 2) { // show progress
				removeMessages(2);
				int position = setProgress();
				if (!dragging && showing && callbacks != null && callbacks.isPlaying())
					sendEmptyMessageDelayed(2, 1000 - (position % 1000));
			}
		}
	};

	public VideoController(Context context, MediaItem video) {
		this.context = context;
		this.video = video;

		root = LayoutInflater.from(context).inflate(R.layout.video_controller, null);
		controlsView = root.findViewById(R.id.controls);
		currentTimeView = (TextView) root.findViewById(R.id.time);
		durationView = (TextView) root.findViewById(R.id.length);
		progressBar = (SeekBar) root.findViewById(R.id.progress);
		volumeBar = (SeekBar) root.findViewById(R.id.volume);
		muteToggle = (CompoundButton) root.findViewById(R.id.mute);
		muteIcon = (ImageView) root.findViewById(R.id.muteIcon);
		playButton = (ImageView) root.findViewById(R.id.play);

		// Fades only the control bar from opaque to transparent. fadeOut wraps this animator and
		// is posted by show.
		animator = ObjectAnimator.ofFloat(controlsView, "alpha", 1f, 0f);
		animator.addListener(new HideAnimatorListener(this));
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				controlsView.setAlpha(1f); // faded out and gone: ready to be shown again
			}
		});
		fadeOut = new FadeOutRunnable(this, animator);

		root.setOnClickListener(new ToggleControlsClickListener(this, fadeOut));
		ControlsTouchListener touchListener = new ControlsTouchListener(this, fadeOut);
		controlsView.setOnTouchListener(touchListener);
		controlsView.setClickable(true);

		// Progress is kept in thousandths of the duration, which setProgress fills in.
		progressBar.setMax(1000);
		progressBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
		progressBar.setOnTouchListener(touchListener);
		volumeBar.setMax(100);
		volumeBar.setProgress(AppPrefs.getVideoVolume());
		volumeBar.setOnTouchListener(touchListener);
		// Checked means sound on, so a saved volume of 0 starts with the toggle off.
		muteToggle.setChecked(AppPrefs.getVideoVolume() != 0);
		muteToggle.setOnTouchListener(touchListener);

		// Every button also gets the shared touch listener in addition to its click handler.
		bind(R.id.next, new NextClickListener(this), touchListener);
		bind(R.id.prev, new PreviousClickListener(this), touchListener);
		bind(R.id.rew, new RewindClickListener(this), touchListener);
		bind(R.id.ffwd, new ForwardClickListener(this), touchListener);
		// These buttons go to this class's onClick, which tells them apart by id.
		int[] ownButtons = {R.id.play, R.id.fullScreen, R.id.repeat, R.id.playlist, R.id.rotate,
				R.id.menuButton, R.id.enlarge, R.id.shrink};
		for (int id : ownButtons)
			bind(id, this, touchListener);
	}

	private void bind(int id, View.OnClickListener clickListener, View.OnTouchListener touchListener) {
		View button = root.findViewById(id);
		button.setOnClickListener(clickListener);
		button.setOnTouchListener(touchListener);
	}

	/**
	 * Must be called before the controls react, because the click and refresh paths return early
	 * while callbacks is null.
	 */
	public void setMediaPlayer(ControlCallbacks callbacks) {
		this.callbacks = callbacks;
		volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
		MuteToggleListener muteListener = new MuteToggleListener(this);
		muteToggle.setOnCheckedChangeListener(muteListener);
		muteListener.onCheckedChanged(muteToggle, muteToggle.isChecked()); // applies the saved volume
		updatePausePlay();
	}

	public void setAnchorView(ViewGroup view) {
		anchor = view;
	}

	public void show() {
		show(3000);
	}

	public void show(int timeout) {
		// Without setAnchorView, nothing is shown.
		if (anchor == null)
			return;
		if (!showing) {
			anchor.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			showing = true;
		}
		// Cancelling also ends a running fade, and the end listener then resets alpha to 1. The
		// timer is restarted below, so each call keeps the controls up for timeout ms from now.
		animator.cancel();
		controlsView.setVisibility(View.VISIBLE);
		setProgress();
		updatePausePlay();
		// Starts the refresh loop. The handler drops any pending refresh first, so repeated calls
		// never stack loops.
		handler.sendEmptyMessage(2);
		handler.removeCallbacks(fadeOut);
		handler.postDelayed(fadeOut, timeout);
	}

	public boolean isShowing() {
		return showing;
	}

	public void hide() {
		// Does nothing when not showing; otherwise it removes the overlay and stops both the
		// refresh and the pending fade.
		if (!showing)
			return;
		anchor.removeView(root);
		handler.removeMessages(2);
		handler.removeCallbacks(fadeOut);
		showing = false;
	}

	static String formatTime(VideoController controller, int timeMs) {
		// Converts to whole seconds by integer division, so 61999 ms is passed to formatMinSec as
		// 61.
		return MediaUtils.formatMinSec(timeMs / 1000);
	}

	int setProgress() {
		// Returns the position in ms, or 0 without callbacks or while dragging, leaving the bar
		// untouched.
		if (callbacks == null || dragging)
			return 0;
		int position = callbacks.getCurrentPosition();
		int duration = callbacks.getDuration();
		// A zero duration leaves the bar where it was. 1000L forces long math, since 1000 ×
		// position overflows an int past about 35 minutes. For example, 30000 of 120000 gives 250.
		if (duration > 0)
			progressBar.setProgress((int) (1000L * position / duration));
		// The buffer percentage of 0..100 times 10 fits the 0..1000 scale.
		progressBar.setSecondaryProgress(callbacks.getBufferPercentage() * 10);
		durationView.setText(formatTime(this, duration));
		currentTimeView.setText(formatTime(this, position));
		return position;
	}

	void updatePausePlay() {
		if (callbacks != null)
			playButton.setImageResource(callbacks.isPlaying() ? ThemeResources.pauseIcon : ThemeResources.playIcon);
	}

	void seekForward() {
		if (callbacks == null)
			return;
		// Asks the player to jump, then redraws at once instead of waiting for the next refresh.
		callbacks.fastForward();
		setProgress();
	}

	void seekBackward() {
		if (callbacks == null)
			return;
		callbacks.rewind();
		setProgress();
	}

	@Override
	public void onClick(View v) {
		if (callbacks == null)
			return;
		switch (v.getId()) {
			case R.id.play:
				if (callbacks.isPlaying())
					callbacks.pause();
				else
					callbacks.start();
				break;
			case R.id.fullScreen:
				callbacks.toggleFullScreen((ImageView) v);
				break;
			case R.id.repeat:
				callbacks.toggleLooping((ImageView) v);
				break;
			case R.id.playlist:
				callbacks.togglePlaylist();
				break;
			case R.id.rotate:
				callbacks.toggleOrientation((ImageView) v);
				break;
			case R.id.menuButton:
				callbacks.openVideoMenu(video);
				break;
			case R.id.enlarge:
				callbacks.enlargeVideo();
				break;
			case R.id.shrink:
				callbacks.shrinkVideo();
				break;
		}
		// Every tap, once handled, restarts the three-second visibility timer.
		show(3000);
	}
}
