/*
 * Lists the device's alarm sounds as a song list. Both the loader and the search query keep only
 * MediaStore audio rows whose IS_ALARM flag is nonzero, and both use the shared media sort order.
 */
package lannelia.videoaudioplyhd.browse;

import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

public class AlarmsFragment extends SongsFragment {

    @Override
    protected Loader<Cursor> createLoader(int i, Bundle bundle) {
        CursorLoader loader =
                new CursorLoader(getActivity(),
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                        MediaStore.Audio.AudioColumns.IS_ALARM + " != 0", null, getMediaSortOrder());

        return loader;
    }

    @Override
    protected Cursor queryFiltered(String text) {
        ContentResolver resolver = getActivity().getContentResolver();
        // The typed text is bound as a LIKE argument rather than pasted into the SQL. For example,
        // "wake" becomes "%wake%" and matches any title containing it; a % or _ typed by the user
        // also acts as a wildcard.
        String where = MediaStore.Audio.Media.IS_ALARM + " != 0 AND " + MediaStore.Audio.Media.TITLE + " LIKE ?";
        String[] args = new String[]{
                "%" + text + "%"
        };

        return resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, where, args, getMediaSortOrder());
    }

}
