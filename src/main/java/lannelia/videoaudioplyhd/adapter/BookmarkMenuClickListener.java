/*
 * Handles a bookmark row's menu button by showing a confirm dialog that names the bookmark. OK
 * hands the (type, name) pair to RemoveBookmarkListener, and cancel goes to DismissDialogListener.
 */
package lannelia.videoaudioplyhd.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Pair;
import android.view.View;

import lannelia.videoaudioplyhd.R;

class BookmarkMenuClickListener implements View.OnClickListener {

    final BookmarkAdapter adapter;

    BookmarkMenuClickListener(BookmarkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Reads the Pair set by BookmarkAdapter.bindView; a view carrying any other tag would fail
        // this cast.
        Pair<String, String> item = (Pair<String, String>) view.getTag();
        String type = item.first;
        String name = item.second;

        Context context = adapter.context;
        // With a null adapter context no dialog is built and the click does nothing.
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            String tempRemoveMsg = context.getString(R.string.remove_to_bookmark_msg) + name + " ?";
            builder.setTitle(R.string.remove_to_bookmark_title);
            builder.setMessage(tempRemoveMsg);
            builder.setPositiveButton(R.string.ok,new RemoveBookmarkListener(this, context, type, name) );
            builder.setNegativeButton(R.string.cancel, new DismissDialogListener(this));
            builder.create().show();
        }
    }
}
