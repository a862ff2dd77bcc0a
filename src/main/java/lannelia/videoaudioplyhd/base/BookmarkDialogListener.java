/*
 * Click handler for the bookmark button: it builds and shows a confirmation dialog whose message
 * is the add-to-bookmark text, then the fragment's subtitle, then " ?". OK is wired to
 * BookmarkConfirmListener with the activity, and Cancel is wired to BookmarkCancelListener.
 */
package lannelia.videoaudioplyhd.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import lannelia.videoaudioplyhd.R;

class BookmarkDialogListener implements View.OnClickListener {
    final BookmarkCheckTask checkTask;

    BookmarkDialogListener(BookmarkCheckTask bookmarkchecktask) {
        checkTask = bookmarkchecktask;
    }

    @Override
    public void onClick(View view) {
        Activity activity = checkTask.fragment.getActivity();
        // getActivity() returns null once the fragment is detached, and then the click does
        // nothing.
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // For example, message text "Add " and subtitle "Song" give "Add Song ?"; no space is
            // inserted, so spacing comes from the resource string.
            String s = (new StringBuilder()).append(activity.getString(R.string.add_to_bookmark_msg)).append(checkTask.fragment.subtitle).append(" ?").toString();
            builder.setTitle(R.string.add_to_bookmark_title);
            builder.setMessage(s);
            builder.setPositiveButton(R.string.ok, new BookmarkConfirmListener(this, activity));
            builder.setNegativeButton(R.string.cancel, new BookmarkCancelListener(this));
            builder.create().show();
        }
    }
}
