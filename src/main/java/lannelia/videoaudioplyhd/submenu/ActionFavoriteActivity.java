/*
 * Two-item action list for the favourites playlist named in the start intent. Row 0 opens a rename
 * dialog with the name preselected for editing. Any other row opens a delete confirmation carrying
 * a checkbox. Each dialog's buttons are handled by small listener classes that receive this
 * activity.
 */
package lannelia.videoaudioplyhd.submenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import lannelia.videoaudioplyhd.R;

public class ActionFavoriteActivity extends Activity implements AdapterView.OnItemClickListener {

    // the name of the playlist chosen on the favourites page
    String playlistName;

    private void showRenameDialog() {
        EditText nameField = new EditText(this);
        nameField.setText(playlistName);
        // Puts the cursor after the last character; a missing name extra makes length() throw
        // here.
        nameField.setSelection(playlistName.length());
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.rename);
        dialog.setView(nameField);
        dialog.setPositiveButton(R.string.ok, new RenameClickListener(this, nameField, this));
        dialog.setNegativeButton(R.string.cancel, new FavoriteCancelListener(this));
        dialog.create().show();
    }

    private void showDeleteDialog() {
        CheckBox checkBox = new CheckBox(this);
        checkBox.setText(R.string.remove_from_favorite);
        // The trailing space separates the title from the playlist name in the message, giving
        // "title name ?".
        String title = getString(R.string.dialog_delete_from_media_title) + " ";
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(title);
        dialog.setMessage(title + playlistName + " ?");
        dialog.setView(checkBox);
        dialog.setPositiveButton(R.string.ok, new FavoriteConfirmListener(this, checkBox, this));
        dialog.setNegativeButton(R.string.cancel, new FavoriteDismissListener(this));
        dialog.create().show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is rename because it is first in the array built in onCreate; reordering that
        // array requires changing this test.
        if (position == 0) {
            showRenameDialog();
        } else {
            showDeleteDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once; both dialogs use this value.
        playlistName = getIntent().getStringExtra("EXTRA_PLAYLIST_NAME");
        setTitle(playlistName);
        ListView actions = new ListView(this);
        actions.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[]{
                getString(R.string.rename), getString(R.string.dialog_delete_from_media_title)}));
        actions.setOnItemClickListener(this);
        setContentView(actions);
    }
}
