/*
 * Hosts the video section's header: a folder spinner filled from a background bucket load, and a
 * sort-order dialog. The loader callbacks write the loaded folders into videos and call
 * setupSpinner. The spinner's selection listener and the dialog's click listener both replace the
 * page with a new VideoListFragment. Both read the shared spinner preferences, and the selection
 * listener also writes them.
 */
package lannelia.videoaudioplyhd.videolist;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LoaderManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.AppPrefs;
import lannelia.videoaudioplyhd.base.BaseMenuFragment;
import lannelia.videoaudioplyhd.files.MediaUtils;
import lannelia.videoaudioplyhd.model.MediaBucket;
import lannelia.videoaudioplyhd.spinners.VideoCountSpinnerAdapter;

import java.util.ArrayList;

public class VideoSortFragment extends BaseMenuFragment {
    private static final int LOADER_ID = "MainVideo".hashCode();
    /**
     * Package-visible so VideoLoaderCallbacks can replace it; onDestroy resets it to empty.
     */
    ArrayList<MediaBucket> videos = new ArrayList<>();
    private LoaderManager.LoaderCallbacks<ArrayList<MediaBucket>> loaderCallbacks = new VideoLoaderCallbacks(this);

    @Override
    public void showSortDialog() {
        Activity activity = getActivity();
        String[] entries = getResources().getStringArray(R.array.entries_media_sort_video);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_list, null);
        ListView list = (ListView) view.findViewById(R.id.grid);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, entries);
        // The order checked when the dialog opens; the click listener compares the tap against it
        // to decide whether to rebuild the list.
        int sortOrder = AppPrefs.videoSort;
        builder.setTitle(getString(R.string.order_video));
        builder.setNegativeButton(R.string.cancel, new DismissDialogListener(this));
        final AlertDialog dialog = builder.setView(view).create();
        dialog.show();
        list.setAdapter(arrayAdapter);
        list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        list.setOnItemClickListener(new SortOrderClickListener(this, activity, sortOrder, dialog));
        // A stored order beyond the entries, such as 7 with 5 entries, leaves no row checked
        // instead of failing.
        if(AppPrefs.videoSort < arrayAdapter.getCount()) {
            list.setItemChecked(AppPrefs.videoSort, true);
        }
    }

    protected void setupSpinner() {
        VideoCountSpinnerAdapter mediaBucketSpinnerAdapter = new VideoCountSpinnerAdapter(getActivity(), videos);
        mediaBucketSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sortSpinner.setAdapter(mediaBucketSpinnerAdapter);
        sortSpinner.setOnItemSelectedListener(new TypeSpinnerListener(this));
        // Restore the last chosen folder, falling back to the first entry
        int sortIndex = MediaUtils.getIntPref(getActivity(), "SPINNER_POSITION_TYPE_VIDEO_INT", 0);
        // An index past the end, such as 5 after the folders shrank to 3, falls back to the first
        // folder.
        if(sortIndex < mediaBucketSpinnerAdapter.getCount()) {
            sortSpinner.setSelection(sortIndex);
        } else {
            sortSpinner.setSelection(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        sortSpinner = (Spinner) view.findViewById(R.id.spinnerType);
        menuButton.setImageResource(R.drawable.ic_video);
        // forceLoad starts a load even when initLoader reuses an existing loader, so each new view
        // reloads the folders.
        getActivity().getLoaderManager().initLoader(LOADER_ID, savedInstanceState, loaderCallbacks).forceLoad();
        return view;
    }

    @Override
    public void onDestroy() {
        videos = new ArrayList<>();
        super.onDestroy();
    }
}
