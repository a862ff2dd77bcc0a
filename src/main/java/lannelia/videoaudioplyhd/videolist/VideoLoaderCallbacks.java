/*
 * Loads the list of video folders for the sort fragment. When loading finishes, it stores the
 * result in the fragment and rebuilds the folder spinner.
 */
package lannelia.videoaudioplyhd.videolist;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import lannelia.videoaudioplyhd.loader.MediaLoaders;
import lannelia.videoaudioplyhd.model.MediaBucket;

import java.util.ArrayList;

class VideoLoaderCallbacks implements LoaderManager.LoaderCallbacks<ArrayList<MediaBucket>> {
    final VideoSortFragment fragment;
    VideoLoaderCallbacks(final VideoSortFragment videoSortFragment) { this.fragment = videoSortFragment; }

    @Override
    public void onLoadFinished(Loader<ArrayList<MediaBucket>> mediaItems, ArrayList<MediaBucket> data) {
        // A null result keeps the fragment's previous list, but the spinner is rebuilt either way.
        if(data != null) {
            fragment.videos = data;
        }
        fragment.setupSpinner();
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<MediaBucket>> mediaItems) {
    }

    @Override
    public Loader<ArrayList<MediaBucket>> onCreateLoader(int loaderID, Bundle bundle) {
        return MediaLoaders.createVideoBucketLoader(fragment.getActivity().getApplicationContext());
    }
}
