/*
 * Asks the user to confirm bookmarking the folder last opened in ContentListFragment. It reads the
 * shared static selectedItem and does nothing if no folder has been opened yet or the fragment has
 * no activity. Otherwise it shows a dialog whose OK button passes the activity and item to
 * ConfirmBookmarkListener and whose Cancel button uses CancelDialogListener.
 */
package lannelia.videoaudioplyhd.folders;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.model.MediaGroup;

class BookmarkClickListener implements View.OnClickListener {
    final FoldersFragment foldersFragment;

    BookmarkClickListener(FoldersFragment fragment) {
        this.foldersFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Read once into a local, so a later change to the volatile static cannot change which
        // folder is confirmed.
        MediaGroup item = ContentListFragment.selectedItem;
        if (item != null) {
            String folderPath = item.getFolderPath();
            Activity activity = this.foldersFragment.getActivity();
            if (activity != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.add_to_bookmark_title);
                // The message is the resource text followed directly by the path and " ?".
                builder.setMessage(activity.getString(R.string.add_to_bookmark_msg) + folderPath + " ?");
                builder.setPositiveButton(R.string.ok, new ConfirmBookmarkListener(this, activity, item));
                builder.setNegativeButton(R.string.cancel, new CancelDialogListener(this));
                builder.create().show();
            }
        }
    }
}
