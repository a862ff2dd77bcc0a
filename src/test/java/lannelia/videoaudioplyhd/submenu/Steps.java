package lannelia.videoaudioplyhd.submenu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import lannelia.videoaudioplyhd.Launcher;
import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.MyApp;
import lannelia.videoaudioplyhd.base.CursorListFragment;
import lannelia.videoaudioplyhd.base.MainActivity;
import lannelia.videoaudioplyhd.db.MyProvider;
import lannelia.videoaudioplyhd.loader.MediaLoaders;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps of the playlist and item-menu tests: pages, rows, menus, dialogs, tables. */
public final class Steps {
    public static final Uri FILES = MediaStore.Files.getContentUri("external");

    /** Runs the main looper, its clock going on, until the condition holds (threads run for real). */
    public static void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.call());
    }

    /** An mp3 with ID3v2.3 tags: title, artist, album, genre. */
    public static File mp3(String path, String... tags) throws Exception {
        String[] ids = {"TIT2", "TPE1", "TALB", "TCON"};
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 0; i < tags.length; i++) {
            body.write(ids[i].getBytes("ISO-8859-1"));
            body.write(new byte[]{0, 0, 0, (byte) (tags[i].length() + 1), 0, 0, 0});
            body.write(tags[i].getBytes("ISO-8859-1"));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, (byte) body.size()});
        body.writeTo(out);
        out.write(new byte[64]);
        return Launcher.file(path, out.toByteArray());
    }

    /** Songs on the card (Music/TITLE.mp3, tagged with the title), and the music page. */
    public static MainActivity music(String... titles) throws Exception {
        for (String title : titles) {
            mp3("Music/" + title + ".mp3", title);
        }
        return page(R.id.btnAudio);
    }

    /** The media-store id of the file with that title. */
    public static long id(String title) {
        return Long.parseLong(rows(FILES, "title = '" + title + "'", "_id").replace(";", ""));
    }

    /** Rows of a table (the app's own or the media store's) as "column|column;" each. */
    public static String rows(Uri table, String where, String... columns) {
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(table, columns, where, null, null);
        StringBuilder rows = new StringBuilder();
        while (c.moveToNext()) {
            for (int i = 0; i < columns.length; i++) {
                rows.append(i > 0 ? "|" : "").append(c.getString(i));
            }
            rows.append(';');
        }
        c.close();
        return rows.toString();
    }

    public static String favorites() {
        return rows(MyProvider.favoriteUri, null, "track_id", "playlist_name");
    }

    /** Starts the app with a start-screen button, the card indexed and the genres read. */
    public static MainActivity page(int startButton) throws Exception {
        Launcher.indexMedia();
        MyApp.getInstance().getContentIndex().putAll(MediaLoaders.loadGenres(MyApp.getInstance()));
        return Launcher.tap(Launcher.start(), startButton, MainActivity.class);
    }

    /** Opens a page of the main menu (R.id.menuFavorite, menuImager...). */
    public static void open(Activity main, int page) {
        tap(main, R.id.menuButton);
        tap(main, page);
    }

    /** Picks an entry of a spinner of the page (R.id.spinnerType, spinnerLayout). */
    public static void pick(Activity main, int spinner, int position) {
        ((Spinner) main.findViewById(spinner)).setSelection(position);
        Launcher.idle();
    }

    private static CursorListFragment shown(Activity main) {
        Fragment f = main.getFragmentManager().findFragmentById(R.id.conteiner);
        return f instanceof CursorListFragment ? (CursorListFragment) f : null;
    }

    /** The list the page shows, once it has the given number of rows laid out. */
    public static CursorListFragment list(Activity main, int rows) throws Exception {
        until(() -> shown(main) != null && shown(main).listView.getChildCount() == rows);
        return shown(main);
    }

    /** Waits until the page's list shows just these titles ("a;b;"). */
    public static void shows(Activity main, String titles) throws Exception {
        until(() -> shown(main) != null && titles(shown(main)).equals(titles));
    }

    private static String titles(CursorListFragment list) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.listView.getChildCount(); i++) {
            titles.append(((TextView) list.listView.getChildAt(i).findViewById(R.id.title)).getText()).append(';');
        }
        return titles.toString();
    }

    /** Taps the menu button of a row, the list having that many rows, and opens the menu it starts. */
    public static <T extends Activity> T menu(Activity main, int rows, int row, Class<T> screen) throws Exception {
        list(main, rows).listView.getChildAt(row).findViewById(R.id.menuButton).performClick();
        return Launcher.follow(main, screen);
    }

    /** Long-presses the first row (multi-select), taps rows 0..n-1 and a button of the multi-select menu. */
    public static void select(Activity main, int shown, int rows, int button) throws Exception {
        AbsListView view = list(main, shown).listView;
        view.getOnItemLongClickListener().onItemLongClick(view, view.getChildAt(0), 0, 0);
        for (int i = 0; i < rows; i++) {
            view.performItemClick(view.getChildAt(i), i, i);
        }
        tap(main, button);
    }

    public static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Launcher.idle();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The favourite actions the screen shows (ids addToFavorite, removeFavorite, moveFavorite, actionButton). */
    public static String offers(Activity screen) {
        String offers = "";
        for (int id : new int[]{R.id.addToFavorite, R.id.removeFavorite, R.id.moveFavorite, R.id.actionButton}) {
            View view = screen.findViewById(id);
            offers += view != null && view.getVisibility() == View.VISIBLE ? screen.getResources().getResourceEntryName(id) + " " : "";
        }
        return offers.trim();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Presses a button of the dialog shown last. */
    public static void press(int button) {
        dialog().getButton(button).performClick();
        Launcher.idle();
    }

    /** Favourites kept from an earlier run: the playlist (if named) and the files in it. */
    public static void liked(String playlist, String type, String... titles) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("playlist_name", playlist);
        if (playlist.length() > 0) {
            resolver.insert(MyProvider.playlistUri, values);
        }
        values.put("type", type);
        for (String title : titles) {
            values.put("track_id", "" + id(title));
            resolver.insert(MyProvider.favoriteUri, values);
        }
    }

    public static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
