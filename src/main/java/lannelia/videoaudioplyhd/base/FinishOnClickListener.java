/*
 * View click handler that closes the full player activity it was built with, whichever view was
 * clicked.
 */
package lannelia.videoaudioplyhd.base;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener
{

    final FullPlayerActivity activity;

    FinishOnClickListener(FullPlayerActivity fullPlayerActivity)
    {
        activity = fullPlayerActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
