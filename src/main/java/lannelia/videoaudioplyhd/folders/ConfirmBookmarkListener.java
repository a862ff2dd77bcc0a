/*
 * Confirm handler for the add-bookmark dialog: it hides the fragment's bookmark button on the
 * calling thread, then starts a new thread running AddFolderBookmarkRunnable, which reads this
 * listener's activity and folder fields to save the bookmark.
 */
package lannelia.videoaudioplyhd.folders;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import lannelia.videoaudioplyhd.model.MediaGroup;

class ConfirmBookmarkListener implements DialogInterface.OnClickListener {
    final BookmarkClickListener owner;
    final Activity activity;
    final MediaGroup folder;

    ConfirmBookmarkListener(final BookmarkClickListener listener, final Activity activity, final MediaGroup folder) {
        this.owner = listener;
        this.activity = activity;
        this.folder = folder;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.owner.foldersFragment.bookmarkButton.setVisibility(View.GONE);
        (new Thread(new AddFolderBookmarkRunnable(this))).start();
    }
}
