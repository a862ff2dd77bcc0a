/*
 * Turns a long press on a video row into the start of the adapter's select mode, beginning with
 * that row.
 */
package lannelia.videoaudioplyhd.videolist;

import android.view.View;
import android.widget.AdapterView;

class VideoItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final VideoListFragment listFragment;
    VideoItemLongClickListener(VideoListFragment videoListFragment) { this.listFragment = videoListFragment; }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, final View view, int pos, long id) {
        listFragment.adapter.startSelectMode(view);
        // Returning false reports the long press as not consumed.
        return false;
    }
}
