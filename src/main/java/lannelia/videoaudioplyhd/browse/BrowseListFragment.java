/*
 * A shared base for the music browse pages. It picks a list or grid layout from
 * AppPrefs.musicLayout, finds the AbsListView in that layout and then lets each subclass attach
 * its adapter. It also turns a result cursor into a list of MediaItem tracks and leaves the cursor
 * on the row the caller passed.
 */
package lannelia.videoaudioplyhd.browse;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.AppPrefs;
import lannelia.videoaudioplyhd.base.CursorListFragment;
import lannelia.videoaudioplyhd.model.MediaItem;
import lannelia.videoaudioplyhd.model.MediaType;

import java.util.ArrayList;

public abstract class BrowseListFragment extends CursorListFragment {

    /**
     * Becomes true once a grid layout is chosen. It starts false, and nothing here sets it back.
     */
    protected boolean isGrid;

    /**
     * Called from onCreateView after listView is found, so the subclass can attach its adapter to
     * it.
     */
    protected abstract void setupAdapter();

    protected ArrayList<MediaItem> buildTrackList(int position, Cursor c) {
        ArrayList<MediaItem> tracks = new ArrayList<>();
        // Walks every row from the first and copies its columns into a fresh MediaItem. A null or
        // empty cursor yields an empty list.
        if (c != null && c.moveToFirst()) {
            do {
                MediaItem track = new MediaItem();
                track.setData(c.getString(c.getColumnIndex(MediaStore.Audio.Media._ID)));
                track.setDateAdded(c.getString(c.getColumnIndex(MediaStore.Audio.Media.TITLE)));
                track.setArtist(c.getString(c.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)));
                track.setAlbum(c.getString(c.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
                track.setDisplayName(c.getString(c.getColumnIndex(MediaStore.Audio.Media.ALBUM)));
                track.setFolder(c.getString(c.getColumnIndex(MediaStore.Audio.Media.DATA)));
                // DURATION is stored in milliseconds, and integer division keeps whole seconds, so
                // 215700 becomes "215".
                track.setTrackText(String.valueOf(c.getLong(c.getColumnIndex(MediaStore.Audio.Media.DURATION)) / 1000));
                track.setGenre(MediaType.MUSIC.name());
                tracks.add(track);
            } while (c.moveToNext());
            // Puts the cursor back on the given row, because the loop left it past the last row.
            c.moveToPosition(position);
        }
        return tracks;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout;
        // Values 1, 2 and 3 pick the grid layouts and set isGrid; 0 or any other value falls to
        // the plain list.
        switch (AppPrefs.musicLayout) {
            default:
                layout = R.layout.fragment_list;
                break;
            case 3:
                layout = R.layout.fragment_grid_4;
                isGrid = true;
                break;
            case 2:
                layout = R.layout.fragment_grid_3;
                isGrid = true;
                break;
            case 1:
                layout = R.layout.fragment_grid_2;
                isGrid = true;
                break;
        }

        View view = inflater.inflate(layout, container, false);
        // listView must be assigned before setupAdapter, which attaches the subclass adapter to
        // it.
        listView = (AbsListView) view.findViewById(R.id.grid);
        setupAdapter();
        return view;
    }
}
