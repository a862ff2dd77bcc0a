/*
 * Opens ActionFavoriteActivity for the fragment's current playlist and media type when the bound
 * view is clicked.
 */
package lannelia.videoaudioplyhd.favorites;

import android.content.Intent;
import android.view.View;

import lannelia.videoaudioplyhd.submenu.ActionFavoriteActivity;

class PlaylistActionClickListener implements View.OnClickListener {

    final FavoriteFragment fragment;

    PlaylistActionClickListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onClick(View v) {
        // Both extras are read from the fragment at click time, so they reflect the latest spinner
        // choices. The result returns to the fragment's onActivityResult under request code 30.
        fragment.startActivityForResult(
                new Intent(fragment.getActivity(), ActionFavoriteActivity.class)
                        .putExtra("EXTRA_PLAYLIST_NAME", fragment.selectedPlaylist)
                        .putExtra("EXTRA_TYPE", fragment.selectedType), 30);
    }
}
