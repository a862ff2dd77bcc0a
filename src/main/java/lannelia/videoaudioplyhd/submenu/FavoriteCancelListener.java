/*
 * Cancel button handler for the favorite dialog; it dismisses the dialog and leaves the favorite
 * activity untouched.
 */
package lannelia.videoaudioplyhd.submenu;

import android.content.DialogInterface;

class FavoriteCancelListener implements DialogInterface.OnClickListener {

    final ActionFavoriteActivity activity;

    FavoriteCancelListener(ActionFavoriteActivity favoriteActivity) {
        this.activity = favoriteActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
