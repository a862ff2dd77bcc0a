/*
 * Click handler that closes the activity hosting a MediaDetailFragment; the fragment must still be
 * attached when the click arrives.
 */
package lannelia.videoaudioplyhd.base;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final MediaDetailFragment fragment;

    FinishClickListener(MediaDetailFragment mediadetailfragment) {
        fragment = mediadetailfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
