/*
 * Reacts to a bucket picked in MainImageFragment's spinner: it saves the choice to preferences and
 * swaps in an ImagesMediaFragment for that bucket.
 */
package lannelia.videoaudioplyhd.image;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import lannelia.videoaudioplyhd.model.MediaBucket;
import lannelia.videoaudioplyhd.files.MediaUtils;

class ImageSpinnerListener implements  AdapterView.OnItemSelectedListener {
    final MainImageFragment owner;

    /**
     * @param mainImageFragment / the outer instance
     */
    ImageSpinnerListener(MainImageFragment mainImageFragment) {
        owner = mainImageFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        MediaBucket bucket = (MediaBucket) adapterView.getItemAtPosition(i);

        String s = bucket.name;
        // Both the position and the bucket name are stored, and SortItemClickListener reads them
        // back to rebuild the same bucket after a sort change.
        MediaUtils.putIntPref(owner.getActivity(), "SPINNER_POSITION_TYPE_IMAGE_INT", i);
        MediaUtils.putStringPref(owner.getActivity(), "SPINNER_POSITION_TYPE_IMAGE_STRING", s);
        Log.i("onItemSelected images", i + "\t" + s);
        // Position 0 makes the new fragment show images from every bucket.
        owner.changePage(ImagesMediaFragment.newInstance(i, s));

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
