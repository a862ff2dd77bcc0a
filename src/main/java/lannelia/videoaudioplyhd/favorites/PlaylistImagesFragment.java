/*
 * Shows the photos saved in a favorites playlist as an image list. createLoader reads the photo
 * entries from the favorites provider, joins their track ids into trackIds, and loads the matching
 * images from the MediaStore images table, sorted by title. queryByTitle narrows that same id set
 * by a title pattern. The playlist name is carried from newInstance to onCreate through the
 * fragment arguments.
 */
package lannelia.videoaudioplyhd.favorites;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import lannelia.videoaudioplyhd.db.MyProvider;
import lannelia.videoaudioplyhd.image.ImagesMediaFragment;
import lannelia.videoaudioplyhd.model.MediaType;

public class PlaylistImagesFragment extends ImagesMediaFragment {

    private String trackIds;
    private String sortColumn = MediaStore.Images.Media.TITLE;

    public static PlaylistImagesFragment newInstance(String filterText) {
        PlaylistImagesFragment fragment = new PlaylistImagesFragment();

        Bundle args = new Bundle();
        // The same key, trailing space included, is read back in onCreate.
        args.putString("EXTRA_QUERY ", filterText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Loader<Cursor> createLoader(int id, Bundle args) {
        String[] selectionArgs = new String[]{MediaType.PHOTO.name()};

        // Favorites are always limited to photo rows. A playlist name adds a second condition,
        // with its value bound after the type.
        String selection = "type = ?";
        if (!TextUtils.isEmpty(favoritePlaylist)) {
            selectionArgs = new String[]{MediaType.PHOTO.name(), favoritePlaylist};
            selection = "type = ? AND playlist_name = ?";
        }

        StringBuilder localStringBuilder = new StringBuilder();
        // Runs synchronously before the loader is returned; if the cursor is null, trackIds ends
        // up as an empty string.
        Cursor localCursor = getActivity().getContentResolver().query(MyProvider.favoriteUri, null, selection, selectionArgs, null);
        if (localCursor != null && localCursor.moveToFirst()) {
            do {
                localStringBuilder.append(localCursor.getString(localCursor.getColumnIndex("track_id")));
                // The separator goes between ids only; a single row with id 7 yields just "7".
                if (!localCursor.isLast()) {
                    localStringBuilder.append(",");
                }
            } while (localCursor.moveToNext());
        }
        if (localCursor != null) {
            localCursor.close();
        }
        // Shared with queryByTitle, so title filtering covers exactly the ids gathered by the
        // latest createLoader.
        trackIds = localStringBuilder.toString();

        // The joined ids are inserted into the SQL text directly, as in _id IN (3,8), and no
        // arguments are bound for them.
        selection = MediaStore.Images.Media._ID + " IN (" + trackIds + ")";
        return new CursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection, null, sortColumn);
    }

    /**
     * Only the title pattern is a bound argument: "sun" is passed as %sun%, and the id list is
     * reused from trackIds.
     */
    protected Cursor queryByTitle(String text) {
        String selection = MediaStore.Images.Media.TITLE + " LIKE ?" +
                " AND " + MediaStore.Images.Media._ID + " IN (" + trackIds + ")";
        String[] selectionArgs = new String[]{"%" + text + "%"};
        return getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                selection, selectionArgs, sortColumn);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle localBundle = getArguments();
        if (localBundle != null)
            this.favoritePlaylist = localBundle.getString("EXTRA_QUERY ");
        // Set right after the playlist name is read, once super.onCreate has run.
        this.favorite = true;
    }

}
