/*
 * Shows the songs that match a selection string and an optional single argument, both handed in
 * through fragment arguments by the album and genre factories. Loading and text filtering both
 * query MediaStore audio with that selection.
 */
package lannelia.videoaudioplyhd.browse;

import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * The songs of one artist, album or genre, shown in the detail window
 */
public class DetailSongsFragment extends SongsFragment {

    private String selection;
    private String value;

    @Override
    protected Loader<Cursor> createLoader(int i, Bundle bundle) {
        // A null value means the selection has no ? placeholder, as with the genre IN list, so no
        // arguments are passed.
        String[] selectionArgs = value == null ? null : new String[]{value};

        return new CursorLoader(getActivity(),
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                selection, selectionArgs, getMediaSortOrder());
    }

    @Override
    protected Cursor queryFiltered(String text) {
        ContentResolver resolver = getActivity().getContentResolver();
        String where = selection + " AND " + MediaStore.Audio.Media.TITLE + " LIKE ?";
        // Arguments follow placeholder order. For an album, value "12" and text "love" give {"12",
        // "%love%"}.
        String[] args = value == null ? new String[]{"%" + text + "%"} : new String[]{value, "%" + text + "%"};

        return resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, where, args, getMediaSortOrder());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        selection = args.getString("EXTRA_SELECTION");
        value = args.getString("EXTRA_VALUE");
    }

    /**
     * The values live in the arguments bundle rather than in fields, so a recreated fragment reads
     * them again in onCreate.
     */
    static DetailSongsFragment newInstance(String selection, String value) {
        Bundle b = new Bundle();
        b.putString("EXTRA_SELECTION", selection);
        b.putString("EXTRA_VALUE", value);
        DetailSongsFragment fr = new DetailSongsFragment();
        fr.setArguments(b);
        return fr;
    }
}
