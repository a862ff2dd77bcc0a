/*
 * Long-pressing a playlist row opens the video menu for the matching videoList entry. Returning
 * true consumes the press, so no item click follows it.
 */
package lannelia.videoaudioplyhd.player_video;

import android.view.View;
import android.widget.AdapterView;

class PlaylistItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final VideoPlayerActivity activity;

	PlaylistItemLongClickListener(VideoPlayerActivity videoPlayerActivity) {
		activity = videoPlayerActivity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openVideoMenu(activity.videoList.get(position));
		return true;
	}

}
