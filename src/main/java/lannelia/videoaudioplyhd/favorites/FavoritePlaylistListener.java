/*
 * Reacts to a playlist choice in FavoriteFragment. It records the chosen playlist on the fragment,
 * shows the action button only for a real playlist, saves the position, and replaces the page with
 * the playlist fragment for the media kind it was built with.
 */
package lannelia.videoaudioplyhd.favorites;

import android.view.View;
import android.widget.AdapterView;

import lannelia.videoaudioplyhd.files.MediaUtils;

class FavoritePlaylistListener implements AdapterView.OnItemSelectedListener {

    final FavoriteFragment fragment;
    /**
     * 0 means songs, 1 videos, 2 images and 3 files; any other value still saves state but leaves
     * the page unchanged.
     */
    final int spinnerKind;

    FavoritePlaylistListener(FavoriteFragment fragment, int spinnerKind) {
        this.fragment = fragment;
        this.spinnerKind = spinnerKind;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {

        // position 0 is the "all favorites" entry
        if (position == 0) {
            fragment.selectedPlaylist = null;
            fragment.actionButton.setVisibility(View.GONE);
        } else {
            String playlistName = (String) adapter.getItemAtPosition(position);
            fragment.selectedPlaylist = playlistName;
            fragment.actionButton.setVisibility(View.VISIBLE);
        }
        // Uses the key that setupPlaylistSpinner reads back, so the choice is restored the next
        // time the spinner is set up.
        MediaUtils.putIntPref(fragment.getActivity(), "SPINNER_POSITION_TYPE_FAVORITE_INT", position);
        switch (spinnerKind) {
            case 0:
                // For the all-favorites entry the null selectedPlaylist is passed through
                // unchanged.
                fragment.changePage(PlaylistSongsFragment.newInstance(fragment.selectedPlaylist));
                break;
            case 1:
                fragment.changePage(PlaylistVideosFragment.newInstance(fragment.selectedPlaylist));
                break;
            case 2:
                fragment.changePage(PlaylistImagesFragment.newInstance(fragment.selectedPlaylist));
                break;
            case 3:
                fragment.changePage(PlaylistFilesFragment.newInstance(fragment.selectedPlaylist));
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
