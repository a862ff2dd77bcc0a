/*
 * Static helpers that keep three provider tables in step with the device's MediaStore: favorites
 * rows (a track_id, a playlist_name and a type), playlist rows keyed by playlist_name, and
 * bookmark rows (name, id, type, other), all reached through MyProvider URIs. Each favorites
 * insert that succeeds calls MyApp.addPending for the track. Each delete that removes rows calls
 * removePending and broadcasts ACTION_UPDATE_MAIN_FAVORITE, which moves also send. Rename and
 * delete of real files go through java.io.File first and MediaStore second, and favorites rows are
 * touched only once the earlier step succeeded. Playlist rename, delete and clear change the
 * playlist table first and then the favorites rows that carry the same name.
 */
package lannelia.videoaudioplyhd.db;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.MyApp;
import lannelia.videoaudioplyhd.files.MediaUtils;
import lannelia.videoaudioplyhd.layout.MoveToPlaylistBatchActivity;
import lannelia.videoaudioplyhd.model.BrowseCategory;
import lannelia.videoaudioplyhd.model.MediaGroup;
import lannelia.videoaudioplyhd.model.MediaItem;
import lannelia.videoaudioplyhd.model.MediaType;
import lannelia.videoaudioplyhd.model.MultiSelectInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Class that manages the playlists
 */
public class PlaylistStore {

    /**
     * Add tracks to a playlist
     */
    public static int addTracksToPlaylist(Context context, List<String> trackIds, String playlistName, String mediaType) {
        ContentResolver resolver = context.getContentResolver();
        int inserted = 0;

        // Each id becomes its own favorites row, and any exception is swallowed per id, so one bad
        // id does not stop the rest. The return value counts successful inserts: three ids where
        // the second throws give 2.
        for (String trackId : trackIds) {
            try {
                ContentValues values = new ContentValues(3);
                values.put("track_id", trackId);
                values.put("playlist_name", playlistName);

                // For ALL_TYPES the type is looked up in MediaStore by numeric id. A non-numeric
                // id makes Long.valueOf throw there, and the catch below skips just that id.
                setTypeFromMime(resolver, values, trackId, mediaType);
                boolean added = (resolver.insert(MyProvider.favoriteUri, values) != null);
                if (added) {
                    inserted++;
                    // The id is passed to addPending only when the provider returned a row URI, so
                    // failed inserts leave the pending set unchanged.
                    MyApp.getInstance().addPending(trackId);
                }
            } catch (Exception e) {
            }
        }
        // The broadcast goes out once per batch, and only when at least one row was inserted.
        if (inserted > 0) {
            context.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE"));
        }
        return inserted;
    }

    /**
     * Returns the first favorites row for the id, or null when the cursor is null or empty. A
     * track stored in several playlists yields whichever row the provider returns first, since no
     * sort order is given. The row's fields are carried in the MediaItem as they stand: track id
     * in data, playlist name in dateAdded, stored type in genre.
     */
    public static MediaItem getTrack(Activity activity, String id) {
        ContentResolver resolver = activity.getContentResolver();
        String[] args = new String[]{id};
        MediaItem item = null;
        Cursor cursor = resolver.query(MyProvider.favoriteUri,
                null,
                "track_id = ?", args, null);

        if (cursor != null) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                String trackId = cursor.getString(cursor.getColumnIndex("track_id"));
                String playlistName = cursor.getString(cursor.getColumnIndex("playlist_name"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
                item = new MediaItem();
                item.setData(trackId);
                item.setDateAdded(playlistName);
                item.setGenre(type);
            }
            cursor.close();
        }
        return item;
    }

