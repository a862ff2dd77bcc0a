/*
 * Shows the songs list restricted to audio row IDs handed in as one string; newInstance stores it
 * in the arguments and onCreate copies it to ids for createLoader.
 */
package lannelia.videoaudioplyhd.folders;

import android.app.Activity;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import lannelia.videoaudioplyhd.browse.SongsFragment;

public class AudioListFragment extends SongsFragment
{
    private String ids;

    public static AudioListFragment newInstance(String val)
    {
        AudioListFragment audioListFragment = new AudioListFragment();

        Bundle params = new Bundle();
        params.putString("EXTRA_INDEX", val);
        audioListFragment.setArguments(params);

        return audioListFragment;
    }

    @Override
    protected Loader<Cursor> createLoader(int id, Bundle args)
    {
        // ids goes into the SQL text as is, so it must be a comma-separated ID list such as
        // 12,40,7; if no arguments were set it is null and the clause becomes IN (null), which
        // matches no rows.
        String selection = MediaStore.Audio.Media._ID + " IN (" + ids + ")";

        return new CursorLoader(getActivity(),
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, selection,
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

        // Handled by FolderStateReceiver, which restores the main folder toolbar and reloads the
        // folders; setAction replaces the action string given to the constructor.
        act.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FOLDERS")
                .setAction("lannelia.videoaudioplyhd.ACTION_MAIN_FOLDERS").putExtra("title", ""));

        super.onDestroy();
    }

}
