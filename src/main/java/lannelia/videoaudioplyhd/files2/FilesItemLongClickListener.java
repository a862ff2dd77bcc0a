/*
 * A long press on a file row puts the fragment's adapter into select mode, starting from the
 * pressed row. Returning false reports the long press as not consumed.
 */
package lannelia.videoaudioplyhd.files2;

import android.view.View;
import android.widget.AdapterView;

class FilesItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final FilesFragment filesFragment;

    FilesItemLongClickListener(FilesFragment fragment) {
        this.filesFragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        this.filesFragment.adapter.startSelectMode(view);
        return false;
    }
}
