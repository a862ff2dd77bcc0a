// Stands for the device's media store (MediaProvider, authority "media"): one SQLite files table, with the
// audio/video/images URIs as filtered views of it. Tests register it with
// Robolectric.setupContentProvider(MediaStoreProvider.class, "media") and fill it with MediaIndexer.
package lannelia.videoaudioplyhd.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

public class MediaStoreProvider extends ContentProvider {
	private static final int FILES = 1, FILES_ID = 2, AUDIO = 3, AUDIO_ID = 4, VIDEO = 5, VIDEO_ID = 6,
			IMAGES = 7, IMAGES_ID = 8, AUDIO_GENRES = 9, ALBUM_ART = 10;
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		// Only these URIs are served; the audio artists, albums, genres and playlists tables of
		// the device's store match nothing here, so where() throws IllegalArgumentException for
		// them.
		MATCHER.addURI(MediaStore.AUTHORITY, "*/file", FILES);
		MATCHER.addURI(MediaStore.AUTHORITY, "*/file/#", FILES_ID);
		MATCHER.addURI(MediaStore.AUTHORITY, "*/audio/media", AUDIO);
		MATCHER.addURI(MediaStore.AUTHORITY, "*/audio/media/#", AUDIO_ID);
		MATCHER.addURI(MediaStore.AUTHORITY, "*/audio/media/#/genres", AUDIO_GENRES);
		MATCHER.addURI(MediaStore.AUTHORITY, "*/audio/albumart/#", ALBUM_ART);
		MATCHER.addURI(MediaStore.AUTHORITY, "*/video/media", VIDEO);
		MATCHER.addURI(MediaStore.AUTHORITY, "*/video/media/#", VIDEO_ID);
		MATCHER.addURI(MediaStore.AUTHORITY, "*/images/media", IMAGES);
		MATCHER.addURI(MediaStore.AUTHORITY, "*/images/media/#", IMAGES_ID);
	}

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
						+ " _display_name TEXT, title TEXT, mime_type TEXT, media_type INTEGER DEFAULT 0,"
						+ " _size INTEGER, date_added INTEGER, date_modified INTEGER, bucket_id INTEGER,"
						+ " bucket_display_name TEXT, width INTEGER, height INTEGER, duration INTEGER,"
						+ " artist TEXT, artist_id INTEGER, album TEXT, album_id INTEGER, year INTEGER,"
						+ " genre TEXT, genre_id INTEGER, is_music INTEGER DEFAULT 0, is_ringtone INTEGER DEFAULT 0,"
						+ " is_alarm INTEGER DEFAULT 0, is_notification INTEGER DEFAULT 0,"
						+ " is_podcast INTEGER DEFAULT 0)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	/** The rows a URI stands for, as a WHERE clause over the files table. */
	private static String where(Uri uri) {
		int match = MATCHER.match(uri);
		String where;
		switch (match) {
			case AUDIO:
			case AUDIO_ID:
				where = "media_type = " + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
				break;
			case VIDEO:
			case VIDEO_ID:
				where = "media_type = " + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
				break;
			case IMAGES:
			case IMAGES_ID:
				where = "media_type = " + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
				break;
			case FILES:
			case FILES_ID:
				where = "1";
				break;
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}
		if (match == AUDIO_ID || match == VIDEO_ID || match == IMAGES_ID || match == FILES_ID) {
			where += " AND _id = " + ContentUris.parseId(uri);
		}
		return where;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables("files");
		if (MATCHER.match(uri) == AUDIO_GENRES) {
			// the genre of one track: MediaStore.Audio.Genres columns _id and name
			HashMap<String, String> columns = new HashMap<String, String>();
			columns.put(MediaStore.Audio.Genres._ID, "genre_id AS _id");
			columns.put(MediaStore.Audio.Genres.NAME, "genre AS name");
			builder.setProjectionMap(columns);
			// At most one genre row comes back per track, taken from the file row, unlike the
			// device's store, which reads it from its genre tables.
			builder.appendWhere("genre IS NOT NULL AND _id = " + uri.getPathSegments().get(3));
		} else {
			builder.appendWhere(where(uri));
		}
		Cursor cursor = builder.query(helper.getReadableDatabase(), projection, selection, selectionArgs,
				null, null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		where(uri);
		// The device's store sets media_type from the URI on insert; here the URI is only checked,
		// so a row inserted through the audio URI without a media_type gets 0 and is then missing
		// from that same audio URI.
		long id = helper.getWritableDatabase().insert("files", null, values);
		if (id < 0) {
			return null;
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = helper.getWritableDatabase().update("files", values, join(where(uri), selection),
				selectionArgs);
		if (count > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = helper.getWritableDatabase().delete("files", join(where(uri), selection), selectionArgs);
		if (count > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}

	private static String join(String where, String selection) {
		return selection == null || selection.isEmpty() ? where : "(" + where + ") AND (" + selection + ")";
	}

	@Override
	public String getType(Uri uri) {
		// Every URI gives null here, unlike MediaProvider, which answers with a MIME type for its
		// URIs.
		return null;
	}

	/** Album art: the picture file lying beside the album's tracks (AlbumArt*.jpg, cover.jpg, folder.jpg...). */
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// Pictures embedded in the tracks are never read here, unlike the device's store; only
		// image files beside the album's tracks count.
		if (MATCHER.match(uri) != ALBUM_ART) {
			throw new FileNotFoundException(uri.toString());
		}
		Cursor cursor = helper.getReadableDatabase().query("files", new String[] { "_data" },
				"media_type = ? AND album_id = ?",
				new String[] { "" + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO, "" + ContentUris.parseId(uri) },
				null, null, null);
		try {
			while (cursor.moveToNext()) {
				File[] siblings = new File(cursor.getString(0)).getParentFile().listFiles();
				for (File file : siblings != null ? siblings : new File[0]) {
					String name = file.getName().toLowerCase();
					if ((name.startsWith("albumart") || name.startsWith("cover") || name.startsWith("folder"))
							&& (name.endsWith(".jpg") || name.endsWith(".png"))) {
						return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
					}
				}
			}
		} finally {
			cursor.close();
		}
		throw new FileNotFoundException("No album art for " + uri);
	}
}
