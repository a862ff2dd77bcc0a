/*
 * Handles a pick in the image sort dialog. It always saves the picked order; when that order
 * differs from the one in effect when the dialog opened, it rebuilds the image list on screen so
 * the list reloads in the new order. The dialog is dismissed on every pick.
 */
package lannelia.videoaudioplyhd.image;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.AppPrefs;
import lannelia.videoaudioplyhd.files.MediaUtils;

class SortItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MainImageFragment owner;
    final Activity activity;

    final int sortPosition;

    final AlertDialog dialog;

    SortItemClickListener(MainImageFragment mainImageFragment,
            Activity activity, int sortPosition, AlertDialog dialog) {
        owner = mainImageFragment;
        this.activity = activity;
        this.sortPosition = sortPosition;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Log.i("onItemClick()", "onItemClick()");

        AppPrefs.instance.setImageSort(activity, i);
        if (sortPosition != i) {
            Fragment fragment = owner.getFragmentManager().findFragmentById(R.id.conteiner);
            if (fragment != null) {
                // Only an exact ImagesMediaFragment is rebuilt; subclasses such as
                // ImageSearchFragment fail this class check and keep their current list.
                if (fragment.getClass() == ImagesMediaFragment.class) {
                    // The bucket comes from the preferences that ImageSpinnerListener wrote,
                    // falling back to position 0 and an empty name.
                    int position = MediaUtils.getIntPref(owner.getActivity(), "SPINNER_POSITION_TYPE_IMAGE_INT", 0);
                    String s = MediaUtils.getStringPref(owner.getActivity(), "SPINNER_POSITION_TYPE_IMAGE_STRING", "");
                    Log.i("onItemSelected images", i + "\t" + s);
                    owner.changePage(ImagesMediaFragment.newInstance(position, s));
                }
            }
        }
        dialog.dismiss();
    }
}
