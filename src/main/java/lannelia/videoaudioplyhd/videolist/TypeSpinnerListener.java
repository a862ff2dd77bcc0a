/*
 * Reacts to a folder picked in the video spinner. It stores the picked position and bucket name as
 * preferences and shows a new video list for that folder in the sort fragment.
 */
package lannelia.videoaudioplyhd.videolist;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import lannelia.videoaudioplyhd.files.MediaUtils;
import lannelia.videoaudioplyhd.model.MediaBucket;

class TypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    final VideoSortFragment fragment;
    TypeSpinnerListener(final VideoSortFragment videoSortFragment) { this.fragment = videoSortFragment; }

    @Override
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long l) {
        // Assumes every spinner item is a MediaBucket. Position 0 means no folder filter in
        // VideoListFragment, even though a name is still passed.
        final String typeSpinner = ((MediaBucket) adapterView.getItemAtPosition(position)).name;
        MediaUtils.putIntPref(fragment.getActivity(), "SPINNER_POSITION_TYPE_VIDEO_INT", position);
        MediaUtils.putStringPref(fragment.getActivity(), "SPINNER_POSITION_TYPE_VIDEO_STRING", typeSpinner);
        Log.i("onItemSelected images", position + "\t" + typeSpinner);
        fragment.changePage(VideoListFragment.newInstance(position, typeSpinner));
    }

    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) { }
}
