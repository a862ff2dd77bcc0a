/*
 * Shows the files of one favorites playlist, of any media type, using the file list of its
 * superclass. createLoader first reads the track ids saved in the favorites provider and joins
 * them into trackIds. It then loads the matching rows from the MediaStore files table, sorted by
 * title. queryFiles reuses the same trackIds to narrow that set by title. newInstance stores the
 * playlist name in the arguments, and onCreate reads it back before the loader is built.
 */
package lannelia.videoaudioplyhd.favorites;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import lannelia.videoaudioplyhd.db.MyProvider;
import lannelia.videoaudioplyhd.files2.FilesFragment;
import lannelia.videoaudioplyhd.model.MediaType;

public class PlaylistFilesFragment extends FilesFragment {

    private String trackIds;
    private String sortColumn = MediaStore.Files.FileColumns.TITLE;

    public static PlaylistFilesFragment newInstance(String filterText) {
        PlaylistFilesFragment fragment = new PlaylistFilesFragment();

        Bundle args = new Bundle();
        // The key contains a trailing space, and onCreate reads it with exactly the same string.
        args.putString("EXTRA_QUERY ", filterText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Loader<Cursor> createLoader(int id, Bundle args) {
        String[] selectionArgs = null;
        String selection = null;
        // With no playlist name, selection and args stay null, so favorites of every playlist and
        // type are gathered.
        if (!TextUtils.isEmpty(this.favoritePlaylist)) {
            selectionArgs = new String[]{this.favoritePlaylist};
            selection = "playlist_name = ?";
        }

        StringBuilder localStringBuilder = new StringBuilder();
        // Synchronous query on the calling thread; it finishes before the CursorLoader is even
        // constructed.
        Cursor localCursor = getActivity().getContentResolver().query(MyProvider.favoriteUri, null, selection, selectionArgs, null);
        if (localCursor != null && localCursor.moveToFirst()) {
            do {
                localStringBuilder.append(localCursor.getString(localCursor.getColumnIndex("track_id")));
                // A comma follows every id except the last one, so rows holding 4, 9 and 15 give
                // "4,9,15".
                if (!localCursor.isLast()) {
                    localStringBuilder.append(",");
                }
            } while (localCursor.moveToNext());
        }
        if (localCursor != null) {
            localCursor.close();
        }
        // Kept for queryFiles, which therefore sees only the ids gathered by the most recent
        // createLoader call.
        trackIds = localStringBuilder.toString();

        // The ids are written into the SQL text itself, so "4,9,15" gives _id IN (4,9,15). No
        // arguments are bound, and sorting is by title.
        selection = MediaStore.Files.FileColumns._ID + " IN (" + trackIds + ")";
        return new CursorLoader(getActivity(), MediaStore.Files.getContentUri("external"), null, selection, null, sortColumn);
    }

    /**
     * Filter text "live" becomes the bound pattern %live%. It is matched against titles,
     * restricted to the playlist's ids stored in trackIds.
     */
    protected Cursor queryFiles(String text) {
        Log.i("getNames", text);

        String selection = MediaStore.Files.FileColumns.TITLE + " LIKE ?" + " AND "
                + MediaStore.Files.FileColumns._ID + " IN (" + trackIds + ")";
        String[] selectionArgs = new String[]{"%" + text + "%"};
        return getActivity().getContentResolver().query(MediaStore.Files.getContentUri("external"),
                null, selection, selectionArgs, sortColumn);
    }

    @Override
    protected MediaType mediaType() {
        // ALL_TYPES fits createLoader here, since it applies no type condition to the favorites
        // rows.
        return MediaType.ALL_TYPES;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle localBundle = getArguments();
        if (localBundle != null)
            this.favoritePlaylist = localBundle.getString("EXTRA_QUERY ");
        // Runs after super.onCreate. Both favoritePlaylist and favorite are fields of the
        // superclass.
        this.favorite = true;
    }
}
