/*
 * Collects a name for a new playlist. The window fills the screen width with no title, the soft
 * keyboard is raised for the input field shortly after creation, and the create and cancel buttons
 * close the activity with or without an EXTRA_ALBUM_TITLE result.
 */
package lannelia.videoaudioplyhd.layout;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import lannelia.videoaudioplyhd.R;

public class MakePlaylistActivity extends Activity {
    EditText playlistInput;
    private TextView promptView;
    private Button createButton;
    /**
     * Built with this field initializer, so the listener exists before onCreate attaches it to the
     * create button.
     */
    private View.OnClickListener createClickListener = new CreatePlaylistClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // While this screen is in front, the hardware volume keys adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Must come before setContentView, because window features cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_make_playlist);

        // The width fills the parent and the height wraps the content. It is set after
        // setContentView so it applies to the inflated layout.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        promptView = (TextView) findViewById(R.id.prompt);
        // Package-visible so that CreatePlaylistClickListener and ShowKeyboardRunnable can read
        // this field.
        playlistInput = (EditText) findViewById(R.id.playlist);
        // Deferred by 200 ms through the view's message queue, so showSoftInput runs after
        // onCreate has returned.
        playlistInput.postDelayed(new ShowKeyboardRunnable(this), 200);
        createButton = (Button) findViewById(R.id.create);
        createButton.setOnClickListener(createClickListener);
        Button cancelButton = (Button) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));

        // The format argument is an empty string, so any %s in the create_playlist text is filled
        // with nothing.
        String prompt = String.format(getString(R.string.create_playlist), "");
        promptView.setText(prompt);
    }
}
