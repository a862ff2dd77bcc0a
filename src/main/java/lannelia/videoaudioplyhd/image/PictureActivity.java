/*
 * Shows one picture full screen in a gesture-enabled view and picks the loading route by the media
 * type in the intent. Photos load by path; music tries album art and then cached artwork; video
 * uses a generated thumbnail. A missing track, or music or video with no bitmap, shows a toast and
 * closes the screen.
 */
package lannelia.videoaudioplyhd.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.MyApp;
import lannelia.videoaudioplyhd.files.ImageLoader;
import lannelia.videoaudioplyhd.model.MediaItem;
import lannelia.videoaudioplyhd.model.MediaType;

import com.polites.android.GestureImageView;

public class PictureActivity extends Activity {

    private GestureImageView imageView;
    private MediaType mediaType;
    private MediaItem track;

    private ImageLoader imageLoader;

    private void loadMedia() {
        Bitmap bitmap;
        // PHOTO returns after handing the load to the loader, and unlisted types return silently.
        // Only MUSIC and VIDEO fall through to the failure toast, and only after every source gave
        // null.
        switch (mediaType) {

            case PHOTO:
                imageLoader.loadFile(track.getFolder(), imageView);
                return;
            case MUSIC: {
                // The artist field is parsed with Long.valueOf as the id for a 600 by 600
                // album-art lookup.
                bitmap = ImageLoader.loadAlbumArt(this,
                        Long.valueOf(track.getArtist()),
                        600, 600);
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                    return;
                }

                // Second try for music: the loader's cached artwork, looked up by album and
                // artist.
                bitmap = MyApp.getInstance().getImageLoader().loadCachedArtwork(track.getAlbum(), String.valueOf(track.getArtist()));
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                    return;
                }
            }
            break;
            case VIDEO: {
                bitmap = ImageLoader.createVideoThumbnail(this, track.getFolder());
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                    return;
                }
            }
            break;
            default:
                return;
        }

        Toast.makeText(this, R.string.cannot_load_image, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before setContentView adds content to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_picture);
        super.onCreate(savedInstanceState);

        track = getIntent().getParcelableExtra("EXTRA_TRACK");
        mediaType = (MediaType) getIntent().getSerializableExtra("EXTRA_TYPE");

        // Without a track nothing can be loaded, so the screen closes before the view is looked
        // up.
        if (track == null) {
            Toast.makeText(this, R.string.cannot_load_image, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        imageView = (GestureImageView) findViewById(R.id.image);
        imageLoader = MyApp.getInstance().getImageLoader();

        loadMedia();
    }
}
