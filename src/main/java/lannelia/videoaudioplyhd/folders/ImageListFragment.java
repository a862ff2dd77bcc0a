/*
 * Shows the image list restricted to image row IDs passed in as one string; newInstance puts it in
 * the arguments and onCreate copies it into ids, which createLoader uses. On destroy it broadcasts
 * a return to the main folders view.
 */
package lannelia.videoaudioplyhd.folders;

import android.app.Activity;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import lannelia.videoaudioplyhd.image.ImagesMediaFragment;

public class ImageListFragment extends ImagesMediaFragment
{
    private String ids;

    public static ImageListFragment newInstance(String val)
    {
        ImageListFragment imagesFragment = new ImageListFragment();

        Bundle params = new Bundle();
        params.putString("EXTRA_INDEX", val);
        imagesFragment.setArguments(params);

        return imagesFragment;
    }

    @Override
    protected Loader<Cursor> createLoader(int id, Bundle args)
    {
        // ids is inserted into the SQL as is, so it must read like 12,40,7; a null ids gives IN
        // (null), which matches no rows.
        String selection = "_id" + " IN (" + ids + ")";

        return new CursorLoader(getActivity(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, selection, null, "date_added DESC");
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();

        if (args != null)
            ids = args.getString("EXTRA_INDEX");
    }

    @Override
    public void onDestroy()
    {
        Activity act = getActivity();

        act.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FOLDERS")
                .setAction("lannelia.videoaudioplyhd.ACTION_MAIN_FOLDERS").putExtra("title", ""));

        super.onDestroy();
    }
}
