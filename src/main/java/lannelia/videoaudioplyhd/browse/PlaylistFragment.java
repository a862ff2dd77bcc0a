/*
 * The music page. A spinner chooses which list to show, and its choice is saved under
 * SPINNER_POSITION_MUSIC and restored on the next start. Each choice builds a fresh fragment for
 * the page. The sort dialog saves the new order in AppPrefs and rebuilds the current list when the
 * order changed.
 */
package lannelia.videoaudioplyhd.browse;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.AppPrefs;
import lannelia.videoaudioplyhd.base.BaseMenuFragment;
import lannelia.videoaudioplyhd.bookmarks.BookmarksFragment;
import lannelia.videoaudioplyhd.files.MediaUtils;
import lannelia.videoaudioplyhd.spinners.MediaKindSpinnerAdapter;

/**
 * Music page: songs, artists, albums, genres, ringtones, alarms, recordings, bookmarks
 */
public class PlaylistFragment extends BaseMenuFragment {

    /**
     * Positions follow the entries of R.array.entries_media_kind that feed the spinner. Position 0
     * and any unmatched value give the plain song list.
     */
    Fragment createKindFragment(int position) {
        switch (position) {
            case 1:
                return new ArtistsFragment();
            case 2:
                return new AlbumsFragment();
            case 3:
                return new GenresFragment();
            case 4:
                return new RingtonesFragment();
            case 5:
                return new AlarmsFragment();
            case 6:
                return new RecorderFragment();
            case 7:
                return new BookmarksFragment();
            default:
                return new SongsFragment();
        }
    }

    @Override
    protected void showSortDialog() {
        final Activity activity = getActivity();
        String[] entries = getResources().getStringArray(R.array.entries_media_sort_music);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The dialog reuses the list layout, so its R.id.grid view becomes the single-choice list
        // of sort entries.
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_list, null);
        ListView listView = (ListView) view.findViewById(R.id.grid);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, entries);
        // Remembers the sort before the tap, so picking the same entry skips rebuilding the page.
        final int selected = AppPrefs.musicSort;
        builder.setTitle(getString(R.string.order_music));
        builder.setNegativeButton(R.string.cancel, null);
        final AlertDialog dialog = builder.setView(view).create();
        dialog.show();
        listView.setAdapter(arrayAdapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The choice is saved even when unchanged. A change rebuilds the list chosen in
                // the spinner, so that list loads again.
                AppPrefs.instance.setMusicSort(activity, position);
                if (selected != position) {
                    changePage(createKindFragment(sortSpinner.getSelectedItemPosition()));
                }
                dialog.dismiss();
            }
        });
        // Checks the saved entry only if it lies inside the entry list. For example, a stored 5
        // with four entries leaves nothing checked.
        if (AppPrefs.musicSort < arrayAdapter.getCount()) {
            listView.setItemChecked(AppPrefs.musicSort, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        menuButton.setImageResource(R.drawable.ic_song);
        sortSpinner = (Spinner) view.findViewById(R.id.spinnerType);
        adapter = new MediaKindSpinnerAdapter(getActivity(), getResources().getStringArray(R.array.entries_media_kind));
        adapter.setDropDownViewResource(R.layout.row_spinner_image_dropdown);
        sortSpinner.setAdapter(adapter);
        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Saves the position first, so reopening the page returns to this list.
                MediaUtils.putIntPref(getActivity(), "SPINNER_POSITION_MUSIC", position);
                changePage(createKindFragment(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Restores the last list. A stored index past the adapter's end is ignored and the spinner
        // keeps its first entry. Selecting a position goes through the listener above, which opens
        // that page.
        int position = MediaUtils.getIntPref(getActivity(), "SPINNER_POSITION_MUSIC", 0);
        if (position < adapter.getCount()) {
            sortSpinner.setSelection(position);
        }
        return view;
    }
}
