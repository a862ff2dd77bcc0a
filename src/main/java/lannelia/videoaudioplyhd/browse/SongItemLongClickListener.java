/*
 * A long press switches the songs adapter into selection mode, starting from the pressed row.
 */
package lannelia.videoaudioplyhd.browse;

import android.view.View;
import android.widget.AdapterView;

class SongItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final SongsFragment fragment;

    SongItemLongClickListener(SongsFragment fr) {
        fragment = fr;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.adapter.startSelectMode(view);
        // Returning false leaves the long click unhandled, so the list may still run its own
        // long-press handling.
        return false;
    }
}
