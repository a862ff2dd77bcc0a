/*
 * Lets the user pick an image bucket and a sort order. When the view is created, a loader fetches
 * the bucket list; ImageLoaderCallbacks stores it in items and calls setupSpinner, whose selection
 * listener opens an ImagesMediaFragment for the chosen bucket. The sort dialog saves the chosen
 * order and, through SortItemClickListener, reloads the image list on screen when the order
 * changes. The spinner position and bucket name are kept in preferences that these listeners
 * share.
 */
package lannelia.videoaudioplyhd.image;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LoaderManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.AppPrefs;
import lannelia.videoaudioplyhd.base.BaseMenuFragment;
import lannelia.videoaudioplyhd.model.MediaBucket;
import lannelia.videoaudioplyhd.spinners.CountSpinnerAdapter;
import lannelia.videoaudioplyhd.files.MediaUtils;

import java.util.ArrayList;

/**
 * Images bucket chooser
 */
public class MainImageFragment extends BaseMenuFragment {
    private static final int loaderId = "MainImage".hashCode();
    /**
     * ImageLoaderCallbacks replaces this list when loading finishes, and setupSpinner reads it.
     */
    ArrayList<MediaBucket> items = new ArrayList<MediaBucket>();
    private LoaderManager.LoaderCallbacks<ArrayList<MediaBucket>> loaderCallbacks = new ImageLoaderCallbacks(this);

    @Override
    public void showSortDialog() {
        final Activity activity = getActivity();
        String[] sorts = getResources().getStringArray(R.array.entries_media_sort_image);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_list, null);
        ListView listView = (ListView) view.findViewById(R.id.grid);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_single_choice, sorts);

        // The order at the moment the dialog opens is captured so the click listener can tell
        // whether the user actually changed it.
        final int sortPosition = AppPrefs.imageSort;

        alertDialog.setTitle(getString(R.string.order_photo));
        alertDialog.setNegativeButton(R.string.cancel, new DismissDialogListener(this));
        final AlertDialog dialog = alertDialog.setView(view).create();
        dialog.show();
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new SortItemClickListener(this, activity, sortPosition, dialog));

        // The saved index is checked only when it falls inside the list, so an index beyond the
        // current string array leaves nothing checked.
        if (AppPrefs.imageSort < adapter.getCount()) {
            listView.setItemChecked(AppPrefs.imageSort, true);
        }
    }

    protected void setupSpinner() {
        ArrayAdapter<MediaBucket> adapter = new CountSpinnerAdapter(getActivity(), items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sortSpinner.setAdapter(adapter);
        sortSpinner.setOnItemSelectedListener(new ImageSpinnerListener(this));
        int position = MediaUtils.getIntPref(getActivity(), "SPINNER_POSITION_TYPE_IMAGE_INT", 0);
        // A saved position past the end, such as 5 when only 3 buckets load, falls back to the
        // first entry.
        if (position < adapter.getCount()) {
            sortSpinner.setSelection(position);
        } else {
            sortSpinner.setSelection(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        menuButton.setImageResource(R.drawable.ic_photos);
        sortSpinner = (Spinner) view.findViewById(R.id.spinnerType);
        // forceLoad makes the loader deliver a fresh bucket list each time the view is created.
        getActivity().getLoaderManager().initLoader(loaderId, savedInstanceState, loaderCallbacks).forceLoad();
        return view;
    }

    @Override public void onDestroy() {
        items = new ArrayList<MediaBucket>();
        super.onDestroy();
    }

}
