package lannelia.videoaudioplyhd.player_video;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {

	final VideoPlayerActivity activity;

	CompletionListener(VideoPlayerActivity videoPlayerActivity) {
		activity = videoPlayerActivity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// plays the next video; after the last one playNext closes the player
		activity.playNext();
	}

}
