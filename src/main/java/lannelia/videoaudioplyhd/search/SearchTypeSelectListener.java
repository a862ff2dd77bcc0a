/*
 * Responds to a new search type: it saves the type, sets searchType, rebuilds suggestions for that
 * type and replaces the result page with a search for the current text.
 */
package lannelia.videoaudioplyhd.search;

import android.view.View;
import android.widget.AdapterView;

import lannelia.videoaudioplyhd.files.MediaUtils;

class SearchTypeSelectListener implements AdapterView.OnItemSelectedListener {
	final SearchFragment owner;

	/**
	 * @param searchFragment
	 *            / the outer instance
	 */
	SearchTypeSelectListener(SearchFragment searchFragment) {
		owner = searchFragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int i,
			long l) {
		MediaUtils.putIntPref(owner.getActivity(),
				"SPINNER_POSITION_SEARCH", i);
		// searchType must be set before both calls below, because each of them branches on it.
		owner.searchType = i;
		owner.setupSuggestions();
		owner.resultFragment = owner
				.createResultFragment("" + owner.searchEdit.getText().toString());
		owner.changePage(owner.resultFragment);
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}
}
