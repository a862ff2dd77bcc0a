/*
 * Connects the songs adapter's text filter to SongsFragment.queryFiltered. A null constraint is
 * passed on as empty text, so the title pattern becomes %%.
 */
package lannelia.videoaudioplyhd.browse;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

class SongsFilterProvider implements FilterQueryProvider {
    final SongsFragment fragment;
    SongsFilterProvider(SongsFragment fr) {
        fragment = fr;
    }
    @Override
    public Cursor runQuery(CharSequence constraint) {
        String text = "";
        if (constraint != null)
            text = constraint.toString();
        return fragment.queryFiltered(text);
    }
}
