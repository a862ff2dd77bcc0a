/*
 * Base fragment with helpers for subclasses. It builds MediaStore sort-order clauses from the
 * saved sort preferences, swaps or stacks fragments in the R.id.conteiner container, opens an item
 * in NewWindowActivity, and starts playback of a track list. Each sort helper maps an integer
 * preference (filesSort, imageSort, musicSort or videoSort in AppPrefs) to a "column ASC" or
 * "column DESC" clause. It returns null for any unlisted value, which leaves ordering to the
 * query's default. playTracks builds a fresh PlayQueue, hands it to the app's music player, and
 * only then starts MyPlayerService with the play action.
 */
package lannelia.videoaudioplyhd.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Parcelable;
import android.provider.MediaStore.Audio;
import android.provider.MediaStore.Files;
import android.provider.MediaStore.Video;
import android.util.Log;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.AppPrefs;
import lannelia.videoaudioplyhd.app.MyApp;
import lannelia.videoaudioplyhd.model.BrowseCategory;
import lannelia.videoaudioplyhd.model.MediaItem;
import lannelia.videoaudioplyhd.player_music.MyPlayerService;
import lannelia.videoaudioplyhd.player_music.PlayQueue;

import java.util.List;

public class BaseFragment extends Fragment
{

    // Debugging
    protected final String tag = getClass().getSimpleName();

    /**
     * Maps AppPrefs.filesSort: 0 and 1 sort by title ascending and descending, 2 and 3 by date
     * added newest or oldest first, 4 and 5 by size smallest or largest first. Any other value
     * returns null.
     */
    protected String getPageSortOrder()
    {
        int sort = AppPrefs.filesSort;
        String order = null;
        switch (sort)
        {
            case 0:
                order = "title ASC";
                break;
            case 1:
                order = "title DESC";
                break;
            case 2:
                order = "date_added DESC";
                break;
            case 3:
                order = "date_added ASC";
                break;
            case 4:
                order = "_size ASC";
                break;
            case 5:
                order = "_size DESC";
                break;
        }
        // Logs the text "null" when no case matched.
        Log.i("|||", "" + order);
        return order;
    }

    /**
     * Replaces the current content of the container without adding a back-stack entry, so Back
     * does not return to the replaced fragment; a null fragment is ignored.
     */
    protected void showFragment(Fragment fragment)
    {
        if (fragment == null) return;
        getFragmentManager().beginTransaction().replace(R.id.conteiner, fragment).commit();
    }

    /**
     * Adds the fragment on top of the current content and records the transaction under
     * backStackName, so Back pops it and reveals the fragment underneath; a null fragment is
     * ignored.
     */
    public void addFragmentToBackStack(Fragment fragment, String backStackName)
    {
        if (fragment == null) return;
        getFragmentManager().beginTransaction().addToBackStack(backStackName).add(R.id.conteiner, fragment).commit();
    }

    /**
     * Needs the fragment to be attached, since getActivity() supplies both the context and the
     * activity that starts NewWindowActivity with the fade transition.
     */
    public void openNewWindow(BrowseCategory parentCategory, MediaItem item)
    {
        Activity act = getActivity();
        // The category and item travel as the "EXTRA_PAGE" and "EXTRA_TRACK" extras; the item is
        // put as a Parcelable.
        act.startActivity(new Intent(act, NewWindowActivity.class).putExtra("EXTRA_PAGE", parentCategory).putExtra("EXTRA_TRACK", (Parcelable) item));
        act.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Rotates the list so playback begins at position: for tracks [A,B,C,D] and position 2 the
     * queue becomes [C,D,A,B].
     */
    public void playTracks(List<MediaItem> tracks, int position)
    {
        PlayQueue playQueue = new PlayQueue();
        // Position 0 needs no rotation, so the list is queued as given.
        if (position == 0)
            playQueue.addTracks(tracks);
        else
        {
            // Despite its name this is a subList view backed by tracks, holding the first position
            // items, not a separate copy.
            List<MediaItem> copy = tracks.subList(0, position);
            playQueue.addTracks(tracks.subList(position, tracks.size()));
            playQueue.addTracks(copy);
        }
        // The new queue replaces the player's existing one before the service receives the play
        // action.
        MyApp.getInstance().getMusicPlayer().setPlayQueue(playQueue);
        getActivity().startService(new Intent(getActivity(), MyPlayerService.class).setAction("lannelia.videoaudioplyhd.player.play"));
    }

    /**
     * Same six mappings as getPageSortOrder, but driven by AppPrefs.imageSort.
     */
    protected String getListSortOrder()
    {
        int sort = AppPrefs.imageSort;
        String order = null;
        switch (sort)
        {
            case 0:
                order = "title ASC";
                break;
            case 1:
                order = "title DESC";
                break;
            case 2:
                order = "date_added DESC";
                break;
            case 3:
                order = "date_added ASC";
                break;
            case 4:
                order = "_size ASC";
                break;
            case 5:
                order = "_size DESC";
                break;
        }
        Log.i("|||", "" + order);
        return order;
    }

    /**
     * Maps AppPrefs.musicSort across ten options. 0 and 1 sort by title, 2 and 3 by date added
     * descending or ascending, 4 and 5 by duration ascending or descending, 6 and 7 by year
     * descending or ascending, 8 and 9 by size ascending or descending. Other values give null.
     */
    protected String getMediaSortOrder()
    {
        String order;
        switch (AppPrefs.musicSort)
        {
            case 0:
                order = "title ASC";
                break;
            case 1:
                order = "title DESC";
                break;
            case 2:
                order = Audio.AudioColumns.DATE_ADDED + " DESC";
                break;
            case 3:
                order = Audio.AudioColumns.DATE_ADDED + " ASC";
                break;
            case 4:
                order = Audio.AudioColumns.DURATION + " ASC";
                break;
            case 5:
                order = Audio.AudioColumns.DURATION + " DESC";
                break;
            case 6:
                order = Audio.AudioColumns.YEAR + " DESC";
                break;
            case 7:
                order = Audio.AudioColumns.YEAR + " ASC";
                break;
            case 8:
                order = Audio.AudioColumns.SIZE + " ASC";
                break;
            case 9:
                order = Audio.AudioColumns.SIZE + " DESC";
                break;
            default:
                order = null;
        }
        Log.i("|||", "" + order);
        return order;
    }

    /**
     * Maps AppPrefs.videoSort across eight options: 0 and 1 sort by title, 2 and 3 by date added,
     * 4 and 5 by duration, 6 and 7 by size. Other values give null.
     */
    protected String getVideoSortOrder()
    {
        String order;
        switch (AppPrefs.videoSort)
        {
            case 0:
                order = "title ASC";
                break;
            case 1:
                order = "title DESC";
                break;
            case 2:
                order = Files.FileColumns.DATE_ADDED + " DESC";
                break;
            case 3:
                order = Files.FileColumns.DATE_ADDED + " ASC";
                break;
            case 4:
                order = Video.VideoColumns.DURATION + " ASC";
                break;
            case 5:
                order = Video.VideoColumns.DURATION + " DESC";
                break;
            case 6:
                order = Video.VideoColumns.SIZE + " ASC";
                break;
            case 7:
                order = Video.VideoColumns.SIZE + " DESC";
                break;
            default:
                order = null;
        }
        Log.i("|||", "" + order);
        return order;
    }
}
