package lannelia.videoaudioplyhd.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Spinner;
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
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DetailWindowTest {
    /** An ID3v1 tag naming the song's title and artist. */
    private static void song(String title, String artist) throws Exception {
        byte[] tag = new byte[128];
        System.arraycopy("TAG".getBytes(), 0, tag, 0, 3);
        System.arraycopy(title.getBytes(), 0, tag, 3, title.length());
        System.arraycopy(artist.getBytes(), 0, tag, 33, artist.length());
        Launcher.file("Music/" + title + ".mp3", tag);
    }

    @Test
    public void artistWindowListsItsSongsAndBookmarksIt() throws Exception {
        song("Waterloo", "Abba");
        song("Fernando", "Abba");
        song("Bicycle", "Queen");
        Launcher.indexMedia();
        MainActivity main = Launcher.tap(Launcher.start(), R.id.btnAudio, MainActivity.class);
        ((Spinner) main.findViewById(R.id.spinnerType)).setSelection(1);
        Launcher.idle();
        AbsListView artists = MainScreenTest.list(main);
        int row = -1;
        Cursor artist;
        do {
            artist = (Cursor) artists.getItemAtPosition(++row);
        } while (!"Abba".equals(artist.getString(artist.getColumnIndex(MediaStore.Audio.Media.ARTIST))));
        artists.performItemClick(null, row, row);
        NewWindowActivity window = Launcher.follow(main, NewWindowActivity.class);
        assertEquals("Abba", ((TextView) window.findViewById(R.id.logo)).getText().toString());
        assertEquals(2, MainScreenTest.list(window).getCount());

        View bookmark = window.findViewById(R.id.bookmarkButton);
        assertEquals(View.VISIBLE, bookmark.getVisibility());
        bookmark.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainScreenTest.await(() -> bookmark.getVisibility() == View.GONE);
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
