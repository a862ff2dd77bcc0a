/*
 * Bridges the adapter's text filter to FilesFragment.queryFiles, so each filter string reruns the
 * media store query. A null constraint becomes an empty filter, which matches every title.
 */
package lannelia.videoaudioplyhd.files2;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

class FilesQueryProvider implements FilterQueryProvider {
    final FilesFragment filesFragment;

    FilesQueryProvider(FilesFragment fragment) {
        this.filesFragment = fragment;
    }

    @Override
    public Cursor runQuery(CharSequence constraint) {
        String filter = "";
        if (constraint != null) {
            filter = constraint.toString();
        }
        return this.filesFragment.queryFiles(filter);
    }
}
