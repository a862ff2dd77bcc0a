/*
 * Robolectric tests of the video player screen, opened the way a user opens it from the Videos
 * page. tap writes and indexes 8-byte .mp4 files and gives each a 60000 ms entry in
 * ShadowMediaPlayer. open follows the resulting launch and calls surface, which fires the
 * SurfaceHolder callbacks because the test host never creates a surface and the player waits for
 * one. press and drag reach overlay controls through control, which first taps the video to show
 * the overlay when the control is missing. The tests cover each control, handing the video to
 * another app, moving on when a video ends, and the lifecycle.
 */
package lannelia.videoaudioplyhd.player_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import java.io.File;
import java.time.Duration;

import lannelia.videoaudioplyhd.Launcher;
import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.AppPrefs;
import lannelia.videoaudioplyhd.base.MainActivity;
import lannelia.videoaudioplyhd.submenu.MenuVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    /** Start -> Video -> tap "b": the player plays from b; every control of the overlay does its job. */
    @Test
    public void tappedVideoPlaysAndControlsWork() throws Exception {
        VideoPlayerActivity player = open(1, "a", "b", "c");
        // The private mediaPlayer is read by reflection so volume, looping and release can be
        // checked on its shadow.
        MediaPlayer media = ReflectionHelpers.getField(player, "mediaPlayer");
        assertTrue(player.isPlaying());
        // getDateAdded returns the video's title here, so "b" confirms the tapped row is the one
        // playing.
        assertEquals("b", player.currentVideo.getDateAdded());
        press(player, R.id.play);
        assertFalse(player.isPlaying());
        drag(player, R.id.progress, 500);
        // With a 60000 ms video, progress 500 lands at 30000 ms, so the bar runs from 0 to 1000
        // over the whole length.
        assertEquals(30000, player.getCurrentPosition());
        press(player, R.id.ffwd);
        // ffwd adds 10000 ms: 30000 becomes 40000.
        assertEquals(40000, player.getCurrentPosition());
        drag(player, R.id.progress, 950);
        press(player, R.id.ffwd);
        // From 950 (57000 ms), ffwd would pass the end, so the position is capped at the 60000 ms
        // length.
        assertEquals(60000, player.getCurrentPosition());
        drag(player, R.id.progress, 50);
        press(player, R.id.rew);
        // From 50 (3000 ms), rew would go below zero, so the position is held at 0.
        assertEquals(0, player.getCurrentPosition());
        press(player, R.id.play);
        assertTrue(player.isPlaying());

        drag(player, R.id.volume, 40);
        // Dragging the volume bar stores the value in AppPrefs and sets the player to 40 / 100 =
        // 0.4; the mute button toggles between 0 and that stored level.
        assertEquals(40, AppPrefs.getVideoVolume());
        assertEquals(0.4f, shadowOf(media).getLeftVolume(), 0.001);
        press(player, R.id.mute);
        assertEquals(0f, shadowOf(media).getLeftVolume(), 0.001);
        press(player, R.id.mute);
        assertEquals(0.4f, shadowOf(media).getLeftVolume(), 0.001);

        press(player, R.id.repeat);
        assertTrue(media.isLooping());
        SurfaceView surface = player.findViewById(R.id.videoSurface);
        int width = surface.getWidth();
        press(player, R.id.shrink);
        // shrink takes 100 px off the surface width and enlarge adds 75; two fullScreen presses
        // bring back the starting width.
        assertEquals(width - 100, surface.getWidth());
        press(player, R.id.enlarge);
        assertEquals(width - 100 + 75, surface.getWidth()); // shrunk, it is taller than wide
        press(player, R.id.fullScreen);
        press(player, R.id.fullScreen);
        assertEquals(width, surface.getWidth());
        press(player, R.id.rotate);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());

        press(player, R.id.next);
        assertEquals("c", player.currentVideo.getDateAdded());
        press(player, R.id.prev);
        assertEquals("b", player.currentVideo.getDateAdded());
        // Moving to another video with next and prev keeps the chosen volume of 0.4 on the same
        // MediaPlayer.
        assertEquals(0.4f, shadowOf(media).getLeftVolume(), 0.001);

        press(player, R.id.playlist);
        // The first playlist press leaves the strip GONE, and the second shows it again before its
        // items are used.
        assertEquals(View.GONE, player.playlistView.getVisibility());
        press(player, R.id.playlist);
        // The strip is the first child of the first child of playlistView; its child 2 plays "a",
        // and a long click on child 1 opens the menu for videoList.get(1).
        ViewGroup strip = (ViewGroup) ((ViewGroup) player.playlistView.getChildAt(0)).getChildAt(0);
        strip.getChildAt(2).performClick();
        Launcher.idle();
        assertEquals("a", player.currentVideo.getDateAdded());
        assertTrue(player.isPlaying());
        strip.getChildAt(1).performLongClick();
        assertEquals(player.videoList.get(1).getData(), menu(player));
        press(player, R.id.menuButton);
        // The overlay's menu button opens MenuVideoActivity for the current video, so menu
        // compares the data it sends.
        assertEquals(player.currentVideo.getData(), menu(player));
    }

    /** "Play videos in this app" off (read as the app starts): the tapped video goes to another app. */
    @Test
    public void withInternalPlayerOffTheVideoGoesToAnotherApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes the setting at once, so the following app.onCreate reads main_video_viewer
        // as false.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("main_video_viewer", false).commit();
        app.onCreate();
        ComponentName viewer = new ComponentName("other.player", "other.player.Play");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("file");
        filter.addDataType("video/*");
        Launcher.installApp(viewer, filter);
        MainActivity main = tap(0, "a");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // toURI().getPath() puts the expected path into the same URI form as the intent's data.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Movies/a.mp4").toURI().getPath(),
                intent.getData().getPath());
        assertEquals("video/mp4", intent.getType());
    }

    /** With "play the next video" on, the next one starts when a video ends; after the last the player closes. */
    @Test
    public void nextVideoStartsWhenOneEndsThenThePlayerCloses() throws Exception {
        VideoPlayerActivity player = open(0, "a", "b");
        // 61 s of looper time passes the 60000 ms length of "a", so the player moves on to "b" and
        // starts it; another 61 s ends "b", the last video, and the player finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("b", player.currentVideo.getDateAdded());
        assertTrue(player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(player.isFinishing());
    }

    /** Sent to the background the video pauses; back, it stays loaded (no error); closed, the player is freed. */
    @Test
    public void backgroundPausesReturnKeepsTheVideoCloseReleases() throws Exception {
        MainActivity main = tap(0, "a", "b");
        ActivityController<VideoPlayerActivity> screen =
                Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        VideoPlayerActivity player = surface(screen.get());
        MediaPlayer media = ReflectionHelpers.getField(player, "mediaPlayer");
        screen.pause().stop();
        assertFalse(player.isPlaying());
        // After restart, surface is called again because the surface is recreated; no toast means
        // the video was still loaded and raised no error.
        screen.restart().start().resume();
        surface(player);
        assertNull(ShadowToast.getTextOfLatestToast());
        press(player, R.id.play);
        assertTrue(player.isPlaying());
        assertEquals("a", player.currentVideo.getDateAdded());
        screen.pause().stop().destroy();
        // Destroying the screen puts the player in END, which means it was released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(media).getState());
    }

    /** Taps the video row at {@code position} on the Videos page listing the given titles. */
    static MainActivity tap(int position, String... titles) throws Exception {
        for (String title : titles) {
            // Each file is registered with ShadowMediaPlayer as lasting 60000 ms with no
            // preparation delay; without such an entry the shadow has no media to prepare.
            File file = Launcher.file("Movies/" + title + ".mp4", new byte[8]);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        Launcher.indexMedia();
        MainActivity main = Launcher.tap(Launcher.start(), R.id.btnVideo, MainActivity.class);
        // The page has to list every given title, in that order, before the tap; the row at
        // position is then tapped.
        Launcher.tap(Launcher.shows(main, titles), titles[position]);
        return main;
    }

    /** Opens the player that tapping a video starts, as its surface comes up. */
    static VideoPlayerActivity open(int position, String... titles) throws Exception {
        // The player is usable only after surface runs, which the tests need before they touch any
        // control.
        return surface(Launcher.follow(tap(position, titles), VideoPlayerActivity.class));
    }

    /** The host makes no surface: tells the player its surface is there, as the device does. */
    static VideoPlayerActivity surface(VideoPlayerActivity player) {
        SurfaceView surface = player.findViewById(R.id.videoSurface);
        // Every callback registered on the fake holder gets surfaceCreated, so the player prepares
        // its media just as it would on a device.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // Runs the posted work so that playback has started before the caller checks it.
        Launcher.idle();
        return player;
    }

    /** Clicks a control of the overlay, tapping the video first to show the overlay if it is not there. */
    static void press(VideoPlayerActivity player, int id) {
        control(player, id).performClick();
        // 20 ms of looper time lets a layout pass run, so size changes show in the surface width.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame: layout runs
    }

    static View control(VideoPlayerActivity player, int id) {
        ViewGroup box = player.findViewById(R.id.videoSurfaceContainer);
        // A control missing from the container means the overlay is hidden; a down and up touch 5
        // px inside the container's corner shows it.
        if (box.findViewById(id) == null) {
            int[] at = new int[2];
            box.getLocationInWindow(at);
            long now = SystemClock.uptimeMillis();
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // Both events share one timestamp, so the pair reads as a tap rather than a long
                // press.
                player.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + 5, at[1] + 5, 0));
            }
        }
        return box.findViewById(id);
    }

    /** Drags a seek bar of the overlay to {@code progress}, as a finger does. */
    static void drag(VideoPlayerActivity player, int id, int progress) {
        SeekBar bar = (SeekBar) control(player, id);
        // setProgress alone does not report a user change, so the listener gets the start, change
        // (fromUser true) and stop calls a real drag sends.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
        Launcher.idle();
    }

    static String menu(VideoPlayerActivity player) {
        Intent intent = shadowOf(player).getNextStartedActivity();
        // Checks that MenuVideoActivity was the screen started before returning the EXTRA_TRACK it
        // was given.
        assertEquals(MenuVideoActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("EXTRA_TRACK");
    }
}
