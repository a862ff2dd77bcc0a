package lannelia.videoaudioplyhd.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.adapter.FileAdapter;
import lannelia.videoaudioplyhd.base.BaseMenuFragment;
import lannelia.videoaudioplyhd.spinners.FileTypeSpinnerAdapter;
import lannelia.videoaudioplyhd.files.MediaUtils;

import java.util.ArrayList;

/**
 * Search screen: a type spinner picks audio, video, images or all files, an auto-complete box
 * offers title suggestions from the media store, and a search shows a result fragment for that
 * type. searchType is the shared state. The spinner listener sets it and then rebuilds suggestions
 * and results, because queryCursor, getTitleColumn and createResultFragment all branch on it. A
 * search starts from the button, the keyboard search action, a picked suggestion or a picked voice
 * result.
 */
public class SearchFragment extends BaseMenuFragment {
	AutoCompleteTextView searchEdit;
	AlertDialog voiceDialog = null;
	/**
	 * 0 is audio, 1 video, 2 images and 3 all files, the same order as the spinner items in
	 * setupTypeSpinner.
	 */
	int searchType;

	@Override
	protected void showSortDialog() {

	}

	/**
	 * Maps searchType to a result fragment for the query; any value outside 0 to 3 yields null.
	 */
	Fragment createResultFragment(String query) {
		Fragment fragment = null;
		switch (searchType) {
		case 0:
			fragment = AudioSearchFragment.newInstance(query);
			break;
		case 1:
			fragment = VideoSearchFragment.newInstance(query);
			break;
		case 2:
			fragment = ImageSearchFragment.newInstance(query);
			break;
		case 3:
			fragment = AllFilesSearchFragment.newInstance(query);
			break;
		default:
			fragment = null;
			break;
		}
		return fragment;
	}

	private Button searchButton;
	private SimpleCursorAdapter suggestionAdapter;
	Fragment resultFragment = null;

	/**
	 * Builds the suggestion cursor for the typed constraint. The URI follows searchType, falling
	 * back to audio for unknown values, and the title column is matched with wildcards on both
	 * sides.
	 */
	final Cursor queryCursor(CharSequence constraint, String column, String mime) {
		Uri uri;
		switch (searchType) {
		case 0:
			uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			break;
		case 1:
			uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
			break;
		case 2:
			uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			break;
		case 3:
			uri = MediaStore.Files.getContentUri("external");
			break;
		default:
			uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			break;
		}
		String selection = column + " LIKE ? ";
		String[] selectionArgs = new String[] { "%" + constraint + "%" };
		// _ID is included because CursorAdapter requires an _id column.
		String[] projection = new String[] { BaseColumns._ID, column, mime };
		if (searchType == 3) {
			// For all files, a MIME filter keeps only video, audio and image rows. The constraint
			// stays first to match the first placeholder, so "ro" gives %ro%, video%, audio%,
			// image%.
			selection += "AND (mime_type LIKE ? OR mime_type LIKE ? OR mime_type LIKE ?)";
			selectionArgs = new String[] { "%" + constraint + "%", "video%",
					"audio%", "image%" };
		}

		return getActivity().getContentResolver().query(uri, projection, selection, selectionArgs, null);
	}

	private void bindVoiceButton(View v) {
		ImageButton voiceButton = (ImageButton) v.findViewById(R.id.voiceButton);
		voiceButton.setOnClickListener(new VoiceButtonClickListener(this));
	}

	/**
	 * Every branch yields the same MIME type column.
	 */
	private String getMimeColumn() {
		String column;
		switch (searchType) {
		case 0:
			column = MediaStore.MediaColumns.MIME_TYPE;
			break;
		case 1:
			column = MediaStore.MediaColumns.MIME_TYPE;
			break;
		case 2:
			column = MediaStore.MediaColumns.MIME_TYPE;
			break;
		case 3:
			column = MediaStore.MediaColumns.MIME_TYPE;
			break;
		default:
			column = MediaStore.MediaColumns.MIME_TYPE;
			break;
		}
		return column;
	}

