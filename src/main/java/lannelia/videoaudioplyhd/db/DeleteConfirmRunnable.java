/*
 * Background job that reads the fields captured by a DeleteConfirmListener and removes those ids
 * from the named playlist's favorites for that media type, using the application context.
 */
package lannelia.videoaudioplyhd.db;

class DeleteConfirmRunnable implements Runnable{

    final DeleteConfirmListener listener;

    DeleteConfirmRunnable(DeleteConfirmListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        PlaylistStore.removeFavoriteBatch(listener.context.getApplicationContext(),listener.ids, listener.mediaSource.getPlaylistName(), listener.mediaType.name());
    }
}
