/*
 * Reschedules itself on the favorites fragment's handler until that fragment is visible, then
 * rebuilds its type spinner once.
 */
package lannelia.videoaudioplyhd.favorites;

class RefreshRunnable implements Runnable {

    final UpdateReceiver receiver;

    RefreshRunnable(UpdateReceiver receiver) {
        this.receiver = receiver;
    }

    // Retries every second until the fragment is visible
    @Override
    public void run() {
        // Once the fragment is visible no further post is made, so the chain ends after a single
        // setupTypeSpinner call; while it stays hidden the chain keeps going with no limit.
        if (this.receiver.fragment.isVisible()) {
            this.receiver.fragment.setupTypeSpinner();
        } else {
            this.receiver.fragment.handler.postDelayed(this, 1000);
        }
    }
}
