/*
 * Lists images from the external media store in a grid, optionally limited to one bucket given by
 * position and name in the fragment arguments. onCreate copies the arguments into fields,
 * createLoader turns them into a cursor query, and queryByTitle applies the same bucket filter
 * combined with a title match. Both paths take their sort order from getListSortOrder.
 */
package lannelia.videoaudioplyhd.image;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.adapter.PhotoAdapter;

/**
 * Fragment to browse photos
 */
public class ImagesMediaFragment extends GridFragment {
    /**
     * Every instance shares this loader id, so restartLoader in setupGrid replaces any earlier
     * query with this instance's bucket.
     */
    protected static int imagesLoaderId = "ImagesMedia".hashCode();
    protected String favoritePlaylist = "";
    protected boolean favorite;
    private int bucketPosition;
    private String bucketName;

    /**
     * The bucket is kept in the arguments, and onCreate reads it back into fields.
     */
    public static ImagesMediaFragment newInstance(int bucketPosition, String bucketName) {
        ImagesMediaFragment fragment = new ImagesMediaFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_PLAYLIST_ID", bucketPosition);
        args.putString("EXTRA_PLAYLIST_NAME", bucketName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupGrid() {
        String[] from = new String[]{
                MediaStore.Images.Media.TITLE};
        int[] to = new int[]{R.id.title};

        // The adapter starts without a cursor; a cursor arrives once the loader started below
        // finishes.
        adapter = new PhotoAdapter(getActivity(), R.layout.row_images, null, from, to, favorite, favoritePlaylist);

        adapter.setFilterQueryProvider(new ImagesFilterProvider(this));

        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);
        getActivity().getLoaderManager().restartLoader(imagesLoaderId, null, this);

        listView.setOnItemClickListener(new ImageItemClickListener(this));
        listView.setOnItemLongClickListener(new ImageItemLongClickListener(this));
    }

    @Override
    protected Loader<Cursor> createLoader(int id, Bundle args) {
        String selection = null;
        String[] selectionArgs = null;
        // Position 0 means no bucket filter, so every external image is listed. For example,
        // position 2 with the name Camera queries bucket_display_name = ? with Camera as its
        // argument.
        if (bucketPosition != 0) {
            selectionArgs = new String[]{bucketName};
            selection = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " = ?";
        }
        return new CursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, selection, selectionArgs, getListSortOrder());
    }

    protected Cursor queryByTitle(String s) {
        String selection = MediaStore.Images.Media.TITLE + " LIKE ?";
        // The text is wrapped in % wildcards, so "cat" matches any title that contains cat. A
        // bucket filter adds the bucket name as the second argument, to match the second
        // placeholder.
        String[] selectionArgs = new String[]{"%" + s + "%"};
        if (bucketPosition != 0) {
            selectionArgs = new String[]{"%" + s + "%", bucketName};
            selection = MediaStore.Images.ImageColumns.TITLE + " LIKE ? AND " + MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " = ?";
        }
        return getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                selection, selectionArgs, getListSortOrder());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(false);
        Bundle args = getArguments();
        if (args != null) {
            bucketPosition = args.getInt("EXTRA_PLAYLIST_ID");
            bucketName = args.getString("EXTRA_PLAYLIST_NAME");
        }
    }
}
