package lannelia.videoaudioplyhd.base;

import static org.junit.Assert.assertTrue;

import lannelia.videoaudioplyhd.Launcher;
import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.browse.PlaylistFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    @Test
    public void audioButtonOpensMusicPage() throws Exception {
        Launcher.file("Music/song.mp3", new byte[16]);
        Launcher.indexMedia();
        MainActivity main = Launcher.tap(Launcher.start(), R.id.btnAudio, MainActivity.class);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.main) instanceof PlaylistFragment);
    }
}
