/*
 * Handles a tap in the video sort dialog. It saves the tapped row as the video sort preference. If
 * that row differs from the order that was checked when the dialog opened, and the container shows
 * a video list, it replaces that list with a fresh one for the saved folder. The dialog closes in
 * every case.
 */
package lannelia.videoaudioplyhd.videolist;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.AppPrefs;
import lannelia.videoaudioplyhd.files.MediaUtils;

class SortOrderClickListener implements AdapterView.OnItemClickListener {
    final VideoSortFragment fragment;
    final Activity activity;
    final int checkedIndex;
    final AlertDialog dialog;
    SortOrderClickListener(final VideoSortFragment videoSortFragment, final Activity activity, final int checkedIndex, final AlertDialog dialog) {
        this.fragment = videoSortFragment;
        this.activity = activity;
        this.checkedIndex = checkedIndex;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View v, final int location, final long id) {
        // The preference is written before the comparison, so tapping the already-checked row
        // still saves it and only skips the rebuild.
        AppPrefs.instance.setVideoSort(activity, location);
        if(checkedIndex != location) {
            Fragment current = fragment.getFragmentManager().findFragmentById(R.id.conteiner);
            if(current != null) {
                String typeSpinner;
                int position;
                // This is an exact class match, so a subclass in the container is left alone.
                // Position and name come from the keys TypeSpinnerListener writes. With none saved
                // they fall back to 0 and an empty name, which means the unfiltered list.
                if(current.getClass() == VideoListFragment.class) {
                    position = MediaUtils.getIntPref(fragment.getActivity(), "SPINNER_POSITION_TYPE_VIDEO_INT", 0);
                    typeSpinner = MediaUtils.getStringPref(fragment.getActivity(), "SPINNER_POSITION_TYPE_VIDEO_STRING", "");
                    Log.i("onItemSelected images", location + "\t" + typeSpinner);
                    fragment.changePage(VideoListFragment.newInstance(position, typeSpinner));
                }
            }
        }
        dialog.dismiss();
    }
}
