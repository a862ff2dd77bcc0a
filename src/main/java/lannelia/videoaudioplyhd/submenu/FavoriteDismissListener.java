/*
 * Dialog button handler for the favorite activity that just dismisses the dialog and changes
 * nothing else.
 */
package lannelia.videoaudioplyhd.submenu;

import android.content.DialogInterface;

class FavoriteDismissListener implements DialogInterface.OnClickListener {

    final ActionFavoriteActivity activity;

    FavoriteDismissListener(ActionFavoriteActivity favoriteActivity) {
        this.activity = favoriteActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
