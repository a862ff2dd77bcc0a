/*
 * Shows media-store files of any audio, video or image type whose title contains the query passed
 * in through newInstance.
 */
package lannelia.videoaudioplyhd.search;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import lannelia.videoaudioplyhd.files2.FilesFragment;
import lannelia.videoaudioplyhd.model.MediaType;

public class AllFilesSearchFragment extends FilesFragment {
	private String query = "";

	@Override
	protected Loader<Cursor> createLoader(int id, Bundle args) {
		// The argument order matches the placeholders: three MIME prefixes first, then the title,
		// so the query "beach" becomes "%beach%".
		String[] selectionArgs = new String[] { "video%", "audio%", "image%", "%"
				+ query + "%" };
		return new CursorLoader(getActivity(), MediaStore.Files.getContentUri("external"),
				null, "( mime_type LIKE ? OR mime_type LIKE ? OR mime_type LIKE ?) AND title LIKE ?",
				selectionArgs, getPageSortOrder());
	}

	@Override
	protected MediaType mediaType() {
		return MediaType.ALL_TYPES;
	}

	public static AllFilesSearchFragment newInstance(String query) {
		AllFilesSearchFragment result = new AllFilesSearchFragment();
		Bundle args = new Bundle();
		// This key, trailing space included, must match the one read in onCreate.
		args.putString("EXTRA_QUERY ", query);
		result.setArguments(args);
		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Without arguments the query stays empty, and "%%" matches every title.
		if (args != null) {
			query = args.getString("EXTRA_QUERY ");
		}
	}
}
