/*
 * Handles a tap in the folder sort dialog's list: it stores the tapped row index through AppPrefs,
 * reloads the fragment's folders only when the choice changed, then closes the dialog.
 */
package lannelia.videoaudioplyhd.folders;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import lannelia.videoaudioplyhd.app.AppPrefs;

class FolderSortClickListener implements AdapterView.OnItemClickListener {
    final FoldersFragment owner;
    final Activity activity;
    final int position;
    final AlertDialog dialog;

    FolderSortClickListener(FoldersFragment fragment, Activity activity, int position, AlertDialog dialog) {
        this.owner = fragment;
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int which, long rowId) {
        AppPrefs.instance.setFolderSort(this.activity, which);
        // position is the sort in effect when the dialog opened, so picking 2 again when it was 2
        // saves without reloading, while picking 5 calls updateFolders.
        if (this.position != which) {
            this.owner.updateFolders();
        }

        this.dialog.dismiss();
    }
}
