/*
 * OK-button handler for the bookmark removal dialog. It keeps the context, media type and name
 * chosen in BookmarkMenuClickListener, then starts a new thread running RemoveBookmarkRunnable so
 * the store removal runs off the UI thread.
 */
package lannelia.videoaudioplyhd.adapter;

import android.content.Context;
import android.content.DialogInterface;

class RemoveBookmarkListener implements DialogInterface.OnClickListener {

    final BookmarkMenuClickListener owner;
    final Context context;
    final String mediaType;
    final String name;

    RemoveBookmarkListener(BookmarkMenuClickListener owner, Context context, String mediaType, String name) {
        this.owner = owner;
        this.context = context;
        this.mediaType = mediaType;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        new Thread(new RemoveBookmarkRunnable(this)).start();
    }
}
