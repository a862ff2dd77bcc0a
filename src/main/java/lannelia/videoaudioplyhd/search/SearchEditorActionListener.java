/*
 * Runs a search when the keyboard's search action fires in the search box.
 */
package lannelia.videoaudioplyhd.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchFragment owner;

	/**
	 * @param searchFragment
	 *            / the outer instance
	 */
	SearchEditorActionListener(SearchFragment searchFragment) {
		owner = searchFragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning true consumes only the search action; other actions return false so their
		// default handling still applies.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			owner.performSearch();
			return true;
		} else {
			return false;
		}

	}

}
