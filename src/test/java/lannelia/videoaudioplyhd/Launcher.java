package lannelia.videoaudioplyhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import lannelia.videoaudioplyhd.app.MyApp;
import lannelia.videoaudioplyhd.host.MediaIndexer;
import lannelia.videoaudioplyhd.host.MediaStoreProvider;
import lannelia.videoaudioplyhd.player_music.MusicPlayer;
import lannelia.videoaudioplyhd.player_music.MyPlayerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.util.DataSource;

/** The steps a user takes to reach a job: media on the card, the launcher, its buttons, the pages' lists. */
public final class Launcher {
    private Launcher() {
    }

    /** Writes a file under the external storage, as a user copies media onto the card. */
    public static File file(String path, byte[] content) throws IOException {
        // Paths are relative to the external storage root, so "Music/a.mp3" lands in its Music
        // folder.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Creates the missing folders of nested paths. The result is ignored, since it is false
        // when they already exist.
        file.getParentFile().mkdirs();
        // Overwrites a file already at that path; the stream is closed before the file is
        // returned.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    /** An mp3 whose ID3v2.3 tags give title, artist, album, genre (null: no tag) and 3 minutes, which the host plays. */
    public static File song(String path, String title, String artist, String album, String genre) throws IOException {
        // Pairs of frame id and text. TLEN is in milliseconds, so 180000 is 3 minutes, the same
        // duration given to the shadow player below.
        String[] tags = {"TIT2", title, "TPE1", artist, "TALB", album, "TCON", genre, "TLEN", "180000"};
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        for (int i = 0; i < tags.length; i += 2) {
            // A null value drops the whole frame, so the indexer finds no tag rather than an empty
            // one.
            if (tags[i + 1] == null) continue;
            // ISO-8859-1 takes one byte per character, so the byte count equals the length.
            // Characters outside it become '?'.
            byte[] text = tags[i + 1].getBytes(StandardCharsets.ISO_8859_1);
            frames.write(tags[i].getBytes(StandardCharsets.ISO_8859_1));
            // Frame header after the id: a 4-byte size, 2 flag bytes, then text encoding 0. The
            // size counts the encoding byte plus the text, so "Alpha" gives 6. Only the low byte
            // is set, so text must stay within 254 bytes.
            frames.write(new byte[] {0, 0, 0, (byte) (text.length + 1), 0, 0, 0});
            frames.write(text);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Tag header: "ID3", version 3.0, no flags, then a size in 7-bit bytes. Only the low two
        // are set, which limits the frames to 16383 bytes. For example, 300 bytes is written as 2,
        // 44 (2*128+44).
        out.write(new byte[] {'I', 'D', '3', 3, 0, 0, 0, 0, (byte) (frames.size() >> 7), (byte) (frames.size() & 0x7f)});
        frames.writeTo(out);
        out.write(new byte[64]);
        File file = file(path, out.toByteArray());
        // The shadow player plays only sources with registered info. The key must be the same path
        // the app passes, with duration 180000 and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(180000, 0));
        return file;
    }

    /** Registers the media-store stand-in and indexes the whole external storage into it. */
    public static void indexMedia() {
        // Content URIs under the "media" authority resolve to this provider. It must be registered
        // before the scan writes to it, and after all files are on the card.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        MediaIndexer.scan(RuntimeEnvironment.getApplication(), Environment.getExternalStorageDirectory());
    }

    /** Starts the launcher activity the manifest names. */
    public static StartActivity start() {
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /** Taps a start-screen button (R.id.btnAudio, btnVideo, btnFolder) and opens the screen it starts. */
    public static <T extends Activity> T tap(StartActivity start, int buttonId, Class<T> screen) {
        // The click only records the intent; follow() is what builds the next screen.
        start.findViewById(buttonId).performClick();
        return follow(start, screen);
    }

    /** Creates the activity that {@code from} started last, with the intent it was given. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Taking the intent removes it, so each started activity can be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Another activity started first makes this fail rather than being skipped.
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getName() + " to be started, got " + intent);
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs what onCreate and onResume posted, so the page's fragments exist on return.
        idle();
        return activity;
    }

    /** Runs what is posted to the main thread. */
    public static void idle() {
        // Runs only tasks due by the looper's current clock; delayed ones wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of the screen and runs what that posts. */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /** Opens a page of the main screen's side menu (R.id.menuFolders, menuSearch...). */
    public static void open(Activity main, int item) {
        // The side menu must be shown before one of its items can be clicked.
        click(main, R.id.menuButton);
        click(main, item);
    }

    /** Picks an entry of a spinner (R.id.spinnerType, spinnerLayout); as on a device, the page hears it at layout. */
    public static void pick(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        // The selection listener is reached through posted layout, which idle() delivers.
        idle();
    }

    /** Opens the page's sort dialog and picks the order at that position. */
    public static void sort(Activity main, int order) {
        click(main, R.id.sortButton);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.grid)).performItemClick(null, order, order);
        idle();
    }

    /** The dialog shown last. */
    public static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE...) of the dialog shown last. */
    public static void press(int button) {
        // Fails with a null pointer when the dialog has no such button.
        dialog().getButton(button).performClick();
        idle();
    }

    /** Another app on the device, whose activity takes the intents of the filter. */
    public static void installApp(ComponentName activity, IntentFilter filter) {
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The activity is registered before its filter, which is attached to it.
        apps.addActivityIfNotPresent(activity);
        apps.addIntentFilterForActivity(activity, filter);
    }

    /** Lets the main thread and its clock run until the condition holds (loaders, filters, workers run on threads). */
    public static void await(Callable<Boolean> done) throws Exception {
        assertTrue("timed out", settle(done));
    }

    private static boolean settle(Callable<Boolean> done) throws Exception {
        // At most about 10 seconds of wall time. Each round advances the looper clock by 20 ms and
        // sleeps 10 ms so threads off the main one can progress.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // An exception thrown by the condition ends the wait and propagates.
            if (done.call()) return true;
        }
        return false;
    }

