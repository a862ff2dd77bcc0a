package lannelia.videoaudioplyhd.app;

import android.content.Intent;

import lannelia.videoaudioplyhd.loader.MediaLoaders;

/**
 * Builds the genre index off the main thread, then broadcasts that it changed.
 */
class BackgroundLoader implements Runnable {

	final MyApp app;
	
	BackgroundLoader(MyApp app) {
		this.app = app;
	}
	
	@Override
	public void run() {
		app.contentIndex = MediaLoaders.loadGenres(app);
		// Tell the main screen that the genres were updated
		app.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_GENRES"));
	}
}
