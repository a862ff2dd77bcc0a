/*
 * Handles a pick in the voice-result dialog: the chosen phrase fills the search box, a search runs
 * with it, and the dialog closes.
 */
package lannelia.videoaudioplyhd.search;

import android.view.View;
import android.widget.AdapterView;

class SuggestionClickListener implements AdapterView.OnItemClickListener {
	final SearchFragment owner;

	/**
	 * @param searchFragment
	 *            / the outer instance
	 */
	SuggestionClickListener(SearchFragment searchFragment) {
		owner = searchFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String s = (String) parent.getItemAtPosition(position);
		owner.searchEdit.setText(s);
		owner.performSearch();
		// voiceDialog is assigned before this list is shown, so it is not null here.
		owner.voiceDialog.dismiss();
	}

}
