/*
 * Confirm handler for renaming a favorite playlist. It trims the typed name, shows an empty-field
 * toast when nothing remains, and otherwise starts a RenameTask on a new thread.
 */
package lannelia.videoaudioplyhd.submenu;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import lannelia.videoaudioplyhd.R;

class RenameClickListener implements DialogInterface.OnClickListener {

    final Activity activity;

    final EditText nameField;

    final ActionFavoriteActivity favoriteActivity;

    RenameClickListener(ActionFavoriteActivity favoriteActivity, EditText nameField, Activity activity) {
        this.favoriteActivity = favoriteActivity;
        this.nameField = nameField;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = this.nameField.getText().toString().trim();
        // Input of only spaces trims to "" and is rejected here, so renamePlaylist never receives
        // a blank name.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this.activity, R.string.empty_field, Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(new RenameTask(this, name)).start();
    }
}
