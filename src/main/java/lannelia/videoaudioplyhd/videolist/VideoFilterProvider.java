/*
 * Feeds the video list's text filter from the fragment's title search.
 */
package lannelia.videoaudioplyhd.videolist;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

class VideoFilterProvider implements FilterQueryProvider {
    final VideoListFragment listFragment;
    VideoFilterProvider(VideoListFragment videoListFragment) { this.listFragment = videoListFragment; }

    @Override
    public Cursor runQuery(CharSequence charSequence) {
        // A null constraint becomes an empty string, which queryTitles turns into a pattern
        // matching every title.
        String s = "";
        if(charSequence != null) {
            s = charSequence.toString();
        }
        return listFragment.queryTitles(s);
    }
}
