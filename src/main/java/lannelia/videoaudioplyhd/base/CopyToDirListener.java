/*
 * Receives the folder chosen in a FolderPicker and copies the file list captured at construction
 * into it through MediaUtils.copyFiles.
 */
package lannelia.videoaudioplyhd.base;

import android.util.Log;

import java.util.ArrayList;

import lannelia.videoaudioplyhd.files.FolderPicker;
import lannelia.videoaudioplyhd.files.MediaUtils;

class CopyToDirListener implements FolderPicker.FolderSelectListener
{
    final BaseMenuFragment fragment;
    final ArrayList files;

    CopyToDirListener(BaseMenuFragment baseMenuFragment, ArrayList selectedFiles)
    {
        fragment = baseMenuFragment;
        files = selectedFiles;
    }

    @Override
    public void onFolderSelected(String dir)
    {
        Log.i("onChosenDir()", "" + dir);
        // The fragment must still be attached when a folder is chosen, because getActivity()
        // supplies the context.
        MediaUtils.copyFiles(fragment.getActivity(), dir, files);
    }
}
