/*
 * Plays the tapped playlist row by storing the index one below it in currentIndex and then calling
 * playNext. For example, tapping row 4 stores 3.
 */
package lannelia.videoaudioplyhd.player_video;

import android.view.View;
import android.widget.AdapterView;

class PlaylistItemClickListener implements AdapterView.OnItemClickListener {

	final VideoPlayerActivity activity;

	PlaylistItemClickListener(VideoPlayerActivity videoPlayerActivity) {
		activity = videoPlayerActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// playNext steps to the tapped video
		activity.currentIndex = position - 1;
		activity.playNext();
	}

}
