/*
 * Connects the LoaderManager to MainImageFragment: it creates the image bucket loader and, when
 * the bucket list arrives, stores it in the fragment and rebuilds the bucket spinner.
 */
package lannelia.videoaudioplyhd.image;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import lannelia.videoaudioplyhd.loader.MediaLoaders;
import lannelia.videoaudioplyhd.model.MediaBucket;

import java.util.ArrayList;

class ImageLoaderCallbacks implements LoaderManager.LoaderCallbacks<ArrayList<MediaBucket>> {
    final MainImageFragment owner;

    /**
     * @param mainImageFragment / the outer instance
     */
    ImageLoaderCallbacks(MainImageFragment mainImageFragment) {
        owner = mainImageFragment;
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<MediaBucket>> arrayListLoader, ArrayList<MediaBucket> items) {
        // A null result keeps the previous list, but the spinner is still rebuilt from whatever
        // items holds.
        if (items != null) {
            owner.items = items;
        }
        owner.setupSpinner();
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<MediaBucket>> arrayListLoader) {
    }

    @Override
    public Loader<ArrayList<MediaBucket>> onCreateLoader(int i, Bundle bundle) {
        // The fragment must be attached to an activity here, because that activity's application
        // context is passed to the loader.
        return MediaLoaders.createImageBucketLoader(owner.getActivity().getApplicationContext());
    }
}