    /** The list of the page in R.id.conteiner, or null while there is none. */
    public static AbsListView list(Activity screen) {
        Fragment page = screen.getFragmentManager().findFragmentById(R.id.conteiner);
        // Null until the fragment is attached and its view is created.
        return page == null || page.getView() == null ? null : (AbsListView) page.getView().findViewById(R.id.grid);
    }

    /** The titles of the list's rows as its adapter draws them; null while it has no valid rows. */
    public static List<String> titles(AbsListView list) {
        Adapter adapter = list == null ? null : list.getAdapter();
        Cursor cursor = adapter instanceof CursorAdapter ? ((CursorAdapter) adapter).getCursor() : null;
        // A cursor adapter with no cursor or a closed one is mid-swap, so its count is not
        // trusted. Null here means an empty list and an unloaded one are told apart.
        if (adapter == null || adapter instanceof CursorAdapter && (cursor == null || cursor.isClosed())) return null;
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = row(list, i);
            TextView title = row.findViewById(R.id.title);
            // Falls back to android.R.id.text1 for rows built from platform layouts. A row with
            // neither view fails here.
            titles.add(String.valueOf((title != null ? title : (TextView) row.findViewById(android.R.id.text1)).getText()));
        }
        return titles;
    }

    /** The row at that position as the list's adapter draws it. */
    public static View row(AbsListView list, int position) {
        // Draws a fresh row each call (no convertView), not the one on screen.
        return list.getAdapter().getView(position, null, list);
    }

    /** Waits until the page's list has that many rows (some, when negative), and returns it. */
    public static AbsListView rows(Activity screen, int count) throws Exception {
        await(() -> {
            List<String> titles = titles(list(screen));
            // A negative count means at least one row.
            return titles != null && (count < 0 ? !titles.isEmpty() : titles.size() == count);
        });
        return list(screen);
    }

    /** Waits until the page's list shows rows of just these titles, in this order, and returns it. */
    public static AbsListView shows(Activity screen, String... titles) throws Exception {
        return shows(screen, false, titles);
    }

    /** The same in any order, for lists the code leaves unsorted. */
    public static AbsListView showsAll(Activity screen, String... titles) throws Exception {
        return shows(screen, true, titles);
    }

    private static AbsListView shows(Activity screen, boolean anyOrder, String... titles) throws Exception {
        List<String> want = sorted(anyOrder, Arrays.asList(titles));
        // The wait's result is ignored so the assertion below reports the actual titles instead of
        // "timed out".
        settle(() -> want.equals(sorted(anyOrder, titles(list(screen)))));
        // A list that never loaded gives null, which never equals the wanted titles.
        assertEquals(want, sorted(anyOrder, titles(list(screen))));
        return list(screen);
    }

    private static List<String> sorted(boolean sort, List<String> titles) {
        if (sort && titles != null) {
            // Copied so the caller's list is never reordered.
            titles = new ArrayList<>(titles);
            Collections.sort(titles);
        }
        return titles;
    }

    /** Taps the row of that title once the list shows it. */
    public static void tap(AbsListView list, String title) throws Exception {
        // With duplicate titles, the first one is tapped.
        await(() -> titles(list) != null && titles(list).contains(title));
        int position = titles(list).indexOf(title);
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
        idle();
    }

    /** Runs the commands the app sent to MyPlayerService, as the system does; returns the app's player. */
    public static MusicPlayer runPlayerService() {
        // Posted startService calls must run before the recorded intents are read.
        idle();
        Intent intent;
        // Drains every started service; intents for other services are dropped.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(MyPlayerService.class.getName())) {
                // Each command gets a new service instance, with flags 0 and start id 1.
                Robolectric.buildService(MyPlayerService.class, intent).create().startCommand(0, 1);
            }
        }
        idle();
        // The player belongs to the app object, so it outlives each service instance built above.
        return MyApp.getInstance().getMusicPlayer();
    }
}
