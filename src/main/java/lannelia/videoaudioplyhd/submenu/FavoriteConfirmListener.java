/*
 * Confirm handler for the favorite playlist dialog, where the checkbox state picks the action:
 * checked deletes the playlist, unchecked only clears its contents. Either task runs on a new
 * thread and reaches the activity and the playlist name through this listener's fields.
 */
package lannelia.videoaudioplyhd.submenu;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.CheckBox;

class FavoriteConfirmListener implements DialogInterface.OnClickListener {

    final CheckBox checkBox;

    final Activity activity;

    final ActionFavoriteActivity favoriteActivity;

    FavoriteConfirmListener(ActionFavoriteActivity favoriteActivity, CheckBox checkBox, Activity activity) {
        this.favoriteActivity = favoriteActivity;
        this.checkBox = checkBox;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.e("checkbox.isChecked()", "" + this.checkBox.isChecked());
        if (this.checkBox.isChecked()) {
            new Thread(new DeletePlaylistTask(this)).start();
        } else {
            new Thread(new ClearPlaylistTask(this)).start();
        }
    }
}
