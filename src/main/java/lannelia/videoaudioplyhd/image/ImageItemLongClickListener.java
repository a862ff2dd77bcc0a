/*
 * A long press puts the images adapter into selection mode from the pressed row and returns false,
 * leaving the long click unhandled.
 */
package lannelia.videoaudioplyhd.image;

import android.view.View;
import android.widget.AdapterView;

class ImageItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ImagesMediaFragment fragment;
    ImageItemLongClickListener(ImagesMediaFragment fr) {
        fragment = fr;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.adapter.startSelectMode(view);
        return false;
    }
}
