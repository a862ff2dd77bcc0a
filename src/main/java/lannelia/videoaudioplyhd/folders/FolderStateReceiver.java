/*
 * Reacts to three broadcast actions that drive the folders screen's toolbar: entering one folder's
 * view, returning to the main folder list, and a plain reload. It changes the owning fragment's
 * views and calls its updateFolders or updateBookmarkButton; the list fragments in this package
 * send the return-to-main action when destroyed.
 */
package lannelia.videoaudioplyhd.folders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

class FolderStateReceiver extends BroadcastReceiver {
    final FoldersFragment owner;

    FolderStateReceiver(final FoldersFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        // Nothing happens until all six toolbar views exist on the fragment, so an early broadcast
        // cannot reach a null view.
        if (!TextUtils.isEmpty(action) && this.owner.sortSpinner != null && this.owner.logoView != null && this.owner.filterButton != null && this.owner.filterCloseButton != null && this.owner.sortButton != null && this.owner.bookmarkButton != null) {
            if (action.equals("lannelia.videoaudioplyhd.ACTION_BASE_FOLDERS")) {
                // Clicking the close button runs its own handler to shut any open filter before
                // the filter controls are hidden.
                this.owner.filterCloseButton.performClick();
                this.owner.filterButton.setVisibility(View.GONE);
                this.owner.sortButton.setVisibility(View.GONE);
                this.owner.logoView.setVisibility(View.VISIBLE);
                this.owner.logoView.setText(intent.getStringExtra("title"));
                this.owner.sortSpinner.setVisibility(View.GONE);
                // Senders may set hide_bookmark to true to keep the bookmark button hidden;
                // otherwise the fragment decides its state.
                if (intent.getBooleanExtra("hide_bookmark", false)) {
                    this.owner.bookmarkButton.setVisibility(View.GONE);
                } else {
                    this.owner.updateBookmarkButton();
                }
            } else if (action.equals("lannelia.videoaudioplyhd.ACTION_MAIN_FOLDERS")) {
                this.owner.sortSpinner.setVisibility(View.VISIBLE);
                this.owner.logoView.setText("");
                this.owner.logoView.setVisibility(View.GONE);
                this.owner.bookmarkButton.setVisibility(View.GONE);
                this.owner.sortButton.setVisibility(View.VISIBLE);
                this.owner.filterButton.setVisibility(View.VISIBLE);
                this.owner.updateFolders();
            } else if (action.equals("lannelia.videoaudioplyhd.ACTION_UPDATE_FOLDERS")) {
                this.owner.updateFolders();
                Log.i("|||", "update folders");
            }
        }

    }
}