    /**
     * Finds the MediaStore Files row whose DATA column equals the path and rewrites every
     * favorites row whose track_id equals media.getData() to that row's _id. Favorites then point
     * at the file's current MediaStore id. If no row has that path, nothing changes, and any
     * exception is only printed.
     */
    public static void linkTrackByPath(Activity activity, MediaItem media, String path) {
        ContentResolver resolver = activity.getContentResolver();
        try {
            String[] args = new String[]{"" + path};
            Cursor cursor = resolver.query(MediaStore.Files.getContentUri("external"),
                    new String[]{"_id"},
                    MediaStore.Files.FileColumns.DATA + " = ?", args, null);
            if (cursor != null && cursor.moveToFirst()) {
                String newId = cursor.getString(
                        cursor.getColumnIndex("_id"));

                ContentValues values = new ContentValues();
                values.put("track_id", "" + newId);

                String[] oldIdArgs = new String[]{"" + media.getData()};
                resolver.update(MyProvider.favoriteUri,
                        values,
                        "track_id = ?", oldIdArgs);
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the type column. For ALL_TYPES it reads the file's MIME type from MediaStore and maps
     * the prefix: video/ gives VIDEO, audio/ gives MUSIC, image/ gives PHOTO, and anything else
     * stays ALL_TYPES. For example, audio/mpeg stores MUSIC. Every other type, and an ALL_TYPES
     * lookup that finds no row or an empty MIME, stores mediaType as given.
     */
    private static void setTypeFromMime(ContentResolver resolver, ContentValues values, String trackId, String mediaType) {

        if (MediaType.ALL_TYPES.name().equals(mediaType)) {
            String mimeType = "";
            Cursor cursor = resolver.query(
                    MediaStore.Files.getContentUri(
                            "external", Long.valueOf(trackId)),
                    new String[]{MediaStore.MediaColumns.MIME_TYPE},
                    null, null, null);
            // The cursor is closed on both branches, whether it has a row or not, before the
            // method leaves or falls through.
            if (cursor != null && cursor.moveToFirst()) {
                mimeType = cursor.getString(
                        cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
                cursor.close();
                Log.i("setMimeType()", "" + mediaType);
                Log.i("setMimeType()", "" + mimeType);
                if (!TextUtils.isEmpty(mimeType)) {
                    MediaType newMediaType = MediaType.ALL_TYPES;
                    if (mimeType.startsWith("video/")) {
                        newMediaType = MediaType.VIDEO;
                    } else if (mimeType.startsWith("audio/")) {
                        newMediaType = MediaType.MUSIC;
                    } else if (mimeType.startsWith("image/")) {
                        newMediaType = MediaType.PHOTO;
                    }
                    values.put("type", newMediaType.name());
                    // Returning here keeps the final put below from overwriting the resolved type
                    // with the original ALL_TYPES.
                    return;
                }
            } else if (cursor != null) {
                cursor.close();
            }
        }
        values.put("type", mediaType);
    }

    /**
     * Already-favorite selections go through a confirm dialog whose OK button hands the joined ids
     * to DeleteConfirmListener. Any other selection opens MoveToPlaylistBatchActivity with the ids
     * and the type name, so the user can pick a playlist instead.
     */
    public static void toggleFavorites(final Context context, final MultiSelectInfo selectedInfo) {
        try {
            final MediaType mediaType = selectedInfo.getMediaType();
            final HashMap<String, String> selectedIds = selectedInfo.getSelectedIds();
            StringBuilder builder = new StringBuilder();
            int total = selectedIds.size();
            int i = 0;
            // The counter adds a comma after every key except the last, so keys a, b, c give
            // "a,b,c". HashMap order is unspecified, so the order of ids in the string can vary
            // between runs.
            for (final String key : selectedIds.keySet()) {
                i++;
                builder.append(key);
                if (i != total) {
                    builder.append(",");
                }
            }
            final String idsToDelete = builder.toString();
            Log.i("removeMedia", idsToDelete);

            if (!selectedInfo.isFavorite()) {
                // The raw ArrayList goes into the intent as a Serializable extra under
                // EXTRA_TRACK, with the type name under EXTRA_TYPE.
                ArrayList mediaListId = new ArrayList();
                for (final String key : selectedIds.keySet()) {
                    mediaListId.add(key);
                }
                Intent intent = new Intent(context, MoveToPlaylistBatchActivity.class);
                intent.putExtra("EXTRA_TRACK", mediaListId);
                intent.putExtra("EXTRA_TYPE", mediaType.name());
                context.startActivity(intent);
                return;
            }
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setTitle(R.string.remove_from_favorite);
            String message = context.getString(R.string.remove_from_favorite);
            // The message joins the localized text, the selection size and the items word, for
            // example "<remove text> 3 <items> ?".
            String otherMsg = message + " " + selectedIds.size() + " " + context.getString(R.string.items) + " ?";

            dialogBuilder.setMessage(otherMsg);

            // No rows are deleted here. Deletion waits until the user presses OK, and Cancel only
            // dismisses the dialog.
            dialogBuilder.setPositiveButton(R.string.ok,
                    new DeleteConfirmListener(context,
                            idsToDelete, selectedInfo, mediaType));
            dialogBuilder.setNegativeButton(R.string.cancel, new DismissDialogListener());
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        } catch (Exception er) {
            // The single catch also covers a null MediaType or id map in selectedInfo; those
            // errors are only printed and nothing is shown.
            er.printStackTrace();
        }
    }

    /**
     * Stores a bookmark with name = item.getDateAdded(), id = item.getData() and type = the
     * category name. containsBookmark matches on the same name and type pair. The "" + prefix
     * turns a null field into the text "null".
     */
    public static boolean addBookmark(Activity activity, BrowseCategory category, MediaItem item) {

        ContentResolver resolver = activity.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("name", "" + item.getDateAdded());
        values.put("id", "" + item.getData());
        values.put("type", category.name());

        Uri uri = resolver.insert(MyProvider.bookmarkUri, values);
        return uri != null;
    }

    /**
     * A folder bookmark uses the folder path as name, the group title as id, the selected-ids
     * string as other, and a FOLDER_* category chosen from the group's media type as type.
     */
    public static boolean addFolderBookmark(Activity activity, MediaGroup mediaGroup) {
        ContentResolver resolver = activity.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("name", "" + mediaGroup.getFolderPath());
        values.put("id", "" + mediaGroup.getTitle());

        String mediaType = mediaGroup.getMediaType().name();
        BrowseCategory browseCategory;
        String sBrowse = "";
        // MUSIC maps to FOLDER_MUSIC, VIDEO to FOLDER_VIDEO, PHOTO to FOLDER_IMAGE and ALL_TYPES
        // to FOLDER_ALL. Any other type leaves sBrowse as "". containsFolderBookmark repeats this
        // mapping, so both must change together.
        if (MediaType.MUSIC.name().equals(mediaType)) {
            browseCategory = BrowseCategory.FOLDER_MUSIC;
            sBrowse = browseCategory.name();
        } else if (MediaType.VIDEO.name().equals(mediaType)) {
            browseCategory = BrowseCategory.FOLDER_VIDEO;
            sBrowse = browseCategory.name();
        } else if (MediaType.PHOTO.name().equals(mediaType)) {
            browseCategory = BrowseCategory.FOLDER_IMAGE;
            sBrowse = browseCategory.name();
        }else if (MediaType.ALL_TYPES.name().equals(mediaType)) {
            browseCategory = BrowseCategory.FOLDER_ALL;
            sBrowse = browseCategory.name();
        }

        values.put("type", "" + sBrowse);
        String medias = mediaGroup.getSelectedIdsString();
        values.put("other", "" + medias);

        Uri uri = resolver.insert(MyProvider.bookmarkUri, values);
        return uri != null;
    }

    /**
     * Each MediaType selects a MediaStore collection, and all of them match on _ID. The steps are
     * ordered: the file is deleted first, then its MediaStore row, and only if that removed a row
     * is the track dropped from every playlist. An empty path or a missing file returns false and
     * touches no table.
     */
    public static boolean deleteMedia(Context context, MediaType type, String id, String path) {

        Uri contentUri = null;
        String columnId = null;

        switch (type) {
            case MUSIC:
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                columnId = BaseColumns._ID;
                break;
            case VIDEO:
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                columnId = BaseColumns._ID;
                break;
            case PHOTO:
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                columnId = BaseColumns._ID;
                break;
            case ALL_TYPES:
                contentUri = MediaStore.Files.getContentUri("external");
                columnId = BaseColumns._ID;
                break;
        }
        boolean deleted = deleteFile(path);
        if (deleted) {
            deleted = (context.getContentResolver().delete(contentUri,
                    columnId + "=?", new String[]{id}) > 0);
            if (deleted) {
                // Passing a null playlist name makes removeTrackFromPlaylist match on track_id
                // alone, so the track leaves every playlist.
                removeTrackFromPlaylist(context, id, null, type.name());
            }
        }
        return deleted;
    }

    /**
     * Renames either the file and its MediaStore row, or only the title column, depending on
     * fileNameChanged.
     */
    public static boolean renameMedia(Context context,
                                      MediaType type,
                                      String id,
                                      String title, String fileName,
                                      String path,
                                      boolean fileNameChanged) {
        Uri contentUri = null;
        String columnId = null;
        String columnPath = null;
        String columnName = null;
        boolean renamed = false;

        switch (type) {
            case MUSIC:
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                columnId = BaseColumns._ID;
                columnPath = MediaStore.Audio.AudioColumns.DATA;
                columnName = MediaStore.Audio.AudioColumns.TITLE;
                break;
            case VIDEO:
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                columnId = BaseColumns._ID;
                columnPath = MediaStore.Video.VideoColumns.DATA;
                columnName = MediaStore.Video.VideoColumns.TITLE;
                break;
            case PHOTO:
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                columnId = BaseColumns._ID;
                columnPath = MediaStore.Images.ImageColumns.DATA;
                columnName = MediaStore.Images.ImageColumns.TITLE;
                break;
            case ALL_TYPES:
                contentUri = MediaStore.Files.getContentUri("external");
                columnId = BaseColumns._ID;
                columnPath = MediaStore.Files.FileColumns.DATA;
                columnName = MediaStore.Files.FileColumns.TITLE;
                break;
        }
        // The new path keeps the old directory and extension. For example, /sdcard/Music/a.mp3
        // with fileName b becomes /sdcard/Music/b.mp3, or b_<current millis>.mp3 when that name is
        // taken. The result here is File.renameTo's, and the MediaStore update count is not
        // checked.
        if (fileNameChanged) {
            String directory = MediaUtils.parentDirectory(path);
            String extension = MediaUtils.getFileExtension(path);
            File oldFile = new File(path);
            String newTitle = MediaUtils.stripSlashes(title);

            String newFileName = MediaUtils.stripSlashes(fileName);
            File newFile = new File(directory + "/" + newFileName + "." + extension);

            if (newFile.exists()) {
                newFile = new File(directory + "/" + newFileName + "_" + System.currentTimeMillis()
                        + "." + extension);
            }

            renamed = oldFile.renameTo(newFile);
            if (renamed) {
                ContentValues values = new ContentValues();
                values.put(columnName, newTitle);
                // The path column is written so MediaStore points at the renamed file; only the
                // title passed through stripSlashes is stored in this branch.
                values.put(columnPath, newFile.getAbsolutePath());

                context.getContentResolver().update(contentUri, values,
                        columnId + "=?", new String[]{id});
            }
        } else {//Only name is changed
            ContentValues values = new ContentValues();
            // In the title-only branch the title is stored exactly as given, and success means the
            // update matched at least one row.
            values.put(columnName, title);

            int updated = context.getContentResolver().update(contentUri, values,
                    columnId + "=?", new String[]{id});
            if (updated <= 0) {
                renamed = false;
            } else {
                renamed = true;
            }
        }
        return renamed;
    }

    /**
     * Always targets the audio collection, whatever type is passed. The file is renamed only when
     * fileNameChanged is set and fileName is non-empty. MediaStore then gets only the fields that
     * carry a value.
     */
    public static boolean renameMediaWithTags(Context context,
                                              MediaType type,
                                              String id,
                                              String newTitle, String fileName,
                                              String path,
                                              boolean fileNameChanged,
                                              String artist,
                                              String album) {
        Uri contentUri = null;
        String columnId = null;
        String columnPath = null;
        String columnName = null;
        String columnArtist = null;
        String columnAlbum = null;
        boolean renamed = false;

        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        columnId = BaseColumns._ID;
        columnPath = MediaStore.Audio.AudioColumns.DATA;
        columnName = MediaStore.Audio.AudioColumns.TITLE;
        columnArtist = MediaStore.Audio.AudioColumns.ARTIST;
        columnAlbum = MediaStore.Audio.AudioColumns.ALBUM;

        File newFile = null;
        String title;

        if (fileNameChanged && !TextUtils.isEmpty(fileName)) {
            Log.i("renameMediaMusic()", "" + fileName);
            String directory = MediaUtils.parentDirectory(path);
            String extension = MediaUtils.getFileExtension(path);
            File oldFile = new File(path);
            title = MediaUtils.stripSlashes(newTitle);

            String newFileName = MediaUtils.stripSlashes(fileName);
            newFile = new File(directory + "/" + newFileName + "." + extension);

            // When the target name is taken, a millisecond timestamp is added, as in renameMedia,
            // so an existing file is never overwritten.
            if (newFile.exists()) {
                newFile = new File(directory + "/" + newFileName + "_" + System.currentTimeMillis()
                        + "." + extension);
            }
            Log.i("renameMediaMusic()", "" + newFile.getAbsolutePath());
            Log.i("renameMediaMusic()", "" + oldFile.getAbsolutePath());
            renamed = oldFile.renameTo(newFile);
            Log.i("renameMediaMusic()", "" + renamed);
        } else {
            title = newTitle;
        }

        ContentValues values = new ContentValues();
        boolean change = false;

        // The new path is written only when the file rename succeeded. A failed rename still lets
        // title, artist and album be updated.
        if (newFile != null && renamed) {
            values.put(columnPath, newFile.getAbsolutePath());
            change = true;
        }
        if (!TextUtils.isEmpty(title)) {
            values.put(columnName, title);
            change = true;
        }
        if (!TextUtils.isEmpty(artist)) {
            values.put(columnArtist, artist);
            change = true;
        }
        if (!TextUtils.isEmpty(album)) {
            values.put(columnAlbum, album);
            change = true;
        }
        // With no rename and every field empty, no update runs and the result is false. After a
        // successful file rename the result stays true whatever the update count. Otherwise it is
        // true only when the update matched rows; for example, setting only artist on an existing
        // id returns true.
        if (change) {
            int updated = context.getContentResolver().update(contentUri, values,
                    columnId + "=?", new String[]{id});
            if (!renamed) {
                if (updated <= 0) {
                    renamed = false;
                } else {
                    renamed = true;
                }
            }
        }
        return renamed;
    }

    /**
     * Single-item form of addTracksToPlaylist. The incoming type is read from the item's genre
     * field, where getTrack stores it. setTypeFromMime runs before the try block, so only
     * exceptions from insert are turned into false.
     */
    public static boolean addToPlaylist(Context context, MediaItem media, String playlistName) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("playlist_name", playlistName);
        values.put("track_id", media.getData());
        String mediaType = media.getGenre();
        Log.i("addToPlaylist()", "" + mediaType);
        setTypeFromMime(resolver, values, media.getData(), mediaType);
        try {
            if (resolver.insert(MyProvider.favoriteUri, values) != null) {
                MyApp.getInstance().addPending(media.getData());
                context.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE"));
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Creates a new playlist.
     *
     * @param playlistName The name of the playlist.
     * @return true if the playlist was created successfully, false otherwise.
     */
    public static boolean createPlaylist(Context context, String playlistName) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("playlist_name", playlistName);
        boolean created;
        try {
            // A null URI from the provider and an exception from insert both report false.
            created = (resolver.insert(MyProvider.playlistUri, values) != null);
        } catch (Exception e) {
            return false;
        }
        return created;
    }

    /**
     * Matches on type and name, the pair addBookmark and addFolderBookmark write the category and
     * the path or date field into.
     */
    public static boolean removeBookmark(Context context, String mediaType, String folderPath) {
        ContentResolver resolver = context.getContentResolver();
        String[] args = new String[]{mediaType, folderPath};
        int deleted = resolver.delete(MyProvider.bookmarkUri,
                "type = ? AND name = ?", args);
        return (deleted > 0);
    }

    /**
     * trackIds is placed directly inside IN (...) with no bound arguments and must already be a
     * comma-separated list. For example, "12,15" gives track_id IN (12,15). Every favorites row
     * with one of those ids gets the new playlist name.
     */
    public static boolean moveTracksToPlaylist(Context context,
                                                 String trackIds,
                                                 String oldPlaylistName,
                                                 String newPlaylistName) {
        ContentResolver resolver = context.getContentResolver();

        ContentValues values = new ContentValues();
        values.put("playlist_name", newPlaylistName);

        String whereClause = "track_id IN (" + trackIds + ")";
        int updated = 0;
        try {
            updated = resolver.update(MyProvider.favoriteUri, values, whereClause, null);
            if (updated > 0) {
                context.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE"));
            }
        } catch (Exception e) {
            return false;
        }
        if (updated > 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns at once with no result. MediaRemoveTask does the work on a new unnamed thread, so
     * callers must not assume removal has finished.
     */
    public static void removeMediaInBackground(final Context context,
                                               final MultiSelectInfo selectedInfo) {
        Thread thread = new Thread(new MediaRemoveTask(selectedInfo, context));
        thread.start();
    }

    /**
     * Matches the name and type pair written by addBookmark. Any matching row, even several,
     * counts as bookmarked.
     */
    public static boolean containsBookmark(Activity activity, BrowseCategory category, MediaItem item) {
        String audioPath = item.getDateAdded();
        ContentResolver resolver = activity.getContentResolver();
        String[] args = new String[]{audioPath, category.name()};
        boolean added = false;
        Cursor cursor = resolver.query(MyProvider.bookmarkUri,
                null,
                "name = ? AND type = ?", args, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                added = true;
            }
            cursor.close();
        }
        return added;
    }

    public static boolean containsFolderBookmark(Activity activity, MediaGroup mediaGroup) {
        String sBrowse = "";
        String mediaType = mediaGroup.getMediaType().name();
        BrowseCategory browseCategory;
        if (MediaType.MUSIC.name().equals(mediaType)) {
            browseCategory = BrowseCategory.FOLDER_MUSIC;
            sBrowse = browseCategory.name();
        } else if (MediaType.VIDEO.name().equals(mediaType)) {
            browseCategory = BrowseCategory.FOLDER_VIDEO;
            sBrowse = browseCategory.name();
        } else if (MediaType.PHOTO.name().equals(mediaType)) {
            browseCategory = BrowseCategory.FOLDER_IMAGE;
            sBrowse = browseCategory.name();
        }else if (MediaType.ALL_TYPES.name().equals(mediaType)) {
            browseCategory = BrowseCategory.FOLDER_ALL;
            sBrowse = browseCategory.name();
        }

        ContentResolver resolver = activity.getContentResolver();
        // Matches on id, which addFolderBookmark fills with the group title, plus the mapped
        // folder category.
        String[] args = new String[]{mediaGroup.getTitle(), sBrowse};
        boolean added = false;
        Cursor cursor = resolver.query(MyProvider.bookmarkUri,
                null,
                "id = ? AND type = ?", args, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                added = true;
            }
            cursor.close();
        }
        return added;
    }

    /**
     * Moves every favorites row with this track id, in whatever playlist, and broadcasts only when
     * at least one row changed.
     */
    public static boolean moveTrackToPlaylist(Context context, MediaItem media, String playlistName) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("playlist_name", playlistName);
        String[] args = new String[]{media.getData()};
        int updated = 0;
        try {
            updated = resolver.update(MyProvider.favoriteUri,
                    values,
                    "track_id = ?", args);
            if (updated > 0) {
                context.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE"));
            }
        } catch (Exception e) {
            return false;
        }
        return updated > 0;
    }

    /**
     * An empty or null name returns false with no query. Favorites rows for the name are deleted
     * only when a playlist row was removed, so if no playlist row exists the tracks under that
     * name are left alone.
     */
    public static boolean deletePlaylist(Context context, String playlistName) {
        if (TextUtils.isEmpty(playlistName)) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        String[] args = new String[]{playlistName};

        int deletedRows = resolver.delete(MyProvider.playlistUri,
                "playlist_name = ? ", args);
        if (deletedRows > 0) {
            resolver.delete(MyProvider.favoriteUri,
                    "playlist_name = ? ", args);
        }
        return deletedRows > 0;
    }

    /**
     * Like removeBookmark, but matches the id column, which folder bookmarks fill with the group
     * title.
     */
    public static boolean removeBookmarkById(Context context, String mediaType, String id) {
        ContentResolver resolver = context.getContentResolver();
        String[] args = new String[]{mediaType, id};
        int deleted = resolver.delete(MyProvider.bookmarkUri,
                "type = ? AND id = ?", args);
        return (deleted > 0);
    }

    /**
     * An empty or null playlist name removes the track from every playlist; otherwise only from
     * the named one. removePending and the broadcast happen only when rows were deleted.
     */
    public static boolean removeTrackFromPlaylist(Context context, String trackId, String playlistName, String mediaType) {
        ContentResolver resolver = context.getContentResolver();
        int deleted = 0;

        ArrayList<String> args = new ArrayList<>();
        args.add(trackId);
        String whereClause = "";
        if (TextUtils.isEmpty(playlistName)) {
            whereClause = "track_id = ?";
        } else {
            whereClause = "track_id = ?"
                    + " AND playlist_name = ?";
            args.add(playlistName);
        }
        deleted = resolver.delete(MyProvider.favoriteUri,
                whereClause, args.toArray(new String[0]));
        if (deleted > 0) {
            MyApp.getInstance().removePending(trackId);
            context.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE"));
            return true;
        }
        return false;
    }

    /**
     * Returns false for an empty path or a file that does not exist, otherwise File.delete's
     * result. deleteMedia relies on this to decide whether to touch MediaStore.
     */
    static boolean deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                return file.delete();
            }
        }
        return false;
    }

    /**
     * Deletes the playlist row but keeps its tracks: favorites rows that carried the name get an
     * empty playlist_name. The return value reflects only the playlist-table delete.
     */
    public static boolean clearPlaylist(Context context, String playlistName) {
        if (TextUtils.isEmpty(playlistName)) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        String[] args = new String[]{playlistName};
        Cursor cursor = resolver.query(MyProvider.playlistUri, null,
                "playlist_name = ? ", args, null);
        // Whether a playlist row exists is read before the delete, because afterwards the name can
        // no longer be found in that table.
        boolean found = cursor != null && cursor.moveToFirst();
        boolean cleared = resolver.delete(MyProvider.playlistUri,
                "playlist_name = ? ", args) > 0;
        if (found) {
            try {
                // The same update runs once per playlist row read; after the first pass no
                // favorites row still carries the name. Exceptions stop the loop silently.
                do {
                    ContentValues values = new ContentValues();
                    values.put("playlist_name", "");
                    resolver.update(MyProvider.favoriteUri,
                            values, "playlist_name = ? ", args);
                } while (cursor.moveToNext());
            } catch (Exception e) {
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return cleared;
    }

    /**
     * A null or empty new name returns false with no query. Favorites rows are renamed only when
     * playlist rows changed, so membership follows the new name. The result reflects only the
     * playlist-table update.
     */
    public static boolean renamePlaylist(Context context, String oldName, String newName) {
        boolean renamed = false;
        if (newName != null && newName.length() > 0) {
            Uri uri = MyProvider.playlistUri;
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues(1);
            values.put("playlist_name", newName);
            String[] args = new String[]{oldName};
            int updatedRows = resolver.update(uri, values,
                    "playlist_name = ?", args);
            if (updatedRows > 0) {
                resolver.update(MyProvider.favoriteUri,
                        values, "playlist_name = ?", args);
            }
            if (updatedRows > 0) {
                renamed = true;
            }
        }
        return renamed;
    }

    /**
     * Like moveTracksToPlaylist, idsToDelete goes directly inside IN (...). Filters are appended
     * only when set, and ALL_TYPES applies no type filter. For example, ids "3,7", playlist Road
     * and type VIDEO give track_id IN (3,7) AND playlist_name = ? AND type = ? with args [Road,
     * VIDEO].
     */
    public static boolean removeFavoriteBatch(Context context, String idsToDelete, String playlistName, String mediaType) {
        Log.i("removeFavoriteBatch", idsToDelete);
        ContentResolver resolver = context.getContentResolver();
        String whereClause = "track_id IN (" + idsToDelete + ")";
        ArrayList<String> whereArgs = new ArrayList<>();

        if (!TextUtils.isEmpty(playlistName)) {
            whereClause += " AND playlist_name = ?";
            whereArgs.add(playlistName);
        }
        if (!TextUtils.isEmpty(mediaType)) {
            if (!MediaType.ALL_TYPES.name().equals(mediaType)) {
                whereClause += "  AND type = ?";
                whereArgs.add(mediaType);
            }
        }
        int deleted;
        deleted = resolver.delete(MyProvider.favoriteUri,
                whereClause, whereArgs.toArray(new String[0]));
        if (deleted > 0) {
            try {
                MyApp myApp = MyApp.getInstance();
                // Every listed id is trimmed and removed from the pending set once any row was
                // deleted, even if some ids matched no row. Failures per id are only printed.
                for (String id : idsToDelete.split(",")) {
                    try {
                        myApp.removePending(id.trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            context.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE"));
        }
        return (deleted > 0);
    }
}
