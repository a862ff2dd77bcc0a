/*
 * Connects the images adapter's text filter to ImagesMediaFragment.queryByTitle, passing a null
 * constraint on as empty text.
 */
package lannelia.videoaudioplyhd.image;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

class ImagesFilterProvider implements FilterQueryProvider {

    final ImagesMediaFragment fragment;

    ImagesFilterProvider(ImagesMediaFragment fr) {
        fragment = fr;
    }
    @Override
    public Cursor runQuery(CharSequence constraint) {
        String text = "";
        if (constraint != null)
            text = constraint.toString();
        return fragment.queryByTitle(text);
    }
}
