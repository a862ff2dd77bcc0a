// Stands for the device's media scanner: walks a file or folder and writes one row per file into the media store
// (MediaStoreProvider), each computed from the file itself (path, name, size, dates, type, and for audio its ID3 tags).
package lannelia.videoaudioplyhd.host;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Files.FileColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MediaIndexer {
	private static final Uri FILES = MediaStore.Files.getContentUri("external");

	/**
	 * Indexes a file, or a folder with everything under it, as the device's scanner does: rows are added or
	 * refreshed, and rows under the path whose file is gone are removed. Returns the URI of the path's own row,
	 * or null when the path does not exist.
	 */
	public static Uri scan(Context context, File path) {
		ContentResolver resolver = context.getContentResolver();
		String data = path.getAbsolutePath();
		Cursor cursor = resolver.query(FILES, new String[] { "_data" }, "_data = ? OR _data LIKE ?",
				new String[] { data, data + "/%" }, null);
		while (cursor.moveToNext()) {
			if (!new File(cursor.getString(0)).exists()) {
				resolver.delete(FILES, "_data = ?", new String[] { cursor.getString(0) });
			}
		}
		cursor.close();
		return path.exists() ? index(resolver, path) : null;
	}

	private static Uri index(ContentResolver resolver, File file) {
		ContentValues values = describe(file);
		Cursor cursor = resolver.query(FILES, new String[] { "_id" }, "_data = ?",
				new String[] { file.getAbsolutePath() }, null);
		long id = cursor.moveToFirst() ? cursor.getLong(0) : -1;
		cursor.close();
		Uri uri;
		if (id < 0) {
			uri = resolver.insert(FILES, values);
		} else {
			values.remove(FileColumns.DATE_ADDED);
			uri = MediaStore.Files.getContentUri("external", id);
			resolver.update(uri, values, null, null);
		}
		File[] children = file.listFiles();
		for (File child : children != null ? children : new File[0]) {
			index(resolver, child);
		}
		return uri;
	}

	/** The row the device's scanner computes for a file. */
	static ContentValues describe(File file) {
		ContentValues values = new ContentValues();
		String name = file.getName();
		File parent = file.getParentFile();
		values.put(FileColumns.DATA, file.getAbsolutePath());
		values.put(FileColumns.DISPLAY_NAME, name);
		values.put(FileColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
		values.put(FileColumns.DATE_MODIFIED, file.lastModified() / 1000);
		values.put(FileColumns.BUCKET_ID, parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
		values.put(FileColumns.BUCKET_DISPLAY_NAME, parent.getName());
		if (file.isDirectory()) {
			values.put(FileColumns.TITLE, name);
			values.put(FileColumns.MEDIA_TYPE, FileColumns.MEDIA_TYPE_NONE);
			return values;
		}
		int dot = name.lastIndexOf('.');
		String mime = dot < 0 ? null
				: MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
		values.put(FileColumns.TITLE, dot > 0 ? name.substring(0, dot) : name);
		values.put(FileColumns.MIME_TYPE, mime);
		values.put(FileColumns.SIZE, file.length());
		int mediaType = FileColumns.MEDIA_TYPE_NONE;
		if (mime != null && mime.startsWith("audio/")) {
			mediaType = FileColumns.MEDIA_TYPE_AUDIO;
			describeAudio(file, values);
		} else if (mime != null && mime.startsWith("video/")) {
			mediaType = FileColumns.MEDIA_TYPE_VIDEO;
			values.put(MediaStore.Video.Media.ARTIST, MediaStore.UNKNOWN_STRING);
			values.put(MediaStore.Video.Media.ALBUM, parent.getName());
		} else if (mime != null && mime.startsWith("image/")) {
			mediaType = FileColumns.MEDIA_TYPE_IMAGE;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getAbsolutePath(), options);
			values.put(MediaStore.Images.Media.WIDTH, options.outWidth);
			values.put(MediaStore.Images.Media.HEIGHT, options.outHeight);
		}
		values.put(FileColumns.MEDIA_TYPE, mediaType);
		return values;
	}

	private static void describeAudio(File file, ContentValues values) {
		// Only ID3 tags are read, unlike the device's scanner, which also reads the tags of
		// formats such as MP4 or FLAC; such files keep their file name as title, UNKNOWN_STRING as
		// artist and the folder name as album.
		Map<String, String> tags = readTags(file);
		String path = file.getAbsolutePath().toLowerCase(Locale.ROOT);
		boolean ringtone = path.contains("/ringtones/");
		boolean notification = path.contains("/notifications/");
		boolean alarm = path.contains("/alarms/");
		boolean podcast = path.contains("/podcasts/");
		boolean music = path.contains("/music/") || !(ringtone || notification || alarm || podcast);
		String artist = tags.containsKey("TPE1") ? tags.get("TPE1") : MediaStore.UNKNOWN_STRING;
		String album = tags.containsKey("TALB") ? tags.get("TALB") : file.getParentFile().getName();
		if (tags.containsKey("TIT2")) {
			values.put(MediaStore.Audio.Media.TITLE, tags.get("TIT2"));
		}
		values.put(MediaStore.Audio.Media.ARTIST, artist);
		// The device's store takes ARTIST_ID and ALBUM_ID from rows of its own artist and album
		// tables; here they are string hashes masked to stay non-negative, and the album hash
		// includes the folder path, so one album title in two folders gives two ids.
		values.put(MediaStore.Audio.Media.ARTIST_ID, artist.hashCode() & 0x7fffffff);
		values.put(MediaStore.Audio.Media.ALBUM, album);
		values.put(MediaStore.Audio.Media.ALBUM_ID,
				(album + file.getParentFile().getAbsolutePath()).hashCode() & 0x7fffffff);
		values.put(MediaStore.Audio.Media.DURATION, duration(file, tags));
		values.put(MediaStore.Audio.Media.IS_MUSIC, music ? 1 : 0);
		values.put(MediaStore.Audio.Media.IS_RINGTONE, ringtone ? 1 : 0);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, notification ? 1 : 0);
		values.put(MediaStore.Audio.Media.IS_ALARM, alarm ? 1 : 0);
		values.put(MediaStore.Audio.Media.IS_PODCAST, podcast ? 1 : 0);
		String year = tags.containsKey("TYER") ? tags.get("TYER") : tags.get("TDRC");
		if (year != null && year.matches("\\d{4}.*")) {
			values.put(MediaStore.Audio.Media.YEAR, Integer.parseInt(year.substring(0, 4)));
		}
		if (tags.containsKey("TCON")) {
			// The device's store keeps genres in separate genre tables joined to tracks; here the
			// genre and its hashed id sit on the file row itself, where MediaStoreProvider's
			// per-track genres query reads them.
			values.put("genre", tags.get("TCON"));
			values.put("genre_id", tags.get("TCON").hashCode() & 0x7fffffff);
		}
	}

	/** ID3v2 (2.2-2.4) text frames TIT2, TPE1, TALB, TCON, TYER/TDRC, TLEN, with ID3v1 as the fallback. */
	static Map<String, String> readTags(File file) {
		Map<String, String> tags = new HashMap<String, String>();
		try {
			RandomAccessFile in = new RandomAccessFile(file, "r");
			try {
				byte[] header = new byte[10];
				if (in.length() >= 10) {
					in.readFully(header);
				}
				if (header[0] == 'I' && header[1] == 'D' && header[2] == '3') {
					int version = header[3];
					byte[] tag = new byte[Math.min(syncsafe(header, 6), (int) in.length() - 10)];
					in.readFully(tag);
					int pos = (header[5] & 0x40) != 0 && version >= 3
							? (version == 4 ? syncsafe(tag, 0) : int32(tag, 0) + 4) : 0;
					int idLength = version == 2 ? 3 : 4;
					int headerLength = version == 2 ? 6 : 10;
					while (pos + headerLength <= tag.length && tag[pos] != 0) {
						String id = new String(tag, pos, idLength, "ISO-8859-1");
						int size = version == 2 ? (int32(tag, pos + 2) & 0xffffff)
								: version == 4 ? syncsafe(tag, pos + 4) : int32(tag, pos + 4);
						int start = pos + headerLength;
						if (size <= 0 || start + size > tag.length) {
							break;
						}
						if (id.startsWith("T") && size > 1) {
							String text = text(tag, start, size);
							if (!text.isEmpty()) {
								tags.put(version == 2 ? v22(id) : id, text);
							}
						}
						pos = start + size;
					}
				}
				if (in.length() >= 128) {
					byte[] v1 = new byte[128];
					in.seek(in.length() - 128);
					in.readFully(v1);
					if (v1[0] == 'T' && v1[1] == 'A' && v1[2] == 'G') {
						putMissing(tags, "TIT2", latin(v1, 3, 30));
						putMissing(tags, "TPE1", latin(v1, 33, 30));
						putMissing(tags, "TALB", latin(v1, 63, 30));
						putMissing(tags, "TYER", latin(v1, 93, 4));
					}
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// an unreadable file has no tags
		}
		return tags;
	}

	private static String v22(String id) {
		String[] names = { "TT2", "TIT2", "TP1", "TPE1", "TAL", "TALB", "TCO", "TCON", "TYE", "TYER", "TLE", "TLEN" };
		for (int i = 0; i < names.length; i += 2) {
			if (names[i].equals(id)) {
				return names[i + 1];
			}
		}
		return id;
	}

	private static String text(byte[] b, int start, int size) throws IOException {
		String[] charsets = { "ISO-8859-1", "UTF-16", "UTF-16BE", "UTF-8" };
		String text = new String(b, start + 1, size - 1, Charset.forName(charsets[b[start] & 3]));
		int end = text.indexOf('\0');
		return (end >= 0 ? text.substring(0, end) : text).trim();
	}

	private static String latin(byte[] b, int start, int length) throws IOException {
		String text = new String(b, start, length, "ISO-8859-1");
		int end = text.indexOf('\0');
		return (end >= 0 ? text.substring(0, end) : text).trim();
	}

	private static void putMissing(Map<String, String> tags, String id, String value) {
		if (!tags.containsKey(id) && !value.isEmpty()) {
			tags.put(id, value);
		}
	}

	private static int syncsafe(byte[] b, int i) {
		return (b[i] & 0x7f) << 21 | (b[i + 1] & 0x7f) << 14 | (b[i + 2] & 0x7f) << 7 | (b[i + 3] & 0x7f);
	}

	private static int int32(byte[] b, int i) {
		return (b[i] & 0xff) << 24 | (b[i + 1] & 0xff) << 16 | (b[i + 2] & 0xff) << 8 | (b[i + 3] & 0xff);
	}

	private static int int16le(byte[] b, int i) {
		return (b[i] & 0xff) | (b[i + 1] & 0xff) << 8;
	}

	private static long int32le(byte[] b, int i) {
		return (int16le(b, i) | (long) int16le(b, i + 2) << 16);
	}

	/**
	 * Duration in ms: the TLEN tag, else a WAV header's byte rate and data size, else the first MPEG audio
	 * frame's bit rate over the rest of the file (constant bit rate); 0 when the file tells nothing.
	 */
	static long duration(File file, Map<String, String> tags) {
		// The device's scanner gets durations by decoding the file, so it also covers formats the
		// three cases below do not reach; those get 0 here.
		if (tags.containsKey("TLEN") && tags.get("TLEN").matches("\\d+")) {
			return Long.parseLong(tags.get("TLEN"));
		}
		try {
			RandomAccessFile in = new RandomAccessFile(file, "r");
			try {
				byte[] b = new byte[(int) Math.min(in.length(), 64 * 1024)];
				in.readFully(b);
				if (b.length >= 44 && new String(b, 0, 4, "ISO-8859-1").equals("RIFF")
						&& new String(b, 8, 4, "ISO-8859-1").equals("WAVE")) {
					long byteRate = 0;
					for (int pos = 12; pos + 8 <= b.length; pos += 8 + (int) int32le(b, pos + 4)) {
						String chunk = new String(b, pos, 4, "ISO-8859-1");
						if (chunk.equals("fmt ")) {
							byteRate = int32le(b, pos + 16);
						} else if (chunk.equals("data") && byteRate > 0) {
							return int32le(b, pos + 4) * 1000 / byteRate;
						}
					}
					return 0;
				}
				long start = b.length >= 10 && b[0] == 'I' && b[1] == 'D' && b[2] == '3' ? 10 + syncsafe(b, 6) : 0;
				in.seek(start);
				b = new byte[(int) Math.min(in.length() - start, 64 * 1024)];
				in.readFully(b);
				int[] kbps = { 0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0 };
				for (int pos = 0; pos + 4 <= b.length; pos++) {
					// MPEG-1 Layer III frame header: sync bits, then the bit rate index
					if ((b[pos] & 0xff) == 0xff && (b[pos + 1] & 0xfe) == 0xfa) {
						int bitrate = kbps[(b[pos + 2] & 0xf0) >> 4];
						if (bitrate > 0) {
							return (in.length() - start - pos) * 8 / bitrate;
						}
					}
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// an unreadable file tells no duration
		}
		return 0;
	}
}
