package lannelia.videoaudioplyhd.files;

import android.widget.Toast;

class ErrorToastTask implements Runnable {
    final Exception error;
    final UnzipTask mFinalT;

    ErrorToastTask(UnzipTask t, Exception error) {
        this.mFinalT = t;
        this.error = error;
    }

    @Override
    public void run() {
        Toast.makeText(mFinalT.context, error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }
}
