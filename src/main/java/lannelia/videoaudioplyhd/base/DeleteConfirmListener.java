/*
 * Positive-button handler for a delete confirmation dialog; it passes the multi-select info to
 * PlaylistStore, which removes the selected media in the background.
 */
package lannelia.videoaudioplyhd.base;

import android.content.DialogInterface;

import lannelia.videoaudioplyhd.db.PlaylistStore;
import lannelia.videoaudioplyhd.model.MultiSelectInfo;

class DeleteConfirmListener implements DialogInterface.OnClickListener
{

    final BaseMenuFragment fragment;
    final MultiSelectInfo info;

    DeleteConfirmListener(BaseMenuFragment baseMenuFragment, MultiSelectInfo info)
    {
        fragment = baseMenuFragment;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {

        // The application context outlives the activity, so it stays valid even if the fragment
        // goes away while the removal runs.
        PlaylistStore.removeMediaInBackground(fragment.getActivity().getApplicationContext(), info);
    }
}
