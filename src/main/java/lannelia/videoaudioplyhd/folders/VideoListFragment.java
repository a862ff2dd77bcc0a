/*
 * Shows the video list restricted to video row IDs passed in as one string, extending the
 * same-named class from the videolist package; newInstance stores the string, onCreate copies it
 * into ids, and createLoader queries with it. On destroy it broadcasts a return to the main
 * folders view.
 */
package lannelia.videoaudioplyhd.folders;

import android.app.Activity;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

public class VideoListFragment extends lannelia.videoaudioplyhd.videolist.VideoListFragment
{
    private String ids;

    public static VideoListFragment newInstance(String val)
    {
        VideoListFragment videoListFragment = new VideoListFragment();

        Bundle params = new Bundle();
        params.putString("EXTRA_INDEX", val);
        videoListFragment.setArguments(params);

        return videoListFragment;
    }

    @Override
    protected Loader<Cursor> createLoader(int id, Bundle args)
    {
        // ids is inserted into the SQL as is, so it must read like 12,40,7; a null ids gives IN
        // (null), which matches no rows.
        String selection = MediaStore.Video.Media._ID + " IN (" + ids + ")";

        return new CursorLoader(getActivity(),
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, selection,
                null, "date_added DESC");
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
