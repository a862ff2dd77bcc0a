/*
 * Content provider over a local SQLite database with four tables: playlists, favorites, search
 * terms and bookmarks. Each table has a collection URI and an item URI ending in a numeric id. A
 * static UriMatcher maps these to codes 1 to 8, odd for collections and even for items, and every
 * operation switches on the code to pick the table and, for items, narrow the selection. Insert,
 * update and delete notify the request URI, and query cursors watch that URI, so cursor-backed
 * lists can reload after a change. Search URIs support only insert, query and getType.
 */
package lannelia.videoaudioplyhd.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

public class MyProvider extends ContentProvider {

    /**
     * Insert builds each returned row URI from this base, the table name and the new id.
     */
    public static final Uri baseUri = Uri.parse("content://lannelia.videoaudioplyhd.sql.my_provider/");
    public static final Uri playlistUri = Uri.parse("content://lannelia.videoaudioplyhd.sql.my_provider/table_playlist");
    public static final Uri favoriteUri = Uri.parse("content://lannelia.videoaudioplyhd.sql.my_provider/table_favorite");
    public static final Uri searchUri = Uri.parse("content://lannelia.videoaudioplyhd.sql.my_provider/table_search");
    public static final Uri bookmarkUri = Uri.parse("content://lannelia.videoaudioplyhd.sql.my_provider/table_bookmark");
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Each table's plain path is paired with a '#' item path, which matches only a numeric
        // last segment; the switch statements below depend on these exact codes.
        uriMatcher.addURI("lannelia.videoaudioplyhd.sql.my_provider", "table_favorite", 1);
        uriMatcher.addURI("lannelia.videoaudioplyhd.sql.my_provider", "table_favorite/#", 2);
        uriMatcher.addURI("lannelia.videoaudioplyhd.sql.my_provider", "table_playlist", 3);
        uriMatcher.addURI("lannelia.videoaudioplyhd.sql.my_provider", "table_playlist/#", 4);
        uriMatcher.addURI("lannelia.videoaudioplyhd.sql.my_provider", "table_search", 5);
        uriMatcher.addURI("lannelia.videoaudioplyhd.sql.my_provider", "table_search/#", 6);
        uriMatcher.addURI("lannelia.videoaudioplyhd.sql.my_provider", "table_bookmark", 7);
        uriMatcher.addURI("lannelia.videoaudioplyhd.sql.my_provider", "table_bookmark/#", 8);
    }

    /**
     * Created in onCreate; every operation opens the database through it when it runs.
     */
    private DatabaseHelper dbHelper;

    /**
     * Deletes rows from the mapped table and returns the count from SQLiteDatabase.delete. For
     * item URIs the path id is ANDed onto any caller selection; for example, table_favorite/42
     * with "type = ?" becomes "type = ? AND track_id = 42". Favorite items match on track_id,
     * while playlist and bookmark items match on _id.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String tableName;
        String matchId;
        switch (uriMatcher.match(uri)) {
            case 1:
                tableName = "table_favorite";
                break;
            case 2:
                tableName = "table_favorite";
                matchId = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    selection = "track_id = " + matchId;
                } else {
                    selection = selection + " AND "
                            + "track_id = " + matchId;
                }
                break;
            case 3:
                tableName = "table_playlist";
                break;
            case 4:
                tableName = "table_playlist";
                matchId = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    selection = "_id = " + matchId;
                } else {
                    selection = selection + " AND "
                            + "_id = " + matchId;
                }
                break;
            case 7:
                tableName = "table_bookmark";
                break;
            case 8:
                tableName = "table_bookmark";
                matchId = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    selection = "_id = " + matchId;
                } else {
                    selection = selection + " AND "
                            + "_id = " + matchId;
                }
                break;
            // Search URIs are refused for delete, as are URIs that match nothing.
            case 5:
            case 6:
            default:
                throw new IllegalArgumentException("Wrong URI: " + uri);
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = db.delete(tableName, selection, selectionArgs);
        // Observers are notified even when the count is zero.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * Maps each of the eight codes to a collection (dir) or single-item MIME type; any other URI
     * reaches the exception.
     */
    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/vnd.endcodedev.all_favorite";
            case 2:
                return "vnd.android.cursor.item/vnd.endcodedev.single_favorite";
            case 3:
                return "vnd.android.cursor.dir/vnd.endcodedev.all_playlist";
            case 4:
                return "vnd.android.cursor.item/vnd.endcodedev.single_playlist";
            case 5:
                return "vnd.android.cursor.dir/vnd.endcodedev.all_search";
            case 6:
                return "vnd.android.cursor.item/vnd.endcodedev.single_search";
            case 7:
                return "vnd.android.cursor.dir/vnd.endcodedev.all_bookmark";
            case 8:
                return "vnd.android.cursor.item/vnd.endcodedev.single_bookmark";
        }
        throw new IllegalArgumentException("Unsupported URI: " + uri);
    }

    /**
     * Collection and item URIs of a table insert the same way, and the id in an item URI is
     * ignored. The method returns the new row's URI, for example id 7 in table_favorite gives
     * baseUri/table_favorite/7. It returns null when SQLiteDatabase.insert reports -1, such as on
     * a UNIQUE conflict.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Null values are refused before any database access.
        if (values == null) {
            throw new NullPointerException();
        } else {
            Uri uriInserted = null;
            long id;
            SQLiteDatabase db;
            String tableName;
            db = dbHelper.getWritableDatabase();
            switch (uriMatcher.match(uri)) {
                case 1:
                case 2:
                    tableName = "table_favorite";
                    break;
                case 3:
                case 4:
                    tableName = "table_playlist";
                    break;
                case 5:
                case 6:
                    tableName = "table_search";
                    break;
                case 7:
                case 8:
                    tableName = "table_bookmark";
                    break;
                default:
                    throw new IllegalArgumentException("Invalid Uri: " + uri);
            }
            id = db.insert(tableName, null, values);
            if (id > 0) {
                uriInserted = ContentUris.withAppendedId(Uri.withAppendedPath(baseUri, tableName), id);
                // Only successful inserts notify, and they notify the request URI rather than the
                // new row's URI.
                getContext().getContentResolver().notifyChange(uri, null);
                Log.d("AppProvider", "INSERTED");
            } else {
                Log.d("AppProvider", "NOT INSERTED");
            }
            return uriInserted;
        }
    }

    /**
     * Only builds the helper; SQLiteOpenHelper opens or creates the database file on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    @Override
    public boolean onCreate() {
        Log.d("AppProvider", "on create DB");
        dbHelper = new DatabaseHelper(getContext());
        return true;
    }

    /**
     * Runs a SQLiteQueryBuilder query on the mapped table and returns a cursor tied to the request
     * URI. Item URIs add an _id filter from the last path segment, and the builder combines that
     * filter with the caller's selection.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        String tableName;
        String groupBy;
        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        switch (uriMatcher.match(uri)) {
            case 1:
                tableName = "table_favorite";
                // Rows are grouped by track_id, so a track_id stored under several types comes
                // back as one row.
                groupBy = "track_id";
                break;
            case 2:
                tableName = "table_favorite";
                // Unlike delete and update, the single-favorite query matches the row key _id, not
                // track_id.
                sqLiteQueryBuilder.appendWhere("_id =" + uri.getLastPathSegment());
                groupBy = null;
                break;
            case 3:
                tableName = "table_playlist";
                groupBy = null;
                break;
            case 4:
                tableName = "table_playlist";
                sqLiteQueryBuilder.appendWhere("_id =" + uri.getLastPathSegment());
                groupBy = null;
                break;
            case 5:
                tableName = "table_search";
                groupBy = null;
                break;
            case 6:
                tableName = "table_search";
                sqLiteQueryBuilder.appendWhere("_id =" + uri.getLastPathSegment());
                groupBy = null;
                break;
            case 7:
                tableName = "table_bookmark";
                groupBy = null;
                break;
            case 8:
                tableName = "table_bookmark";
                sqLiteQueryBuilder.appendWhere("_id =" + uri.getLastPathSegment());
                groupBy = null;
                break;
            default:
                throw new IllegalArgumentException("Invalid Uri: " + uri);
        }
        sqLiteQueryBuilder.setTables(tableName);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        cursor = sqLiteQueryBuilder.query(db, projection, selection, selectionArgs, groupBy, null, sortOrder);
        // Registers the cursor for change notifications on this URI, so the notifyChange calls in
        // insert, update and delete reach its observers.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * Handles URIs the same way delete does: item ids are ANDed onto the selection, using track_id
     * for favorites and _id otherwise, and search URIs throw. It returns the updated row count and
     * notifies even when the count is zero.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String tableName;
        int count;
        String matchId;
        switch (uriMatcher.match(uri)) {
            case 1:
                tableName = "table_favorite";
                break;
            case 2:
                tableName = "table_favorite";
                matchId = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    selection = "track_id = " + matchId;
                } else {
                    selection = selection + " AND track_id = " + matchId;
                }
                break;
            case 3:
                tableName = "table_playlist";
                break;
            case 4:
                tableName = "table_playlist";
                matchId = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    selection = "_id = " + matchId;
                } else {
                    selection = selection + " AND _id = " + matchId;
                }
                break;
            case 7:
                tableName = "table_bookmark";
                break;
            case 8:
                tableName = "table_bookmark";
                matchId = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    selection = "_id = " + matchId;
                } else {
                    selection = selection + " AND _id = " + matchId;
                }
                break;
            case 5:
            case 6:
            default:
                throw new IllegalArgumentException("Wrong URI: " + uri);
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        count = db.update(tableName, values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * Opens the database file my_media_files at schema version 2 and creates all four tables on
     * first use.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, "my_media_files", null, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            String bookmarkTable = "CREATE TABLE IF NOT EXISTS "
                    + "table_bookmark"
                    + " ( "
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "id INTEGER VARCHAR, "
                    + "name VARCHAR, "
                    + "desc VARCHAR, "
                    + "other VARCHAR, "
                    + "type name "
                    + ");";
            // Titles are unique, so inserting a repeated title fails and insert returns null.
            String searchTable = "CREATE TABLE IF NOT EXISTS "
                    + "table_search"
                    + " ( "
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "title VARCHAR UNIQUE"
                    + ");";
            // Playlist names are unique, so adding an existing name makes insert return null.
            String playlistTable = "CREATE TABLE IF NOT EXISTS "
                    + "table_playlist"
                    + " ( "
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "playlist_name VARCHAR UNIQUE"
                    + ");";
            // UNIQUE(track_id, type) allows a track only once per media type across all playlists,
            // because playlist_name is not part of the key. SQLite fills date_added when it is
            // omitted.
            String favoriteTable =
                    "CREATE TABLE IF NOT EXISTS "
                            + "table_favorite" + " ( "
                            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "playlist_name VARCHAR, "
                            + "other VARCHAR, "
                            + "type VARCHAR, "
                            + "track_id VARCHAR, "
                            + "date_added DATETIME DEFAULT CURRENT_TIMESTAMP,"
                            + "UNIQUE (" +
                            "track_id" + "," +
                            "type" +
                            ")"
                            + ");";

            db.execSQL(bookmarkTable);
            db.execSQL(searchTable);
            db.execSQL(playlistTable);
            db.execSQL(favoriteTable);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            Log.i("AppProvider", "on upgrade table");
            onCreate(sqLiteDatabase);
        }
    }
}
