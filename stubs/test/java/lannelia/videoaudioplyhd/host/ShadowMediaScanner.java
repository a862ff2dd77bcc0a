// Stands for the device's MediaScannerConnection.scanFile: indexes each path (recursively) into the media store
// through MediaIndexer and reports (path, uri) to the callback. Tests enable it with
// @Config(shadows = ShadowMediaScanner.class).
package lannelia.videoaudioplyhd.host;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

@Implements(MediaScannerConnection.class)
public class ShadowMediaScanner {
	/**
	 * Synchronous, unlike Android's asynchronous scan; mimeTypes ignored.
	 */
	@Implementation
	protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
			MediaScannerConnection.OnScanCompletedListener callback) {
		for (String path : paths) {
			Uri uri = MediaIndexer.scan(context, new File(path));
			if (callback != null) {
				callback.onScanCompleted(path, uri);
			}
		}
	}
}
