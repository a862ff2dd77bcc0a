/*
 * Handles a folder row's menu button by showing a confirm dialog. OK passes the row's type and id
 * to DeleteItemListener, and cancel goes to DismissAlertListener.
 */
package lannelia.videoaudioplyhd.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Pair;
import android.view.View;

import lannelia.videoaudioplyhd.R;

class ItemMenuClickListener implements View.OnClickListener {

    final FolderAdapter adapter;

    ItemMenuClickListener(FolderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Expects the (type, id) Pair that FolderAdapter.bindView stores on the button.
        Pair<String, String> item = (Pair<String, String>) view.getTag();
        String type = item.first;
        String itemId = item.second;

        Context context = adapter.context;
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // The message appends the item id, not a display name, after the resource text.
            String tempRemoveMsg = context.getString(R.string.remove_to_bookmark_msg) + itemId + " ?";
            builder.setTitle(R.string.remove_to_bookmark_title);
            builder.setMessage(tempRemoveMsg);
            builder.setPositiveButton(R.string.ok,new DeleteItemListener(this, context, type, itemId) );
            builder.setNegativeButton(R.string.cancel, new DismissAlertListener(this));
            builder.create().show();
        }
    }
}
