package lannelia.videoaudioplyhd.files;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

class ProgressImageLoadListener
        extends b.a.a.b.f.c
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
    public void a(String imageUri, View view, Bitmap loadedImage)
    {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(8);
        }
    }

    @Override
    public void a(String imageUri, View view, b.a.a.b.a.b_2 failReason)
    {
        String message;
        switch (failReason.a())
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
        Toast.makeText(view.getContext(), message, 0).show();
        if (this.progressBar != null) {
            this.progressBar.setVisibility(8);
        }
    }

    @Override
    public void a(String imageUri, View view)
    {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
