/*
 * Robolectric tests that drive music playback through the app's screens and check the shadowed
 * MediaPlayer. setUp records the first ShadowMediaPlayer the app creates in the shared field
 * media, seeds three songs and indexes them, so each test must start playback with playSong before
 * it asserts anything about media. The helpers bar, text and icon reach into the player bar. click
 * and complete each end with Launcher.runPlayerService so the player service reacts before the
 * next assertion. The tests cover the bar's controls, the queue screen, the full player with its
 * artist image, both home-screen widgets, pausing when a video opens, and what happens when a
 * track ends in each play mode.
 */
package lannelia.videoaudioplyhd.player_music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import lannelia.videoaudioplyhd.Launcher;
import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.MyApp;
import lannelia.videoaudioplyhd.base.FullPlayerActivity;
import lannelia.videoaudioplyhd.base.MainActivity;
import lannelia.videoaudioplyhd.host.ArtistSearchServer;
import lannelia.videoaudioplyhd.layout.TracksListActivity;
import lannelia.videoaudioplyhd.submenu.MenuMusicActivity;
import lannelia.videoaudioplyhd.views.PlayerWidget;
import lannelia.videoaudioplyhd.views.PlayerWidgetNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicPlaybackTest {
    File[] songs = new File[3];
    /**
     * Holds the first ShadowMediaPlayer the app creates in a test; assertPlaying reads its data
     * source and state, so all tracks are expected to play through that one player.
     */
    ShadowMediaPlayer media;

    @Before
    public void setUp() throws Exception {
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                // Only the first creation is kept, so any later MediaPlayer the app builds is not
                // seen by the assertions.
                if (media == null) media = shadow;
            }
        });
        for (int i = 0; i < 3; i++) {
            // Each song is titled "Song i" by "Singer" on "Album i", which the title, artist and
            // album checks rely on; the files only count once indexMedia has run.
            songs[i] = Launcher.song("Music/" + i + ".mp3", "Song " + i, "Singer", "Album " + i, null);
        }
        Launcher.indexMedia();
    }

    // Start -> Audio -> Music page, the song at index tapped
    MainActivity playSong(int index) throws Exception {
        MainActivity main = Launcher.tap(Launcher.start(), R.id.btnAudio, MainActivity.class);
        // The music page must list all three songs before the tap; the chosen row then becomes the
        // current track.
        Launcher.tap(Launcher.shows(main, "Song 0", "Song 1", "Song 2"), "Song " + index);
        // Lets the player service handle the tap, so the track is already STARTED when playSong
        // returns.
        Launcher.runPlayerService();
        return main;
    }

    void click(Activity screen, int id) {
        bar(screen, id).performClick();
        // Every bar click goes through the player service before returning, so assertions right
        // after it see the new state.
        Launcher.runPlayerService();
    }

    static <T extends View> T bar(Activity screen, int id) {
        // Looks the control up inside playerBarControlls only, so an id that also exists elsewhere
        // on the screen cannot be matched by mistake.
        return (T) screen.findViewById(R.id.playerBarControlls).findViewById(id);
    }

    static String text(Activity screen, int id) {
        return ((TextView) bar(screen, id)).getText().toString();
    }

    static int icon(Activity screen, int id) {
        // Reads the resource id the ImageView's drawable was created from, so icon checks compare
        // ids such as ic_play_blue rather than bitmaps.
        return shadowOf(((ImageView) bar(screen, id)).getDrawable()).getCreatedFromResId();
    }

    void assertPlaying(int song, State state) {
        // The data source tells which of the three songs is loaded, and the state tells whether it
        // plays, is paused or has stopped.
        assertEquals(DataSource.toDataSource(songs[song].getPath()), media.getDataSource());
        assertEquals(state, media.getState());
    }

    @Test
    public void tappedSongPlaysAndTheBarDrivesIt() throws Exception {
        MainActivity main = playSong(1);
        assertPlaying(1, State.STARTED);
        assertEquals("Song 1|Singer|Album 1|3:00", text(main, R.id.title) + "|" + text(main, R.id.artist) + "|"
                + text(main, R.id.album) + "|" + text(main, R.id.length));
        // Two seconds of main-looper time move the elapsed-time label to 0:02, which shows the
        // bar's clock runs on the main looper.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("0:02", text(main, R.id.time));

        click(main, R.id.play);
        assertPlaying(1, State.PAUSED);
        assertEquals(R.drawable.ic_play_blue, icon(main, R.id.play));
        click(main, R.id.play);
        assertPlaying(1, State.STARTED);
        assertEquals(R.drawable.ic_pause_blue, icon(main, R.id.play));
        click(main, R.id.next);
        assertPlaying(2, State.STARTED);
        assertEquals("Song 2", text(main, R.id.title));
        // From song 2, two prev clicks step back through song 1 to song 0.
        click(main, R.id.prev);
        click(main, R.id.prev);
        assertPlaying(0, State.STARTED);
        assertEquals("Song 0", text(main, R.id.title));

        SeekBar progress = bar(main, R.id.progress);
        progress.setProgress(60);
        // setProgress alone is not treated as a user drag, so the stop-tracking callback is called
        // by hand to make the bar seek; progress 60 gives position 60000 ms, so the bar counts in
        // seconds.
        shadowOf(progress).getOnSeekBarChangeListener().onStopTrackingTouch(progress);
        Launcher.idle();
        assertEquals(60000, media.getCurrentPositionRaw());
        ((SeekBar) bar(main, R.id.volume)).setProgress(40);
        assertEquals(0.4f, media.getLeftVolume(), 0.001f);
        click(main, R.id.mute);
        assertEquals(0f, media.getLeftVolume(), 0.001f);

        // Shuffle and then repeat together give SHUFFLE_AND_REPEAT, and both icons switch to their
        // active drawables.
        click(main, R.id.shuffle);
        click(main, R.id.repeat);
        assertEquals(MusicPlayer.PlayMode.SHUFFLE_AND_REPEAT, MyApp.getInstance().getMusicPlayer().getPlayMode());
        assertEquals(R.drawable.ic_shuffle_active, icon(main, R.id.shuffle));
        assertEquals(R.drawable.ic_repeat_active, icon(main, R.id.repeat));

        String id = MyApp.getInstance().getMusicPlayer().getPlayQueue().getCurrentItem().getData();
        click(main, R.id.menuPlayerButton);
        // The menu screen opened from the bar must receive the current item's data as EXTRA_TRACK.
        assertEquals(id, Launcher.follow(main, MenuMusicActivity.class).getIntent().getStringExtra("EXTRA_TRACK"));
    }

    @Test
    public void queueMarksTheCurrentTrackAndPlaysTheTappedRow() throws Exception {
        MainActivity main = playSong(1);
        click(main, R.id.playlist);
        TracksListActivity queue = Launcher.follow(main, TracksListActivity.class);
        ListView list = queue.findViewById(R.id.list);
        assertEquals(3, list.getCount());
        String rows = "";
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            // A row counts as current when its background was built from drop_shadow_row; a "*"
            // marks it in the joined string.
            rows += ((TextView) row.findViewById(R.id.title)).getText()
                    + (shadowOf(row.getBackground()).getCreatedFromResId() == R.drawable.drop_shadow_row ? "*," : ",");
        }
        // The queue begins at the tapped song and wraps round, so tapping Song 1 gives 1, 2, 0;
        // row 2 is therefore Song 0.
        assertEquals("Song 1*,Song 2,Song 0,", rows);
        list.performItemClick(null, 2, 0);
        Launcher.runPlayerService();
        assertPlaying(0, State.STARTED);
        // Picking a row both plays it and closes the queue screen.
        assertTrue(queue.isFinishing());
    }

    @Test
    public void fullPlayerDrivesThePlayerAndShowsTheArtistImage() throws Exception {
        File images = new File(RuntimeEnvironment.getApplication().getCacheDir(), "artists");
        images.mkdirs();
        Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // Writes a 10x10 red PNG named after the songs' artist; ArtistSearchServer serves it from
        // the images folder.
        red.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File(images, "Singer.png")));
        ArtistSearchServer server = new ArtistSearchServer(images);
        // The app reads lastfm.url to find the artist service, so pointing it at the local server
        // keeps the lookup offline; the finally block clears it and stops the server even if an
        // assertion fails.
        System.setProperty("lastfm.url", server.getUrl());
        try {
            MainActivity main = playSong(0);
            click(main, R.id.menuFullPlayerButton);
            FullPlayerActivity full = Launcher.follow(main, FullPlayerActivity.class);
            ImageView cover = full.findViewById(R.id.imageSong);
            // The loader bar turns GONE once the artist image has loaded, so waiting for that
            // avoids reading the cover too early.
            Launcher.await(() -> full.findViewById(R.id.loaderBar).getVisibility() == View.GONE);
            // getPixel(400, 400) needs a bitmap at least 401 pixels wide and tall, so the view
            // holds a larger bitmap made from the 10x10 red file, and it is still red at that
            // point.
            assertEquals(Color.RED, ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(400, 400));
            click(full, R.id.next);
            assertPlaying(1, State.STARTED);
            assertEquals("Song 1", text(full, R.id.title));
        } finally {
            System.clearProperty("lastfm.url");
            server.stop();
        }
    }

    @Test
    @Config(shadows = Widgets.class)
    public void widgetsShowTheTrackAndTheirButtonsDriveThePlayer() throws Exception {
        // Each widget's id is kept so that its current RemoteViews can be inflated with getViewFor
        // after the player updates it.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int[] ids = {widgets.createWidget(PlayerWidget.class, R.layout.widget_player),
                widgets.createWidget(PlayerWidgetNew.class, R.layout.widget_player_new)};
        playSong(1);
        // Both providers, PlayerWidget and PlayerWidgetNew, must show the tapped title.
        for (int id : ids) {
            assertEquals("Song 1", ((TextView) widgets.getViewFor(id).findViewById(R.id.title)).getText().toString());
        }
        widgets.getViewFor(ids[0]).findViewById(R.id.play).performClick();
        Launcher.runPlayerService();
        // The first widget's play button pauses the running song, and the second widget's prev
        // button then moves to song 0 and starts it.
        assertPlaying(1, State.PAUSED);
        widgets.getViewFor(ids[1]).findViewById(R.id.prev).performClick();
        Launcher.runPlayerService();
        assertPlaying(0, State.STARTED);
    }

    // the device's widget host redraws every widget of a provider it is given views for
    @Implements(AppWidgetManager.class)
    public static class Widgets extends ShadowAppWidgetManager {
        /**
         * Sends a provider-wide update to every widget id of that provider, so views the app
         * publishes by ComponentName reach the widgets the test created.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @Test
    public void openingAVideoPausesTheMusic() throws Exception {
        // A 64-byte clip is enough for the video list; it is indexed along with the songs so the
        // Videos page can show "clip".
        Launcher.file("Movies/clip.mp4", new byte[64]);
        Launcher.indexMedia();
        playSong(0);
        MainActivity videos = Launcher.tap(Launcher.start(), R.id.btnVideo, MainActivity.class);
        Launcher.tap(Launcher.shows(videos, "clip"), "clip");
        // Opening the clip pauses the song already loaded rather than stopping it or loading
        // another.
        Launcher.runPlayerService();
        assertPlaying(0, State.PAUSED);
    }

    @Test
    public void completionMovesOnAsTheModeSays() throws Exception {
        MainActivity main = playSong(2);
        // The idle span matches the 3:00 length shown on the bar, so one call runs a track to its
        // end; from song 2 the queue 2, 0, 1 moves on to song 0.
        complete();
        assertPlaying(0, State.STARTED);
        complete();
        complete();
        // After 0 and 1 the queue has run out, so in the default mode the player stops on song 1
        // instead of wrapping round.
        assertPlaying(1, State.STOPPED);
        click(main, R.id.repeat);
        click(main, R.id.play);
        complete();
        // With repeat on, play restarts song 1, and its end wraps round to song 2 at the head of
        // the queue.
        assertPlaying(2, State.STARTED);
        click(main, R.id.repeat);
        click(main, R.id.shuffle);
        complete();
        // After these clicks the mode includes shuffle, so the next track is only checked to
        // differ from song 2 and to be playing.
        assertNotEquals(DataSource.toDataSource(songs[2].getPath()), media.getDataSource());
        assertEquals(State.STARTED, media.getState());
    }

    void complete() {
        // Runs the main looper for 180 s, past a 3:00 track, and then lets the service react to
        // the completion.
        ShadowLooper.idleMainLooper(180, TimeUnit.SECONDS);
        Launcher.runPlayerService();
    }
}
