/*
 * Robolectric tests of the search page opened from the music page. openSearch indexes two songs, a
 * video and a picture, opens the page, and keeps the fragment and the query box in fields that
 * search refreshes after each reopening. The spinner positions the tests use are 0 music, 1 video,
 * 2 image and 3 all types. They check that the chosen type is kept, suggestions, the three ways to
 * run a query, what tapping each kind of result does, and voice input with and without a
 * recognizer.
 */
package lannelia.videoaudioplyhd.search;

import static lannelia.videoaudioplyhd.Launcher.shows;
import static lannelia.videoaudioplyhd.Launcher.showsAll;
import static lannelia.videoaudioplyhd.Launcher.song;
import static lannelia.videoaudioplyhd.Launcher.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.speech.RecognizerIntent;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CursorAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

import lannelia.videoaudioplyhd.Launcher;
import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.base.MainActivity;
import lannelia.videoaudioplyhd.image.ImagePagerActivity;
import lannelia.videoaudioplyhd.player_video.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchPageTest {
    private MainActivity main;
    private SearchFragment page;
    /**
     * The query box, looked up again by each call to search, so it always belongs to the page that
     * is open now.
     */
    private AutoCompleteTextView box;

    @Before
    public void openSearch() throws Exception {
        song("Music/a.mp3", "Alpha", "Ann", "First", "Rock");
        song("Music/c.mp3", "Gamma", "Bob", "Second", "Rock");
        Launcher.file("Movies/alpine.mp4", new byte[16]);
        Launcher.file("Pictures/alps.png", new byte[16]);
        Launcher.indexMedia();
        main = Launcher.tap(Launcher.start(), R.id.btnAudio, MainActivity.class);
        search();
    }

    private void search() {
        Launcher.open(main, R.id.menuSearch);
        // The search fragment is found in the R.id.main container; the video results fragment
        // later sits in R.id.conteiner.
        page = (SearchFragment) main.getFragmentManager().findFragmentById(R.id.main);
        box = (AutoCompleteTextView) main.findViewById(R.id.searchEdit);
    }

    private void type(int position) {
        // Picks the result type in the page's spinnerType.
        Launcher.pick(main, R.id.spinnerType, position);
    }

    @Test
    public void chosenTypeIsKeptAndResultsFollowIt() throws Exception {
        showsAll(main, "Alpha", "Gamma");
        type(1);
        shows(main, "alpine");
        // Opening the page again keeps type 1: the spinner stays on position 1 and the video
        // results fragment is shown.
        search();
        assertEquals(1, page.sortSpinner.getSelectedItemPosition());
        assertTrue(main.getFragmentManager().findFragmentById(R.id.conteiner) instanceof VideoSearchFragment);
        shows(main, "alpine");
    }

    @Test
    public void typingSuggestsAndEachWayShowsResults() throws Exception {
        box.requestFocus();
        box.setText("al");
        CursorAdapter suggestions = (CursorAdapter) box.getAdapter();
        // Suggestions come from a cursor that loads later, so the test waits for one to arrive
        // before counting; "al" yields one suggestion.
        Launcher.await(() -> suggestions.getCursor() != null && suggestions.getCount() > 0);
        assertEquals(1, suggestions.getCount());
        box.showDropDown();
        // Choosing the suggestion puts "Alpha" in the box and runs the search.
        shadowOf(main.getApplication()).getLatestListPopupWindow().performItemClick(0);
        assertEquals("Alpha", box.getText().toString());
        shows(main, "Alpha");
        box.setText("amm");
        // The search button and the keyboard's search action each run the query typed in the box.
        main.findViewById(R.id.searchButton).performClick();
        shows(main, "Gamma");
        box.setText("lph");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shows(main, "Alpha");
    }

    @Test
    public void resultsBehaveAsInTheirOwnLists() throws Exception {
        tap(showsAll(main, "Alpha", "Gamma"), "Gamma");
        // Tapping a song result makes it the current item of the play queue; getDateAdded gives
        // the title here.
        assertEquals("Gamma", Launcher.runPlayerService().getPlayQueue().getCurrentItem().getDateAdded());
        type(1);
        tap(shows(main, "alpine"), "alpine");
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        type(2);
        tap(shows(main, "alps"), "alps");
        assertEquals(ImagePagerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        type(3);
        // For the all-types list, tapping the song does not play it; the page shows
        // msg_no_app_to_launch_file because no app is registered to open it.
        tap(showsAll(main, "Alpha", "Gamma", "alpine", "alps"), "Alpha");
        assertEquals(main.getString(R.string.msg_no_app_to_launch_file), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voiceMatchFillsTheBoxAndSearches() throws Exception {
        ComponentName recognizer = new ComponentName("speech.app", "speech.app.Recognize");
        Launcher.installApp(recognizer, new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
        main.findViewById(R.id.voiceButton).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        // The recognizer is asked for a result with request code 20, and the result must come back
        // with the same intent.
        assertEquals(20, asked.requestCode);
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("gamma", "gama")));
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, heard);
        ListView matches = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // Choosing the first match in the dialog writes "gamma" into the box and searches, which
        // finds "Gamma".
        matches.performItemClick(null, 0, 0);
        assertEquals("gamma", box.getText().toString());
        shows(main, "Gamma");
    }

    @Test
    public void voiceWithoutRecognizerSaysSo() {
        // Clears launches made while the page opened, so the null result shows that the voice
        // button started nothing.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.voiceButton).performClick();
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertEquals(main.getString(R.string.nothing_found), ShadowToast.getTextOfLatestToast());
    }
}
