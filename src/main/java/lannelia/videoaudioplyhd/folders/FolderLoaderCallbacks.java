/*
 * Connects ContentListFragment to its folder loader. onCreateLoader asks FolderLoaderFactory for a
 * loader of the fragment's current contentType. onLoadFinished hands a non-empty result to
 * showItems and shows a nothing-found toast for an empty one. Results that arrive after the
 * fragment has left its activity are dropped, and onLoaderReset leaves the shown adapter in place.
 */
package lannelia.videoaudioplyhd.folders;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.widget.Toast;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.model.MediaGroup;

import java.util.ArrayList;

class FolderLoaderCallbacks implements LoaderManager.LoaderCallbacks<ArrayList<MediaGroup>> {
    final ContentListFragment listFragment;

    FolderLoaderCallbacks(ContentListFragment fragment) {
        this.listFragment = fragment;
    }

    @Override
    public Loader<ArrayList<MediaGroup>> onCreateLoader(int id, Bundle args) {
        return FolderLoaderFactory.createLoader(this.listFragment.getActivity(), this.listFragment.contentType);
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<MediaGroup>> loader) {
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<MediaGroup>> loader, ArrayList<MediaGroup> items) {
        Activity activity = this.listFragment.getActivity();
        if (activity != null) {
            // On an empty result any previously shown adapter stays as it is.
            if (items.isEmpty()) {
                Toast.makeText(activity, R.string.nothing_found, Toast.LENGTH_SHORT).show();
            } else {
                this.listFragment.showItems(activity, items);
            }
        }
    }
}
