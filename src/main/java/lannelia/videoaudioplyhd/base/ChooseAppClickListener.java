/*
 * Handles a tap in the app chooser list by launching the tapped app's package, then closing the
 * chooser activity.
 */
package lannelia.videoaudioplyhd.base;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import lannelia.videoaudioplyhd.files.MediaUtils;

class ChooseAppClickListener implements AdapterView.OnItemClickListener
{
    final ChooseAppActivity.AppChooserFragment fragment;

    ChooseAppClickListener(ChooseAppActivity.AppChooserFragment appChooserFragment)
    {
        fragment = appChooserFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        Activity act = fragment.getActivity();
        // The adapter item at the tapped position is cast to AppInfo, and its packageName is what
        // gets launched.
        MediaUtils.launchPackage(act, ((ChooseAppActivity.AppInfo) adapterView.getItemAtPosition(position)).packageName);
        // Finishing right after the launch means returning from the launched app does not show the
        // chooser again.
        act.finish();
    }
}
