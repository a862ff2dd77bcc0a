/*
 * Picking an auto-complete suggestion runs a search at once, using the text the edit box holds
 * after the suggestion is chosen.
 */
package lannelia.videoaudioplyhd.search;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchFragment owner;

	/**
	 * @param searchFragment
	 *            / the outer instance
	 */
	SearchItemClickListener(SearchFragment searchFragment) {
		owner = searchFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.performSearch();
	}
}
