/*
 * Shows the images whose bucket id equals the id passed in as an argument, and filters them by
 * title within that bucket. newInstance puts the id and name into the argument bundle and onCreate
 * reads them back. Both the loader and the filter query then bind the id as a selection argument.
 */
package lannelia.videoaudioplyhd.image;

import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

public class ArtistImagesFragment extends ImagesMediaFragment {

    protected String artistId;
    protected String artistName;

    @Override
    protected Loader<Cursor> createLoader(int i, Bundle bundle) {
        // artistId is only set in onCreate, so the loader depends on onCreate having run first.
        String filter = MediaStore.Images.ImageColumns.BUCKET_ID + " = ?";
        String[] filterVal = {artistId};

        CursorLoader loader =
                new CursorLoader(getActivity(),
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                        filter, filterVal, getListSortOrder());

        return loader;
    }

    @Override
    protected Cursor queryByTitle(String text) {
        ContentResolver resolver = getActivity().getContentResolver();
        // Arguments follow the placeholder order: title pattern first, bucket id second.
        String where = MediaStore.Images.ImageColumns.TITLE + " LIKE ? AND bucket_id = ?";
        String[] args = new String[]{
                "%" + text + "%",
                artistId,
        };

        return resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, where, args, getListSortOrder());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null unless arguments were set, as newInstance does.
        Bundle bundle = getArguments();
        artistId = bundle.getString("EXTRA_ARTIST_ID");

        artistName = bundle.getString("EXTRA_ARTIST_NAME");
    }

    public static ArtistImagesFragment newInstance(String artistId, String artistName) {
        Bundle b = new Bundle();
        b.putString("EXTRA_ARTIST_ID", artistId);
        b.putString("EXTRA_ARTIST_NAME", artistName);
        ArtistImagesFragment fr = new ArtistImagesFragment();
        fr.setArguments(b);
        return fr;
    }

}
