package lannelia.videoaudioplyhd.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import lannelia.videoaudioplyhd.Launcher;
import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.db.PlaylistStore;
import lannelia.videoaudioplyhd.model.BrowseCategory;
import lannelia.videoaudioplyhd.model.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailWindowTest {
    @Test
    public void artistWindowListsItsSongsAndBookmarksIt() throws Exception {
        Launcher.song("Music/Waterloo.mp3", "Waterloo", "Abba", null, null);
        Launcher.song("Music/Fernando.mp3", "Fernando", "Abba", null, null);
        Launcher.song("Music/Bicycle.mp3", "Bicycle", "Queen", null, null);
        Launcher.indexMedia();
        MainActivity main = Launcher.tap(Launcher.start(), R.id.btnAudio, MainActivity.class);
        Launcher.pick(main, R.id.spinnerType, 1);
        Launcher.tap(Launcher.showsAll(main, "Abba", "Queen"), "Abba");
        NewWindowActivity window = Launcher.follow(main, NewWindowActivity.class);
        assertEquals("Abba", ((TextView) window.findViewById(R.id.logo)).getText().toString());
        Launcher.showsAll(window, "Fernando", "Waterloo");

        View bookmark = window.findViewById(R.id.bookmarkButton);
        assertEquals(View.VISIBLE, bookmark.getVisibility());
        bookmark.performClick();
        Launcher.press(DialogInterface.BUTTON_POSITIVE);
        Launcher.await(() -> bookmark.getVisibility() == View.GONE);
        MediaItem saved = new MediaItem();
        saved.setDateAdded("Abba");
        assertTrue(PlaylistStore.containsFolderItem(window, BrowseCategory.MEDIA_ARTIST, saved));
        NewWindowActivity again = Robolectric.buildActivity(NewWindowActivity.class, window.getIntent()).setup().get();
        Launcher.idle();
        assertEquals(View.GONE, again.findViewById(R.id.bookmarkButton).getVisibility());
        again.findViewById(R.id.menuButton).performClick();
        assertTrue(again.isFinishing());
    }
}
