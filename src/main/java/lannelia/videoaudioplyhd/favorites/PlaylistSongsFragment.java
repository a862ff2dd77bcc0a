/*
 * Shows the songs of a favorites playlist with the song list of its superclass. createLoader
 * collects the music track ids of the playlist from the favorites provider into trackIds, then
 * loads those rows from the MediaStore audio table, ordered by title. queryFiltered applies a
 * title pattern within the same ids. newInstance and onCreate pass the playlist name through the
 * fragment arguments, so it is set before the loader runs.
 */
package lannelia.videoaudioplyhd.favorites;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import lannelia.videoaudioplyhd.browse.SongsFragment;
import lannelia.videoaudioplyhd.db.MyProvider;
import lannelia.videoaudioplyhd.model.MediaType;

public class PlaylistSongsFragment extends SongsFragment {

    private String trackIds;
    private String sortColumn = MediaStore.Audio.Media.TITLE;

    public static PlaylistSongsFragment newInstance(String filterText) {
        PlaylistSongsFragment fragment = new PlaylistSongsFragment();

        Bundle args = new Bundle();
        // onCreate reads this value back under the identical key, trailing space included.
        args.putString("EXTRA_QUERY ", filterText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Loader<Cursor> createLoader(int id, Bundle args) {
        String[] selectionArgs = new String[]{MediaType.MUSIC.name()};
        String selection = "type = ?";
        if (!TextUtils.isEmpty(this.favoritePlaylist)) {
            selectionArgs = new String[]{MediaType.MUSIC.name(), this.favoritePlaylist};
            // Appended to the type test, so the bound arguments keep the order music first, then
            // the playlist name.
            selection = selection + " AND playlist_name = ?";
        }

        StringBuilder localStringBuilder = new StringBuilder();
        // The favorites lookup completes synchronously, so trackIds is ready before the audio
        // query starts.
        Cursor localCursor = getActivity().getContentResolver().query(MyProvider.favoriteUri, null, selection, selectionArgs, null);
        if (localCursor != null && localCursor.moveToFirst()) {
            do {
                localStringBuilder.append(localCursor.getString(localCursor.getColumnIndex("track_id")));
                // Ids are comma-separated with no trailing comma: three rows with 2, 5 and 11
                // produce "2,5,11".
                if (!localCursor.isLast()) {
                    localStringBuilder.append(",");
                }
            } while (localCursor.moveToNext());
        }
        if (localCursor != null) {
            localCursor.close();
        }
        // queryFiltered depends on this value, so it only filters within the ids from the latest
        // createLoader run.
        trackIds = localStringBuilder.toString();

        // The ids become part of the SQL text, as in _id IN (2,5,11); selectionArgs stays null.
        selection= MediaStore.Audio.Media._ID + " IN (" + trackIds + ")";
        return new CursorLoader(getActivity(), MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, selection, null, sortColumn);
    }

    /**
     * The text "love" becomes the bound pattern %love%, tested against titles restricted to
     * trackIds.
     */
    protected Cursor queryFiltered(String text) {
        String selection= MediaStore.Audio.Media.TITLE + " LIKE ?" +
                " AND " + MediaStore.Audio.Media._ID + " IN (" + trackIds + ")";
        String[] selectionArgs = new String[]{"%" + text + "%"};
        return getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, sortColumn);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle localBundle = getArguments();
        if (localBundle != null)
            this.favoritePlaylist = localBundle.getString("EXTRA_QUERY ");
        // Assigned after the arguments are read and after super.onCreate has run; favoritePlaylist
        // and favorite are both inherited.
        this.favorite = true;
    }

}
