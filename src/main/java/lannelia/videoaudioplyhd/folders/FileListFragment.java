/*
 * Shows the files list restricted to media-store file rows whose IDs arrive as one string;
 * newInstance stores it in the arguments, onCreate copies it to ids, and createLoader builds its
 * query from it. Destroying the fragment broadcasts a return to the main folders view.
 */
package lannelia.videoaudioplyhd.folders;

import android.app.Activity;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import lannelia.videoaudioplyhd.files2.FilesFragment;

public class FileListFragment extends FilesFragment
{
    private String ids;

    public static FileListFragment newInstance(String val)
    {
        FileListFragment fileListFragment = new FileListFragment();

        Bundle params = new Bundle();
        params.putString("EXTRA_INDEX", val);
        fileListFragment.setArguments(params);

        return fileListFragment;
    }

    @Override
    protected Loader<Cursor> createLoader(int id, Bundle args) {

        // Rows with no MIME type are excluded too; ids is spliced in as is, so it must read like
        // 12,40,7, and a null ids gives IN (null), which matches nothing.
        String selectionTotal = MediaStore.Files.FileColumns.MIME_TYPE + " IS NOT NULL" + " AND " + "_id" + " IN (" + ids + ")";

        // Newest added files first
        String sortOrder = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";

        return new CursorLoader(getActivity(),
                MediaStore.Files.getContentUri("external"), null, selectionTotal, null, sortOrder);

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