	/**
	 * Case 3 and unknown types use the audio title constant when querying the file table.
	 */
	private String getTitleColumn() {
		String column;
		switch (searchType) {
		case 0:
			column = MediaStore.Audio.AudioColumns.TITLE;
			break;
		case 1:
			column = MediaStore.Video.VideoColumns.TITLE;
			break;
		case 2:
			column = MediaStore.Images.ImageColumns.TITLE;
			break;
		case 3:
			column = MediaStore.Audio.AudioColumns.TITLE;
			break;
		default:
			column = MediaStore.Audio.AudioColumns.TITLE;
			break;
		}
		return column;
	}

	final void performSearch() {
		// changeCursor(null) also closes the previous suggestion cursor before the page changes.
		if (suggestionAdapter != null) {
			suggestionAdapter.changeCursor(null);
		}
		String query = searchEdit.getText().toString();
		MediaUtils.hideKeyboard(getActivity(), searchEdit);
		changePage(createResultFragment(query));
	}

	/**
	 * Rebuilt on every type change, because the column and the query URI depend on searchType, so
	 * it must run after searchType is set.
	 */
	protected void setupSuggestions() {
		String column = getTitleColumn();
		String mime = getMimeColumn();
		suggestionAdapter = new FileAdapter(getActivity(), searchType,
				R.layout.row_search_dropdoun, null, new String[] { column },
				new int[] { R.id.title }, column, mime);

		suggestionAdapter.setDropDownViewResource(R.layout.row_search_dropdoun);

		searchEdit.setAdapter(suggestionAdapter);
		searchEdit.setOnItemClickListener(new SearchItemClickListener(this));

		// The filter provider supplies cursors as the user types, and the converter decides which
		// text goes into the box when a suggestion is chosen.
		suggestionAdapter.setFilterQueryProvider(new SearchFilterProvider(this,
				column, mime));

		suggestionAdapter
				.setCursorToStringConverter(new CursorTextConverter(this, column));
	}

	protected void setupTypeSpinner() {
		final String[] items = new String[] { getString(R.string.music),
				getString(R.string.video), getString(R.string.images),
				getString(R.string.all_files) };

		adapter = new FileTypeSpinnerAdapter(getActivity(),
				items);
		adapter.setDropDownViewResource(R.layout.row_spinner_image_dropdown);
		sortSpinner.setAdapter(adapter);
		sortSpinner.setOnItemSelectedListener(new SearchTypeSelectListener(this));
		final int position = MediaUtils.getIntPref(getActivity(),
				"SPINNER_POSITION_SEARCH", 0);
		// A saved index past the four entries falls back to the first. Selecting an item triggers
		// SearchTypeSelectListener, which sets searchType and shows results.
		if (position < adapter.getCount()) {
			sortSpinner.setSelection(position);
		} else {
			sortSpinner.setSelection(0);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for request code 20 is handled, and the recognizer's candidate
		// phrases are offered in a list dialog.
		if (requestCode == 20
				&& resultCode == Activity.RESULT_OK) {
			ArrayList<String> matches = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			if (matches != null && matches.size() > 0) {
				Activity activity = getActivity();
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				ListView listView = new ListView(activity);
				listView.setAdapter(new ArrayAdapter<String>(activity,
						android.R.layout.simple_list_item_1, matches));
				// voiceDialog is assigned before it is shown, so SuggestionClickListener can
				// dismiss it after a pick.
				listView.setOnItemClickListener(new SuggestionClickListener(this));
				builder.setNegativeButton(R.string.cancel, new CancelDialogListener(this));

				voiceDialog = builder.create();
				voiceDialog.setView(listView);
				voiceDialog.show();
				Log.i("REQUEST_VOICE_SEARCH", matches.toString());
			} else {
				Toast.makeText(getActivity(), R.string.nothing_found,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout id is set before the superclass call that creates the view.
		layoutResId = R.layout.fragment_main_search;
		View view = super.onCreateView(inflater, container, savedInstanceState);
		sortSpinner = (Spinner) view.findViewById(R.id.spinnerType);
		menuButton = (ImageButton) view.findViewById(R.id.menuButton);
		searchButton = (Button) view.findViewById(R.id.searchButton);
		menuButton.setImageResource(R.drawable.ic_search);
		searchEdit = (AutoCompleteTextView) view.findViewById(R.id.searchEdit);
		menuButton.setOnClickListener(this);
		searchButton.setOnClickListener(new SearchClickListener(this));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		bindVoiceButton(view);
		// Spinner setup comes last, after searchEdit exists, because the selection listener reads
		// its text.
		setupTypeSpinner();
		return view;
	}
}
