/*
 * Responds to the favorites type spinner: it maps the chosen position to a MediaType name on the
 * fragment, saves the position as a preference, then rebuilds the playlist spinner for that
 * position.
 */
package lannelia.videoaudioplyhd.favorites;

import android.view.View;
import android.widget.AdapterView;

import lannelia.videoaudioplyhd.files.MediaUtils;
import lannelia.videoaudioplyhd.model.MediaType;

class FavoriteTypeSpinnerListener implements AdapterView.OnItemSelectedListener {

    final FavoriteFragment fragment;

    FavoriteTypeSpinnerListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Positions 0 to 3 map to music, video, photo and all types. Any other position leaves
        // selectedType unchanged, but it is still saved and passed on.
        switch (position) {
            default:
                break;
            case 0:
                fragment.selectedType = MediaType.MUSIC.name();
                break;
            case 1:
                fragment.selectedType = MediaType.VIDEO.name();
                break;
            case 2:
                fragment.selectedType = MediaType.PHOTO.name();
                break;
            case 3:
                fragment.selectedType = MediaType.ALL_TYPES.name();
                break;
        }

        // Saved before setupPlaylistSpinner runs, so the preference already holds this choice by
        // then.
        MediaUtils.putIntPref(fragment.getActivity(), "SPINNER_POSITION_FAVORITE", position);
        fragment.setupPlaylistSpinner(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
