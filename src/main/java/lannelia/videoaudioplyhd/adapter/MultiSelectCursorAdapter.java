/*
 * Base cursor adapter for media lists that support multi-selection and a per-row menu button.
 * Subclasses bind rows, tag each row with an (id, path) pair and tag the menu button with the id.
 * toggleSelection uses the row tag to add or remove entries in an id-to-path map and to redraw the
 * highlight; refreshRow reapplies that state during binding. buildSelection copies the map
 * together with the favorite flag, playlist name and media type, and startSelectMode sets the flag
 * and asks the main fragment to show its multiselect menu. onClick opens the music menu activity
 * for the tagged track.
 */
package lannelia.videoaudioplyhd.adapter;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.SimpleCursorAdapter;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.base.AppFlags;
import lannelia.videoaudioplyhd.base.BaseMenuFragment;
import lannelia.videoaudioplyhd.model.MediaType;
import lannelia.videoaudioplyhd.model.MultiSelectInfo;
import lannelia.videoaudioplyhd.submenu.MenuMusicActivity;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class MultiSelectCursorAdapter extends SimpleCursorAdapter implements View.OnClickListener {

    protected int whiteColor, blueColor, highlightColor = R.color.blue_opacity, selectorDrawable = R.drawable.selector_row;
    // To check if the row is already selected or not
    protected HashMap<String, String> selectedItems = new HashMap<>();
    protected AtomicBoolean selectMode = new AtomicBoolean(false);
    protected boolean favorite;
    protected String playlistName;
    protected Context context;
    private MediaType mediaType;

    public MultiSelectCursorAdapter(Context context, int layout, MediaType mediaType, String[] from, int[] to, int flags, boolean favorite, String playlistName) {
        // Starts with no cursor; rows appear only after one is swapped in.
        super(context, layout, null, from, to, flags);

        // Initialize fields
        this.context = context;
        this.mediaType = mediaType;
        this.favorite = favorite;
        this.playlistName = playlistName;
        whiteColor = context.getResources().getColor(R.color.white);
        blueColor = context.getResources().getColor(R.color.blue_light);
    }

    public void clearSelection() {
        selectMode.set(false);
        selectedItems.clear();

        // Notify list
        notifyDataSetChanged();
    }

    protected void highlightRow(View row) {
        row.setPadding(5, 5, 5, 5);
        // The 5-pixel padding together with the blue background marks a selected row;
        // unhighlightRow resets both.
        row.setBackgroundColor(blueColor);
    }


    /**
     * Subclasses call this during binding so recycled rows take the highlight of the item they now
     * show, not the one they showed before.
     */
    protected void refreshRow(String id, View row) {
        // If the row is a child of the selectedItems, mark it, otherwise remove the mark on it
        if (selectedItems.containsKey(id)) {
            highlightRow(row);
        } else {
            unhighlightRow(row);
        }
    }


    public MultiSelectInfo buildSelection() {
        MultiSelectInfo result = new MultiSelectInfo();
        // A copy is handed out, so later toggles do not change a selection already built.
        result.setSelectedIds(new HashMap<>(selectedItems));
        result.setFavorite(favorite);
        result.setPlaylistName(playlistName);
        result.setMediaType(mediaType);
        return result;
    }


    public void toggleSelection(View v) {
        // Take two attributes from the tag
        Pair<String, String> pair = (Pair<String, String>) v.getTag();
        String key = pair.first;
        String path = pair.second;

        Log.i("MultiplySelectableCursorAdapter", "setSelectedRow OnClick " + key);

        // If we already have the key in our HashMap, it means this row was already selected. Should be unselected.
        if (selectedItems.containsKey(key)) {
            selectedItems.remove(key);
            unhighlightRow(v);
        } else {
            // Otherwise, select it
            selectedItems.put(key, path);
            highlightRow(v);
        }
    }


    public void startSelectMode(View row) {
        // Sets the flag only; the clicked row is not added to the selection here.
        selectMode.set(true);
        // Highlight clicked row
        row.setBackgroundColor(whiteColor);

        // Retrieve "BaseFragment" so we can show multiselect menu
        Fragment fragment = ((AppFlags) context).getFragmentManager().findFragmentById(R.id.main);
        if (fragment instanceof BaseMenuFragment) {
            ((BaseMenuFragment) fragment).showMultiselectMenu();
        }
    }


    public boolean isSelectMode() {
        return selectMode.get();
    }


    protected void unhighlightRow(View row) {
        row.setPadding(0, 0, 0, 0);
        row.setBackgroundColor(whiteColor);
    }


    @Override
    public void onClick(View v) {
        Log.i("MultiplySelectableCursorAdapter", "onClick");
        int id = v.getId();
        // Only the menu button reacts; its tag holds the track id set during binding.
        if (id == R.id.menuButton) {
            String media = (String) v.getTag();
            context.startActivity(new Intent(context, MenuMusicActivity.class)
                    .putExtra("EXTRA_TRACK", media)
                    .putExtra("EXTRA_IS_FAVORITE", favorite)
                    .putExtra("EXTRA_PLAYLIST_NAME", playlistName)
            );
        }
    }
}
