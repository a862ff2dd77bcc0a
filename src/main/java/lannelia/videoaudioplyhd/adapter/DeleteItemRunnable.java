/*
 * Background task that passes the listener's context, media type and item id to
 * PlaylistStore.removeBookmarkById.
 */
package lannelia.videoaudioplyhd.adapter;

import lannelia.videoaudioplyhd.db.PlaylistStore;

class DeleteItemRunnable implements Runnable {

    final DeleteItemListener listener;

    DeleteItemRunnable(DeleteItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        PlaylistStore.removeBookmarkById(listener.context, listener.mediaType, listener.itemId);
    }
}
