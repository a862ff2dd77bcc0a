/*
 * Hosts the folders screen: a header with menu and bookmark buttons, a spinner that chooses which
 * media type's folders appear, and a sort dialog. The spinner listener swaps the content fragment.
 * A receiver, handled by FolderStateReceiver, is registered in onCreate and unregistered in
 * onDestroy, and listens for four folder actions. selectedType and
 * ContentListFragment.selectedItem are the shared state read by the listener, the receiver and the
 * bookmark button. Because the receiver follows the fragment's lifetime rather than its view's, it
 * can fire while no view exists.
 */
package lannelia.videoaudioplyhd.folders;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.AppPrefs;
import lannelia.videoaudioplyhd.base.BaseMenuFragment;
import lannelia.videoaudioplyhd.db.PlaylistStore;
import lannelia.videoaudioplyhd.model.MediaGroup;
import lannelia.videoaudioplyhd.model.MediaType;
import lannelia.videoaudioplyhd.spinners.ImageSpinnerAdapter;
import lannelia.videoaudioplyhd.files.MediaUtils;

public class FoldersFragment extends BaseMenuFragment {
    private IntentFilter actionFilter;
    ImageButton bookmarkButton;
    MediaType selectedType;
    /**
     * Created with the fragment, so the same instance is both registered and unregistered.
     */
    private BroadcastReceiver updateReceiver = new FolderStateReceiver(this);

    TextView logoView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.actionFilter = new IntentFilter("ACTION_UPDATE_MAIN_FOLDERS");
        this.actionFilter.addAction("lannelia.videoaudioplyhd.ACTION_BASE_FOLDERS");
        this.actionFilter.addAction("lannelia.videoaudioplyhd.ACTION_MAIN_FOLDERS");
        this.actionFilter.addAction("lannelia.videoaudioplyhd.ACTION_UPDATE_FOLDERS");
        // Registered on the activity. The unregister in onDestroy must use this same receiver, or
        // the registration outlives the fragment.
        getActivity().registerReceiver(this.updateReceiver, this.actionFilter);
    }

    /**
     * Hides the bookmark button when the selected folder is already bookmarked and shows it
     * otherwise. Nothing happens with no selection, no activity or no button yet. The selection is
     * checked again after the store lookup, so a result for a folder that is no longer selected is
     * not applied.
     */
    final void updateBookmarkButton() {
        MediaGroup item = ContentListFragment.selectedItem;
        Activity activity = getActivity();
        if (item != null && activity != null) {
            boolean exists = PlaylistStore.containsFolderBookmark(activity, item);
            if (item.equals(ContentListFragment.selectedItem) && this.bookmarkButton != null) {
                this.bookmarkButton.setVisibility(exists ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(this.updateReceiver);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutResId = R.layout.fragment_main_folders;
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.menuButton = (ImageButton) view.findViewById(R.id.menuButton);
        this.bookmarkButton = (ImageButton) view.findViewById(R.id.bookmarkButton);
        this.logoView = (TextView) view.findViewById(R.id.logo);
        this.menuButton.setImageResource(R.drawable.ic_folders);
        this.bookmarkButton.setOnClickListener(new BookmarkClickListener(this));

        this.menuButton.setOnClickListener(this);
        this.sortSpinner = (Spinner) view.findViewById(R.id.spinnerType);
        // Runs only after sortSpinner has been assigned, since setupSpinner uses it.
        setupSpinner();
        return view;
    }

    @Override
    public void showSortDialog() {
        Activity activity = getActivity();
        String[] entries = getResources().getStringArray(R.array.entries_media_sort_folder);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_list, null);
        ListView listView = (ListView) view.findViewById(R.id.grid);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, entries);
        int selected = AppPrefs.folderSort;
        builder.setTitle(getString(R.string.order_folder));
        builder.setNegativeButton(R.string.cancel, new DismissDialogListener(this));
        AlertDialog dialog = builder.setView(view).create();
        dialog.show();
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new FolderSortClickListener(this, activity, selected, dialog));
        // The current sort is pre-checked only when in range. For example, folderSort 5 with 4
        // entries checks nothing.
        if (AppPrefs.folderSort < adapter.getCount()) {
            listView.setItemChecked(AppPrefs.folderSort, true);
        }
    }

    /**
     * Rebuilds the page only when the container holds a ContentListFragment, so the bookmarks page
     * is left alone.
     */
    void updateFolders() {
        if (getFragmentManager().findFragmentById(R.id.conteiner) instanceof ContentListFragment) {
            changePage(ContentListFragment.newInstance(this.selectedType));
        }
    }

    @Override
    public boolean handleBack() {
        // The base class gets first chance; then the fragment back stack is popped. Returns false
        // only when neither handled the back press.
        return super.handleBack() || getFragmentManager().popBackStackImmediate();
    }

    protected void setupSpinner() {
        // Label order must match the positions handled in FolderTypeSelectedListener.
        String[] items = new String[]{getString(R.string.all_files), getString(R.string.music), getString(R.string.video), getString(R.string.images), getString(R.string.bookmarks)};
        this.adapter = new ImageSpinnerAdapter(getActivity(), items);
        this.adapter.setDropDownViewResource(R.layout.row_spinner_image_dropdown);
        this.sortSpinner.setAdapter(this.adapter);
        this.sortSpinner.setOnItemSelectedListener(new FolderTypeSelectedListener(this));
        // Defaults to position 2, the video page, when nothing is saved, and an out-of-range saved
        // position also falls back to 2. Selecting a position fires FolderTypeSelectedListener,
        // which loads the first page.
        int defaultPos = MediaUtils.getIntPref(getActivity(), "SPINNER_POSITION_FOLDERS", 2);
        this.sortSpinner.setSelection(defaultPos);
        if (defaultPos < this.adapter.getCount()) {
            this.sortSpinner.setSelection(defaultPos);
        } else {
            this.sortSpinner.setSelection(2);
        }
    }

}
