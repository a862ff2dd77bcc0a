/*
 * Reuses the image grid but replaces its bucket query with a title search over every external
 * image, using the query passed in through newInstance.
 */
package lannelia.videoaudioplyhd.search;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import lannelia.videoaudioplyhd.image.ImagesMediaFragment;

public class ImageSearchFragment extends ImagesMediaFragment {
    private String query = "";

    @Override
    protected Loader<Cursor> createLoader(int id, Bundle args) {
        // Unlike the parent, no bucket filter applies here, and "sun" becomes "%sun%".
        String[] selectionArgs = new String[]{
                "%" + query + "%"};
        return new CursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, "title LIKE ?", selectionArgs, getListSortOrder());
    }

    public static ImageSearchFragment newInstance(String query) {
        ImageSearchFragment result = new ImageSearchFragment();
        Bundle args = new Bundle();
        // This key, trailing space included, must match the one read in onCreate.
        args.putString("EXTRA_QUERY ", query);
        result.setArguments(args);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // super.onCreate runs first, so the parent looks for bucket arguments that are absent here
        // and keeps position 0.
        if (args != null) {
            query = args.getString("EXTRA_QUERY ");
        }
    }
}
