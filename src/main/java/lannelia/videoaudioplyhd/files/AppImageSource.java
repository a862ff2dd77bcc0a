/*
 * Loads images into an ImageView: album artwork by artist and album, a picture file by path, or a
 * video thumbnail by path.
 */
package lannelia.videoaudioplyhd.files;

import android.widget.ImageView;

public interface AppImageSource {

	void loadArtwork(String artist, String album, ImageView target);

	void loadFile(String absolutePath, ImageView target);

	void loadVideoThumb(String absolutePath, ImageView preview);
}
