package lannelia.videoaudioplyhd.app;

import lannelia.videoaudioplyhd.loader.MediaLoaders;

class BackgroundLoader implements Runnable {

	final MyApp app;
	
	BackgroundLoader(MyApp app) {
		this.app = app;
	}
	
	@Override
	public void run() {
		app.contentIndex = MediaLoaders.loadGenres(app);
	}
}
