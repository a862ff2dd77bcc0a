/*
 * Screen for browsing favorites, with a media-type spinner and a playlist spinner in its header.
 * Both spinner positions are saved in int preferences and restored during setup. Picking a
 * playlist goes through FavoritePlaylistListener, which stores the name in selectedPlaylist,
 * toggles actionButton and swaps in the page for the chosen media kind. Playlist names are read
 * from MyProvider's playlist table. A receiver for ACTION_UPDATE_MAIN_FAVORITE stays registered
 * from onCreate until onDestroy.
 */
package lannelia.videoaudioplyhd.favorites;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.base.BaseMenuFragment;
import lannelia.videoaudioplyhd.db.MyProvider;
import lannelia.videoaudioplyhd.files.MediaUtils;
import lannelia.videoaudioplyhd.spinners.ImageSpinnerAdapter;

import java.util.ArrayList;

public class FavoriteFragment extends BaseMenuFragment {

    Handler handler = new Handler();
    ImageButton actionButton;
    /**
     * Null stands for the all-favorites entry; otherwise it holds a playlist_name from
     * table_playlist.
     */
    String selectedPlaylist;
    private Spinner playlistSpinner;
    private ArrayAdapter<String> playlistAdapter;
    String selectedType;
    private IntentFilter playlistFilter = new IntentFilter("ACTION_UPDATE_MAIN_FAVORITE");
    private BroadcastReceiver updateReceiver = new UpdateReceiver(this);

    /**
     * Fills the playlist spinner with the all-favorites label, then every stored playlist name in
     * the order the provider returns them, then restores the saved position. spinnerKind is passed
     * to the listener and selects the page kind, from 0 for songs to 3 for files.
     */
    protected void setupPlaylistSpinner(int spinnerKind) {
        ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.all_favorite));
        String[] columns = {"playlist_name"};
        Cursor cursor = getActivity().getContentResolver().query(MyProvider.playlistUri, columns, null, null, null);
        // A null cursor or an empty table leaves only the all-favorites entry.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String name = cursor.getString(cursor.getColumnIndex("playlist_name"));
                items.add(name);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        playlistAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, items);
        playlistAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        playlistSpinner.setAdapter(playlistAdapter);
        playlistSpinner.setOnItemSelectedListener(new FavoritePlaylistListener(this, spinnerKind));
        int position = MediaUtils.getIntPref(getActivity(), "SPINNER_POSITION_TYPE_FAVORITE_INT", 0);
        // The saved index can outlive deleted playlists; for example, a saved 3 with two playlists
        // gives a count of 3, so the selection falls back to 0.
        if (position < playlistAdapter.getCount()) {
            playlistSpinner.setSelection(position);
        } else {
            playlistSpinner.setSelection(0);
        }
    }

    @Override
    protected void showSortDialog() {

    }

    /**
     * The four labels follow the same order as the page kinds 0 to 3 that FavoritePlaylistListener
     * switches on. adapter and sortSpinner are inherited fields.
     */
    protected void setupTypeSpinner() {
        String[] data = {
                getString(R.string.music), getString(R.string.video),
                getString(R.string.images), getString(R.string.all_files)
        };
        adapter = new ImageSpinnerAdapter(getActivity(), data);
        adapter.setDropDownViewResource(R.layout.row_spinner_image_dropdown);
        sortSpinner.setAdapter(adapter);
        sortSpinner.setOnItemSelectedListener(new FavoriteTypeSpinnerListener(this));
        int position = MediaUtils.getIntPref(getActivity(), "SPINNER_POSITION_FAVORITE", 0);
        sortSpinner.setSelection(position);
        if (position < adapter.getCount()) {
            sortSpinner.setSelection(position);
        } else {
            sortSpinner.setSelection(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than per view, so updates still arrive while the view is
        // destroyed and recreated; onDestroy unregisters it.
        getActivity().registerReceiver(updateReceiver, playlistFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before super.onCreateView, so the inherited field holds this screen's layout
        // during that call.
        layoutResId = R.layout.fragment_main_favorite;
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        menuButton = (ImageButton) layout.findViewById(R.id.menuButton);
        menuButton.setImageResource(R.drawable.ic_like);
        menuButton.setOnClickListener(this);
        sortSpinner = (Spinner) layout.findViewById(R.id.spinnerType);
        playlistSpinner = (Spinner) layout.findViewById(R.id.spinnerLayout);
        // sortSpinner must already be found, because this call sets its adapter and selection.
        setupTypeSpinner();
        actionButton = (ImageButton) layout.findViewById(R.id.actionButton);
        actionButton.setOnClickListener(new PlaylistActionClickListener(this));
        return layout;
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(updateReceiver);
        super.onDestroy();
    }
}
