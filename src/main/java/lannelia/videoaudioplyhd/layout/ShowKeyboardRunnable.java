/*
 * Posted by MakePlaylistActivity with a 200 ms delay. It asks the input method manager to show the
 * soft keyboard for the playlist name field, with no flags.
 */
package lannelia.videoaudioplyhd.layout;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final MakePlaylistActivity activity;

    ShowKeyboardRunnable(MakePlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.playlistInput, 0);
    }
}
