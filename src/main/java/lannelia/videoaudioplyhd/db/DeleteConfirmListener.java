/*
 * Dialog click handler that confirms removing selected items from a favorites playlist. It holds
 * the id string, selection source and media type, and on click passes itself to a
 * DeleteConfirmRunnable on a new thread so the database work runs off the calling thread.
 */
package lannelia.videoaudioplyhd.db;

import android.content.Context;
import android.content.DialogInterface;

import lannelia.videoaudioplyhd.model.MediaType;
import lannelia.videoaudioplyhd.model.MultiSelectInfo;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final Context context;
    final String ids;
    final MediaType mediaType;
    final MultiSelectInfo mediaSource;

    DeleteConfirmListener(Context context, String ids, MultiSelectInfo mediaSource, MediaType mediaType){
        this.context = context;
        this.ids = ids;
        this.mediaSource = mediaSource;
        this.mediaType = mediaType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button wired to this listener starts the removal, because the which argument is
        // never checked.
        new Thread(new DeleteConfirmRunnable(this)).start();
    }

}
