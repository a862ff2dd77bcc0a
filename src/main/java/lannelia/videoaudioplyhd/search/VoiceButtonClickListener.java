/*
 * Starts the system speech recognizer in free-form mode for search, using request code 20, when
 * some app can handle it; otherwise it shows the nothing_found toast.
 */
package lannelia.videoaudioplyhd.search;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Toast;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.files.MediaUtils;

class VoiceButtonClickListener implements View.OnClickListener {
	final SearchFragment owner;

	/**
	 * @param searchFragment
	 *            the outer instance
	 */
	VoiceButtonClickListener(SearchFragment searchFragment) {
		owner = searchFragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		// Without an app that handles the intent, startActivityForResult would throw
		// ActivityNotFoundException, so the check comes first.
		if (MediaUtils.canHandleIntent(owner.getActivity(), intent)) {
			// The matches come back to SearchFragment.onActivityResult
			owner.startActivityForResult(intent, 20);
		} else {
			Toast.makeText(owner.getActivity(), R.string.nothing_found, Toast.LENGTH_SHORT).show();
		}
	}
}
