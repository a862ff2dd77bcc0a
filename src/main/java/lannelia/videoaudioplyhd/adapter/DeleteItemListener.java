/*
 * Runs on the delete dialog's OK button. It holds the media type and item id captured by
 * ItemMenuClickListener and starts a new thread running DeleteItemRunnable, so the store call runs
 * off the UI thread.
 */
package lannelia.videoaudioplyhd.adapter;

import android.content.Context;
import android.content.DialogInterface;

class DeleteItemListener implements DialogInterface.OnClickListener {

    final ItemMenuClickListener owner;
    final Context context;
    final String mediaType;
    final String itemId;

    DeleteItemListener(ItemMenuClickListener owner, Context context, String mediaType, String itemId) {
        this.owner = owner;
        this.context = context;
        this.mediaType = mediaType;
        this.itemId = itemId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        new Thread(new DeleteItemRunnable(this)).start();
    }
}
