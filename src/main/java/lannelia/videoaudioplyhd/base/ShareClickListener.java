/*
 * Dialog click handler that shares all selected items as one zip. It names the archive "share_"
 * plus a timestamp and passes the selection map's values to MediaUtils.shareZip.
 */
package lannelia.videoaudioplyhd.base;

import android.app.Activity;
import android.content.DialogInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import lannelia.videoaudioplyhd.files.MediaUtils;
import lannelia.videoaudioplyhd.model.MultiSelectInfo;

class ShareClickListener implements DialogInterface.OnClickListener
{
    final BaseMenuFragment fragment;
    final MultiSelectInfo info;
    final Activity activity;

    ShareClickListener(BaseMenuFragment baseMenuFragment, MultiSelectInfo info, Activity act)
    {
        fragment = baseMenuFragment;
        this.info = info;
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The timestamp has one-second resolution, so two shares within the same second get the
        // same name.
        String name = "share_" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
        // Only the map's values are used, copied into a new list so later changes to the selection
        // map do not alter what is shared.
        ArrayList files = new ArrayList<>(info.getSelectedIds().values());
        MediaUtils.shareZip(activity, files, name);
    }
}
