/*
 * Image-loading callback for Universal Image Loader that ties an optional progress bar to one
 * load. The bar is shown when loading starts and hidden when loading completes or fails. On
 * failure, a short toast names the failure type. The bar may be null, in which case only the
 * failure toast appears.
 */
package lannelia.videoaudioplyhd.files;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ProgressImageLoadListener
        extends SimpleImageLoadingListener
{
    final ImageLoader owner;
    final ProgressBar progressBar;

    ProgressImageLoadListener(ImageLoader imageLoader, ProgressBar progressBar)
    {
        super();
        this.owner = imageLoader;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        if (this.progressBar != null) {
            // Hidden once the image is in, whatever the outcome of display.
            this.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason)
    {
        String message;
        // Maps each FailReason type to a message; a type not listed leaves message null.
        switch (failReason.getType())
        {
            case IO_ERROR:
                message = "Input/Output error";
                break;
            case DECODING_ERROR:
                message = "Image can't be decoded";
                break;
            case NETWORK_DENIED:
                message = "Downloads are denied";
                break;
            case OUT_OF_MEMORY:
                message = "Out Of Memory error";
                break;
            case UNKNOWN:
                message = "Unknown error";
                break;
            default:
                message = null;
                break;
        }
        // Takes its context from the target view, so view must be non-null here.
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view)
    {
        if (this.progressBar != null) {
            // Shown before the load runs; both completion and failure hide it again.
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
