package lannelia.videoaudioplyhd.favorites;

class RefreshRunnable implements Runnable {

    final UpdateReceiver fragment;

    RefreshRunnable(UpdateReceiver paramb) {
        this.fragment = paramb;
    }

    // Retries every second until the fragment is visible
    @Override
    public void run() {
        if (this.fragment.fragment.isVisible()) {
            this.fragment.fragment.setupTypeSpinner();
        } else {
            this.fragment.fragment.handler.postDelayed(this, 1000);
        }
    }
}
