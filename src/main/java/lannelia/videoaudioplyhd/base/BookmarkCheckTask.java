/*
 * Runnable that shows the fragment's bookmark button only when the current track is not yet stored
 * as a bookmark for the fragment's page type, and makes a click on it open the add-bookmark
 * confirmation dialog.
 */
package lannelia.videoaudioplyhd.base;

import android.view.View;

import lannelia.videoaudioplyhd.db.PlaylistStore;

class BookmarkCheckTask implements Runnable {
    final MediaDetailFragment fragment;

    BookmarkCheckTask(MediaDetailFragment mediadetailfragment) {
        fragment = mediadetailfragment;
    }

    @Override
    public void run() {
        try {
            // The store lookup runs before the null test on the button, so it happens even when
            // there is no button; if the track is already bookmarked, the button is left as it is.
            if (!PlaylistStore.containsBookmark(fragment.getActivity(), fragment.pageType, fragment.track) && fragment.bookmarkButton != null) {
                fragment.bookmarkButton.setVisibility(View.VISIBLE);
                fragment.bookmarkButton.setOnClickListener(new BookmarkDialogListener(this));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
