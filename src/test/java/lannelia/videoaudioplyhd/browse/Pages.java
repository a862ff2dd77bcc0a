package lannelia.videoaudioplyhd.browse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.widget.AbsListView;
import android.view.View;
import android.widget.CursorAdapter;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lannelia.videoaudioplyhd.Launcher;
import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.MyApp;
import lannelia.videoaudioplyhd.player_music.MusicPlayer;
import lannelia.videoaudioplyhd.player_music.MyPlayerService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Steps on the list pages: tagged songs on the card, the rows a page's list shows once loaded. */
public final class Pages {
    private Pages() {
    }

    /** An .mp3 whose ID3v2.3 tags give title, artist, album and genre; playable by the host's MediaPlayer. */
    public static File mp3(String path, String... tags) throws Exception {
        String[] ids = {"TIT2", "TPE1", "TALB", "TCON"};
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        for (int i = 0; i < tags.length; i++) {
            byte[] text = tags[i].getBytes(StandardCharsets.ISO_8859_1);
            frames.write(ids[i].getBytes(StandardCharsets.ISO_8859_1));
            frames.write(new byte[] {0, 0, 0, (byte) (text.length + 1), 0, 0, 0});
            frames.write(text);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {'I', 'D', '3', 3, 0, 0, 0, 0, (byte) (frames.size() >> 7), (byte) (frames.size() & 0x7f)});
        frames.writeTo(out);
        File file = Launcher.file(path, out.toByteArray());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        return file;
    }

    /** Runs the player service as the tap started it, and returns the app's player. */
    public static MusicPlayer played(Activity screen) {
        Intent intent;
        do {
            intent = shadowOf(screen).getNextStartedService();
        } while (!MyPlayerService.class.getName().equals(intent.getComponent().getClassName()));
        Robolectric.buildService(MyPlayerService.class, intent).create().startCommand(0, 1);
        return MyApp.getInstance().getMusicPlayer();
    }

    /** Waits until the list in R.id.conteiner shows rows of exactly these titles, in this order. */
    public static AbsListView shows(Activity screen, String... expected) throws InterruptedException {
        return shows(screen, true, expected);
    }

    /** The same in any order, for lists the code leaves unsorted. */
    public static AbsListView showsAll(Activity screen, String... expected) throws InterruptedException {
        return shows(screen, false, expected);
    }

    private static AbsListView shows(Activity screen, boolean ordered, String... expected)
            throws InterruptedException {
        List<String> rows = null;
        List<String> want = new ArrayList<>(Arrays.asList(expected));
        for (int i = 0; i < 500; i++) {
            Launcher.idle();
            Fragment fragment = screen.getFragmentManager().findFragmentById(R.id.conteiner);
            AbsListView list = fragment == null || fragment.getView() == null ? null
                    : (AbsListView) fragment.getView().findViewById(R.id.grid);
            rows = list == null ? null : rows(list);
            if (rows != null && !ordered) {
                Collections.sort(rows);
                Collections.sort(want);
            }
            if (want.equals(rows)) {
                return list;
            }
            Thread.sleep(10);
        }
        assertEquals(want, rows);
        return null;
    }

    /** Taps the row of that title. */
    public static void tap(AbsListView list, String title) {
        int position = rows(list).indexOf(title);
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
    }

    /** The titles the rows show, each row drawn by the list's adapter. */
    private static List<String> rows(AbsListView list) {
        CursorAdapter adapter = (CursorAdapter) list.getAdapter();
        if (adapter == null || adapter.getCursor() == null) {
            return null;
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView title = row.findViewById(R.id.title);
            rows.add(String.valueOf((title != null ? title : (TextView) row.findViewById(android.R.id.text1)).getText()));
        }
        return rows;
    }
}
