/*
 * Search button handler: it runs SearchFragment.performSearch with whatever text is in the search
 * box.
 */
package lannelia.videoaudioplyhd.search;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final SearchFragment owner;

	/**
	 * @param searchFragment
	 *            the outer instance
	 */
	SearchClickListener(SearchFragment searchFragment) {
		owner = searchFragment;
	}

	@Override
	public void onClick(View v) {
		owner.performSearch();
	}
}
