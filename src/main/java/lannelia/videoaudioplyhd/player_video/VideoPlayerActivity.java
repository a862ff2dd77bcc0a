/*
 * Plays a list of MediaItem entries through one MediaPlayer drawn on a SurfaceView. onCreate
 * rotates the incoming list so the chosen item comes first and registers for surface callbacks.
 * Playback starts in surfaceCreated: playVideo builds a fresh VideoController, prepares the file,
 * and onPrepared binds the controller and starts. The activity also serves as the controller's
 * callbacks, so pause, seek, volume, looping, sizing and next or previous all run through it. The
 * stopped flag set in onStop keeps a recreated surface from reloading the current video.
 */
package lannelia.videoaudioplyhd.player_video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.adapter.VideoTrackAdapter;
import lannelia.videoaudioplyhd.app.ThemeResources;
import lannelia.videoaudioplyhd.base.AppFlags;
import lannelia.videoaudioplyhd.model.MediaItem;
import lannelia.videoaudioplyhd.submenu.MenuVideoActivity;
import lannelia.videoaudioplyhd.views.HorizontalListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoPlayerActivity extends Activity implements
        MediaPlayer.OnPreparedListener, SurfaceHolder.Callback,
        VideoController.ControlCallbacks {

    HorizontalListView playlistView;
    private VideoTrackAdapter playlistAdapter;
    private SurfaceView surfaceView;
    /**
     * Indexes the rotated list and starts at 0. Next and previous move it, and it can reach -1 or
     * the list size just before the screen closes.
     */
    int currentIndex;
    ArrayList<MediaItem> videoList;
    MediaItem currentVideo;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    private VideoController controller;
    /**
     * Mirrors the player's looping flag; toggleLooping flips both together.
     */
    private boolean looping;
    /**
     * Starts false and is flipped by toggleFullScreen after each resize.
     */
    private boolean fullScreen = false;
    /**
     * Measured once in onCreate. The sizing code swaps the two values for the other orientation.
     */
    private int screenHeight, screenWidth;
    /**
     * Set in onStop and cleared in surfaceCreated.
     */
    boolean stopped;
    private boolean controlsEnabled = true;


    /**
     * Grows the params only while width is at most screenHeight and height at most screenWidth.
     * The check comes before the addition, so one step can pass the bound. For example, 1000x700
     * with screenHeight 1920 and screenWidth 1080 becomes 1100x775.
     */
    private void adjustSize(ViewGroup.LayoutParams params, int dWidth,
                            int dHeight) {
        if (params.width <= screenHeight && params.height <= screenWidth) {
            params.width += dWidth;
            params.height += dHeight;
        }
    }

    /**
     * Reads the item's artist field as a width_height string. For example, 1280_720 parses to 1280
     * and 720 and requests landscape. A taller size requests portrait, and equal sizes or
     * non-positive values return without a request. An empty field, a parse failure or an API
     * level below Jelly Bean falls through to landscape.
     */
    @SuppressLint("NewApi")
    private void applyOrientation(MediaItem video) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            String resolution = video.getArtist();

            if (!TextUtils.isEmpty(resolution)) {

                try {

                    String[] dimensions = resolution.split("_");
                    int width = Integer.valueOf(dimensions[0]);
                    int height = Integer.valueOf(dimensions[1]);

                    if (width <= 0 || height <= 0) {
                        return;
                    }

                    if (width > height)
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    else if (height > width)
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    return;

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void playVideo(MediaItem video) {
        // The old controller is hidden before it is replaced by one for this item.
        if (controller != null) controller.hide();
        controller = new VideoController(this, video);
        try {
            applyOrientation(video);
            String folder = video.getFolder();
            // An empty or nonexistent path shows a toast and closes the screen.
            if (!TextUtils.isEmpty(folder) && new File(folder).exists()) {
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(folder);
                // setDataSource requires a fresh or reset player, which is why callers run
                // stopPlayback first. Starting is left to onPrepared.
                mediaPlayer.prepare();
            } else {
                Toast.makeText(VideoPlayerActivity.this,
                        R.string.file_not_found, Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(
                    VideoPlayerActivity.this,
                    getString(R.string.cannot_play_video) + "\n"
                            + currentVideo.getDateAdded(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    private int getOrientation() {
        return this.getResources().getConfiguration().orientation;
    }

    @Override
    public void playPrevious() {
        // Decrements first. Stepping below 0 stops playback and closes the screen instead of
        // wrapping.
        currentIndex--;
        if (currentIndex >= 0) {
            stopPlayback();
            currentVideo = videoList.get(currentIndex);
            playVideo(currentVideo);
            refreshPlaylist();
        } else {
            stopPlayback();
            finish();
        }
    }

    @Override
    public void setVolume(int volume) {
        // The double divisor avoids integer division, so 40 becomes 0.4 for both channels.
        float level = (float) (volume / 100.0);
        mediaPlayer.setVolume(level, level);
    }

    /**
     * Switches the player between fullscreen and the video's own size.
     */
    @Override
    public void toggleFullScreen(ImageView fullScreenButton) {

        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();

        // While the flag is false, the surface takes the video's native pixel size. A 0x0 size,
        // reported before the video has dimensions, leaves the params unchanged. The flag is
        // flipped either way.
        if (!fullScreen) {
            int videoWidth = mediaPlayer.getVideoWidth();
            int videoHeight = mediaPlayer.getVideoHeight();
            if (videoWidth > 0 && videoHeight > 0) {
                params.width = videoWidth;
                params.height = videoHeight;
            }
        } else {

            // Otherwise the surface fills the screen: the measured sizes are used as stored in
            // portrait and swapped in landscape.
            if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                params.width = screenWidth;
                params.height = screenHeight;
            } else {
                params.width = screenHeight;
                params.height = screenWidth;
            }
        }

        surfaceView.setLayoutParams(params);
        fullScreen = !fullScreen;

        if (fullScreenButton != null)
            fullScreenButton.setImageResource(fullScreen ? R.drawable.ic_screen_toggle_full
                    : R.drawable.ic_screen_toggle_small);

    }

    @Override
    public void openVideoMenu(MediaItem video) {
        Intent intent = new Intent(this, MenuVideoActivity.class);
        // The item's data value is passed under EXTRA_TRACK.
        intent.putExtra("EXTRA_TRACK", video.getData());
        startActivity(intent);
    }

    @Override
    public void playNext() {
        currentIndex++;
        if (currentIndex < videoList.size()) {
            stopPlayback();
            currentVideo = videoList.get(currentIndex);
            playVideo(currentVideo);
            refreshPlaylist();
        } else {
            stopPlayback();
            finish();
        }
    }

    @Override
    public void toggleLooping(ImageView loopButton) {
        looping = !looping;
        loopButton.setImageResource(looping ? ThemeResources.repeatActiveIcon : ThemeResources.repeatIcon);
        // The flag and icon change even with no player; setLooping is only pushed to an existing
        // player.
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    @Override
    public void togglePlaylist() {
        if (playlistView.getVisibility() == View.VISIBLE)
            playlistView.setVisibility(View.GONE);
        else
            playlistView.setVisibility(View.VISIBLE);
    }

    @SuppressLint("NewApi")
    @Override
    public void toggleOrientation(ImageView rotateButton) {
        // Requests the opposite orientation. A configuration that is not portrait, including
        // undefined, switches to portrait.
        if (getOrientation() == Configuration.ORIENTATION_PORTRAIT)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public void onExtraAction() {
    }

    @Override
    public void enlargeVideo() {// enlarge the player

        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        params.width = surfaceView.getWidth(); // the layout's match_parent as pixels
        params.height = surfaceView.getHeight();

        // Wider views grow by 100 by 75, taller ones by 75 by 100, and square ones by 100 on both
        // sides, each subject to adjustSize's bound.
        if (params.width > params.height) {
            adjustSize(params, 100, 75);
        } else if (params.width < params.height) {
            adjustSize(params, 75, 100);
        } else
            adjustSize(params, 100, 100);
        surfaceView.setLayoutParams(params);
    }

    @Override
    public void rewind() {
        // Ten seconds back, clamped at 0; at 4000 ms it seeks to 0.
        mediaPlayer.seekTo(Math.max(0, mediaPlayer.getCurrentPosition() - 10000));
    }

    @Override
    public void shrinkVideo() {// shrink the player

        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        params.width = surfaceView.getWidth(); // the layout's match_parent as pixels
        params.height = surfaceView.getHeight();

        // Shrinks only while both sides exceed 200 px, using the same steps as enlargeVideo.
        // Reapplying the params still fixes the measured pixel size even when nothing shrinks.
        if (params.width > 200 && params.height > 200) {
            if (params.width > params.height) {
                params.width -= 100;
                params.height -= 75;
            } else if (params.width < params.height) {
                params.width -= 75;
                params.height -= 100;
            } else {
                params.width -= 100;
                params.height -= 100;
            }
        }
        surfaceView.setLayoutParams(params);
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public void fastForward() {
        // Ten seconds ahead, clamped at the duration; 55000 ms into a 60000 ms video seeks to
        // 60000.
        mediaPlayer.seekTo(Math.min(mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition() + 10000));
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void onBackPressed() {
        // Back first hides visible controls. With the controls hidden and the playlist hidden, it
        // leaves the screen. Otherwise it hides the playlist and consumes the press.
        if (controller != null && controller.isShowing()) {
            controller.hide();
        } else if (playlistView.getVisibility() != View.VISIBLE){
            super.onBackPressed();
            return;
        }

        playlistView.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Sizes are stored once here; later rotations do not update them.
        measureScreen();

        videoList = getIntent().getParcelableArrayListExtra("EXTRA_VIDEOS");
        currentIndex = getIntent().getIntExtra("EXTRA_POSITION", 0);

        // Rotates the list so playback starts at the chosen item and wraps around. For example,
        // [A,B,C,D] at position 2 becomes [C,D,A,B]. Both sublist views are copied before
        // videoList is replaced.
        if (videoList.size() > 1) {
            List<MediaItem> fromCurrent = videoList
                    .subList(currentIndex, videoList.size());
            List<MediaItem> beforeCurrent = videoList.subList(0, currentIndex);
            videoList = new ArrayList<MediaItem>();
            videoList.addAll(fromCurrent);
            videoList.addAll(beforeCurrent);
        }

        // After the rotation, the chosen item sits at 0.
        currentIndex = 0;

        setContentView(R.layout.activity_video_player);

        surfaceView = (SurfaceView) findViewById(R.id.videoSurface);

        playlistView = (HorizontalListView) findViewById(R.id.hlv);
        playlistAdapter = new VideoTrackAdapter(this, videoList);
        playlistView.setAdapter(playlistAdapter);
        playlistView.setOnItemClickListener(new PlaylistItemClickListener(this));
        playlistView.setOnItemLongClickListener(new PlaylistItemLongClickListener(this));
        surfaceHolder = surfaceView.getHolder();
        // Playback waits for surfaceCreated, since the player needs a display first.
        surfaceHolder.addCallback(this);
        currentVideo = videoList.get(currentIndex);

        // One player serves the whole list: stopPlayback resets it between items and onDestroy
        // releases it.
        mediaPlayer = new MediaPlayer();

        if (AppFlags.completionEnabled)
            mediaPlayer.setOnCompletionListener(new CompletionListener(this));
    }

    @Override
    protected void onDestroy() {
        stopPlayback();
        if (controller != null) controller.hide();
        // After release the player must not be used again.
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // This is the controller built by the same playVideo call. It is bound and anchored to the
        // surface container before start.
        controller.setMediaPlayer(this);
        controller.setAnchorView((RelativeLayout) findViewById(R.id.videoSurfaceContainer));
        mediaPlayer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Pauses rather than stops, so the prepared source stays loaded, and the flag tells
        // surfaceCreated not to reload it.
        if (mediaPlayer.isPlaying()) mediaPlayer.pause();
        stopped = true;
        super.onStop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that no child view consumed shows the controls; returning false reports the
        // event unhandled.
        if (controller != null)
            controller.show();
        return false;
    }

    /**
     * Pauses the player.
     */
    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public void seekTo(int position) {
        mediaPlayer.seekTo(position);
    }

    /**
     * Starts playback.
     */
    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The display is attached on every creation, because a recreated surface is a new
            // holder.
            mediaPlayer.setDisplay(holder);

            // The first creation plays currentVideo. After onStop the reload is skipped, and the
            // flag is cleared so a later creation without a stop would play again.
            if (!stopped)
                playVideo(currentVideo);
            stopped = false;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(
                    VideoPlayerActivity.this,
                    getString(R.string.cannot_play_video) + "\n"
                            + currentVideo.getDateAdded(), Toast.LENGTH_SHORT).show();
        }
    }

    private void measureScreen() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // The width goes to screenWidth and the height to screenHeight, as seen in the orientation
        // at call time.
        display.getSize(size);
        screenHeight = size.y;
        screenWidth = size.x;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    final void stopPlayback() {
        // Stop then reset returns the player to the idle state that setDataSource in playVideo
        // needs.
        mediaPlayer.stop();
        mediaPlayer.reset();
    }

    final void refreshPlaylist() {
        // Marks currentIndex as selected and redraws the strip after next or previous moves it.
        playlistAdapter.setSelectedPosition(currentIndex);
        playlistAdapter.notifyDataSetChanged();
    }
}
