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
    public void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {

        switch (paramInt) {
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

        MediaUtils.putIntPref(fragment.getActivity(), "SPINNER_POSITION_FAVORITE", paramInt);
        fragment.setupPlaylistSpinner(paramInt);
    }

    @Override
    public void onNothingSelected(AdapterView<?> paramAdapterView) {
    }

}
