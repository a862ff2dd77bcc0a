/*
 * Reuses the video list screen but loads only videos whose MediaStore title contains a search
 * query. newInstance stores the query in the fragment arguments, onCreate copies it into mQuery,
 * and createLoader builds the filtered query from it with the inherited sort order.
 */
package lannelia.videoaudioplyhd.search;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import lannelia.videoaudioplyhd.videolist.VideoListFragment;

public class VideoSearchFragment extends VideoListFragment {

    public static final String EXTRA_QUERY = "EXTRA_QUERY ";

    private String mQuery = "";

    public static VideoSearchFragment newInstance(String query) {
        final VideoSearchFragment fragment = new VideoSearchFragment();
        final Bundle args = new Bundle();
        args.putString(EXTRA_QUERY, query);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected Loader<Cursor> createLoader(int id, Bundle args) {
        // The query is passed as a bound argument, not spliced into the SQL. Percent and
        // underscore characters in it still act as LIKE wildcards.
        String selection = MediaStore.Video.Media.TITLE + " LIKE ?";
        // For example, query "cat" matches any title containing "cat", such as "Concatenate".
        String[] selectionArgs = {"%" + mQuery + "%"};
        // A null projection returns every column.
        return new CursorLoader(
                getActivity(),
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null,
                selection,
                selectionArgs,
                getVideoSortOrder());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        if (args != null) {
            mQuery = args.getString(EXTRA_QUERY);
        }
    }
}
