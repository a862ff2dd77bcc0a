package lannelia.videoaudioplyhd.submenu;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import lannelia.videoaudioplyhd.Launcher;
import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.MyApp;
import lannelia.videoaudioplyhd.base.MainActivity;
import lannelia.videoaudioplyhd.db.MyProvider;
import lannelia.videoaudioplyhd.loader.MediaLoaders;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Steps of the playlist and item-menu tests: pages, rows' menus, multi-select, favourites, tables. */
public final class Steps {
    /**
     * The media store's files table, where audio, video and image rows all appear.
     */
    public static final Uri FILES = MediaStore.Files.getContentUri("external");

    /** Songs on the card (Music/TITLE.mp3, tagged with the title), and the music page. */
    public static MainActivity music(String... titles) throws Exception {
        for (String title : titles) {
            Launcher.song("Music/" + title + ".mp3", title, null, null, null);
        }
        return page(R.id.btnAudio);
    }

    /** The media-store id of the file with that title. */
    public static long id(String title) {
        // Needs exactly one file with that title: rows gives "42;" and dropping ';' leaves 42.
        // With no match there is nothing to parse and parseLong throws.
        return Long.parseLong(rows(FILES, "title = '" + title + "'", "_id").replace(";", ""));
    }

    /** Rows of a table (the app's own or the media store's) as "column|column;" each. */
    public static String rows(Uri table, String where, String... columns) {
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(table, columns, where, null, null);
        StringBuilder rows = new StringBuilder();
        while (c.moveToNext()) {
            for (int i = 0; i < columns.length; i++) {
                // Columns are joined by '|' and rows end with ';', for example "42|Mix;". A null
                // value is appended as the text "null".
                rows.append(i > 0 ? "|" : "").append(c.getString(i));
            }
            rows.append(';');
        }
        c.close();
        return rows.toString();
    }

    public static String favorites() {
        // One "track_id|playlist_name;" entry per favourite, in the order the provider returns
        // them.
        return rows(MyProvider.favoriteUri, null, "track_id", "playlist_name");
    }

    /** Starts the app with a start-screen button, the card indexed and the genres read. */
    public static MainActivity page(int startButton) throws Exception {
        Launcher.indexMedia();
        MyApp.getInstance().getContentIndex().putAll(MediaLoaders.loadGenres(MyApp.getInstance()));
        return Launcher.tap(Launcher.start(), startButton, MainActivity.class);
    }

    /** Taps the menu button of a row, the list having that many rows, and opens the menu it starts. */
    public static <T extends Activity> T menu(Activity main, int rows, int row, Class<T> screen) throws Exception {
        Launcher.row(Launcher.rows(main, rows), row).findViewById(R.id.menuButton).performClick();
        return Launcher.follow(main, screen);
    }

    /** Long-presses the first row (multi-select), taps rows 0..n-1 and a button of the multi-select menu. */
    public static void select(Activity main, int shown, int rows, int button) throws Exception {
        // shown is the row count the list must have. rows is how many rows from the top get
        // tapped, and 0 or less taps none.
        AbsListView view = Launcher.rows(main, shown);
        view.getOnItemLongClickListener().onItemLongClick(view, Launcher.row(view, 0), 0, 0);
        for (int i = 0; i < rows; i++) {
            // The position and the id passed are both i.
            view.performItemClick(Launcher.row(view, i), i, i);
        }
        Launcher.click(main, button);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The favourite actions the screen shows (ids addToFavorite, removeFavorite, moveFavorite, actionButton). */
    public static String offers(Activity screen) {
        String offers = "";
        for (int id : new int[]{R.id.addToFavorite, R.id.removeFavorite, R.id.moveFavorite, R.id.actionButton}) {
            View view = screen.findViewById(id);
            // The ids are checked in a fixed order, and views that are missing or not visible are
            // skipped. Two visible actions give "addToFavorite removeFavorite", and none gives "".
            offers += view != null && view.getVisibility() == View.VISIBLE ? screen.getResources().getResourceEntryName(id) + " " : "";
        }
        return offers.trim();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Favourites kept from an earlier run: the playlist (if named) and the files in it. */
    public static void liked(String playlist, String type, String... titles) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("playlist_name", playlist);
        // An empty name adds no playlist row, but the favourites below still get "" as
        // playlist_name.
        if (playlist.length() > 0) {
            resolver.insert(MyProvider.playlistUri, values);
        }
        // type is added only after the playlist insert, so the playlist row holds just its name.
        // Each favourite row reuses the same values with only track_id replaced.
        values.put("type", type);
        for (String title : titles) {
            values.put("track_id", "" + id(title));
            resolver.insert(MyProvider.favoriteUri, values);
        }
    }
}
