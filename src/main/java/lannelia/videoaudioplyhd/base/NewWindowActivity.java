/*
 * Shows a MediaDetailFragment in its own activity, using the track and page extras from the
 * starting intent. A back press goes to that fragment first and otherwise falls through to the
 * default behaviour.
 */
package lannelia.videoaudioplyhd.base;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.model.BrowseCategory;
import lannelia.videoaudioplyhd.model.MediaItem;

public class NewWindowActivity extends BasePlayerActivity {
    @Override
    public void onBackPressed() {
        Fragment fragment = getFragmentManager().findFragmentById(R.id.main);
        if (fragment instanceof BaseMenuFragment && ((BaseMenuFragment) fragment).handleBack())
            return;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView; Android throws an AndroidRuntimeException if a window
        // feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AppFlags.playerBarVisible ? R.layout.activity_main_player_bar_visible  : R.layout.activity_main);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Both extras are passed through unchanged. The fragment's category switch needs
        // EXTRA_PAGE to be present.
        final MediaItem item = intent.getParcelableExtra("EXTRA_TRACK");
        final BrowseCategory type = (BrowseCategory) intent.getSerializableExtra("EXTRA_PAGE");

        showFragment(MediaDetailFragment.newInstance(type, item));
    }
}
