package lannelia.videoaudioplyhd.folders;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a folder puts the fragment's adapter into select mode, starting from the pressed
 * row. Returning false reports the long press as not consumed.
 */
class FolderItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ContentListFragment listFragment;

    FolderItemLongClickListener(ContentListFragment fragment) {
        this.listFragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        this.listFragment.adapter.startSelectMode(view);
        return false;
    }
}
