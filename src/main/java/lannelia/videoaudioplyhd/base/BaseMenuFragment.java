/*
 * Base for the app's main pages: it inflates a shared header with a menu button, filter field,
 * sort button and player-bar toggle, and routes every click through the one onClick switch. The
 * menu buttons open either a navigation menu or a multiselect action menu inside submenuContainer.
 * Each multiselect action first calls getSelection, which reads and clears the selection of
 * whichever list fragment sits in R.id.conteiner, then hands the ids or paths to a folder picker,
 * a dialog, a share intent or another activity. Navigation replaces the fragment in R.id.main,
 * while changePage replaces the inner list in R.id.conteiner. Subclasses supply showSortDialog and
 * may swap the layout before onCreateView reads it.
 */
package lannelia.videoaudioplyhd.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.adapter.FoldersAdapter;
import lannelia.videoaudioplyhd.adapter.MultiSelectCursorAdapter;
import lannelia.videoaudioplyhd.db.PlaylistStore;
import lannelia.videoaudioplyhd.favorites.FavoriteFragment;
import lannelia.videoaudioplyhd.folders.ContentListFragment;
import lannelia.videoaudioplyhd.folders.FoldersFragment;
import lannelia.videoaudioplyhd.image.MainImageFragment;
import lannelia.videoaudioplyhd.layout.MoveToOtherPlaylistBatchActivity;
import lannelia.videoaudioplyhd.model.MediaType;
import lannelia.videoaudioplyhd.model.MultiSelectInfo;
import lannelia.videoaudioplyhd.browse.PlaylistFragment;
import lannelia.videoaudioplyhd.search.SearchFragment;
import lannelia.videoaudioplyhd.files.FolderPicker;
import lannelia.videoaudioplyhd.files.MediaUtils;
import lannelia.videoaudioplyhd.videolist.VideoSortFragment;
import lannelia.videoaudioplyhd.views.MyEditText;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

public abstract class BaseMenuFragment extends BaseFragment implements View.OnClickListener {
    protected ArrayAdapter<String> adapter;
    protected MyEditText filterEdit;
    public Button filterCloseButton;
    protected RelativeLayout filterSection;
    protected ImageButton switchPlayerButton;
    protected ImageButton menuButton;
    protected FrameLayout submenuContainer;
    /**
     * Read only in onCreateView, so a subclass must change it before its view is created.
     */
    protected int layoutResId = R.layout.fragment_main;
    public ImageButton sortButton;
    public Spinner sortSpinner;
    public ImageButton filterButton;

    /**
     * Closes the open menu overlay first, so it does not stay on screen above the new page.
     */
    private void openPage(BaseFragment baseFragment) {
        hideSubmenu();
        changeMainPage(baseFragment);
    }

    /**
     * Assumes the host activity is a BasePlayerActivity; any other host makes both player-bar
     * methods throw ClassCastException.
     */
    private BasePlayerActivity getPlayerActivity() {
        return (BasePlayerActivity) getActivity();
    }

    private void hideFilter() {
        MediaUtils.fadeOut(this.filterSection);
        MediaUtils.hideKeyboard(getActivity(), this.filterEdit);
    }

    /**
     * Hiding the submenu also folds the player bar away, so the two overlays are never left open
     * together.
     */
    private void hideSubmenu() {
        this.submenuContainer.removeAllViews();
        MediaUtils.fadeOut(this.submenuContainer);
        hideSwitchPlayerBar();
    }

    /**
     * Returns null when the inner fragment is neither list type or has no adapter yet, and every
     * caller stops on null. The selection is cleared right after it is built, so items are
     * deselected even if the user then cancels the picker or dialog.
     */
    private MultiSelectInfo getSelection() {
        MultiSelectInfo multiSelectInfo = null;
        hideSubmenu();
        Fragment fragment = getFragmentManager().findFragmentById(R.id.conteiner);
        if (fragment instanceof CursorListFragment) {
            MultiSelectCursorAdapter adapter = ((CursorListFragment) fragment).getAdapter();
            if (adapter == null) {
                return multiSelectInfo;
            }
            multiSelectInfo = adapter.buildSelection();
            adapter.clearSelection();
        } else if (fragment instanceof ContentListFragment) {
            FoldersAdapter foldersAdapter = ((ContentListFragment) fragment).getAdapter();
            if (foldersAdapter == null) {
                return multiSelectInfo;
            }
            multiSelectInfo = foldersAdapter.buildSelection();
            foldersAdapter.clearSelection();
        } else {
            return multiSelectInfo;
        }
        Log.i("menuDelete()", multiSelectInfo.toString());
        return multiSelectInfo;
    }

    /**
     * Passes only the map values (the file paths, as shareSelected also uses them) to the folder
     * picker.
     */
    private void copyToFolder() {
        MultiSelectInfo selection = getSelection();
        if (selection != null) {
            new FolderPicker(getActivity(), new CopyToDirListener(this, new ArrayList(selection.getSelectedIds().values()))).openRoot();
        }
    }

    private void createArchive() {
        MultiSelectInfo selection = getSelection();
        if (selection != null) {
            Activity activity = getActivity();
            new FolderPicker(getActivity(), new NameDialogDirChooser(this, activity, new ArrayList(selection.getSelectedIds().values()))).openRoot();
        }
    }

    private void showDeleteDialog() {
        MultiSelectInfo selection = getSelection();
        if (selection != null) {
            Activity activity = getActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            String string = activity.getString(R.string.remove_from_phone);
            builder.setTitle(string);
            builder.setMessage(string + " " + selection.getSelectedIds().size() + " " + activity.getString(R.string.items) + " ?");
            builder.setPositiveButton(R.string.ok, new DeleteConfirmListener(this, selection));
            builder.setNegativeButton(R.string.cancel, new DismissListener(this));
            builder.create().show();
        }
    }

    private void likeSelected() {
        MultiSelectInfo selection = getSelection();
        if (selection != null) {
            PlaylistStore.toggleFavorites(getActivity(), selection);
        }
    }

    /**
     * Unlike copy and archive, keeps each key with its value as a Pair, so the listener gets both
     * the id and the path of every item.
     */
    private void moveToFolder() {
        MultiSelectInfo selection = getSelection();
        if (selection != null) {
            ArrayList pairs = new ArrayList();
            for (Map.Entry entry : selection.getSelectedIds().entrySet()) {
                pairs.add(Pair.create(entry.getKey(), entry.getValue()));
            }
            new FolderPicker(getActivity(), new MoveToDirListener(this, pairs)).openRoot();
        }
    }

    /**
     * Joins the keys with commas, e.g. keys "3", "8", "12" give "3,8,12", and sends the count as a
     * string; request code 40 identifies the result in onActivityResult. Each key must be a String
     * or the cast fails.
     */
    private void moveToPlaylist() {
        MultiSelectInfo selection = getSelection();
        if (selection != null) {
            Activity activity = getActivity();
            ArrayList ids = new ArrayList(selection.getSelectedIds().keySet());
            StringBuilder stringBuilder = new StringBuilder();
            int i = 0;
            while (i < ids.size()) {
                stringBuilder.append((String) ids.get(i));
                i++;
                if (i < ids.size()) {
                    stringBuilder.append(",");
                }
            }
            startActivityForResult(new Intent(activity, MoveToOtherPlaylistBatchActivity.class).putExtra("ids", stringBuilder.toString()).putExtra("type", selection.getMediaType().name()).putExtra("size", ids.size() + ""), 40);
        }
    }

    /**
     * Shares the selected paths as file Uris through SEND_MULTIPLE. For a single media type the
     * MIME type is a wildcard; for ALL_TYPES it is guessed from each file name, e.g. a.mp3 and
     * b.mp4 give two distinct types, so the zip dialog is shown instead and nothing is sent here.
     * With exactly one guessed type that type is used; with none, no type is set.
     */
    private void shareSelected() {
        MultiSelectInfo selection = getSelection();
        if (selection != null) {
            ArrayList uris = new ArrayList();
            Collection values = selection.getSelectedIds().values();
            MediaType mediaType = selection.getMediaType();
            Activity activity = getActivity();
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND_MULTIPLE");
            intent.putExtra("android.intent.extra.SUBJECT", "Share files.");
            switch (mediaType) {
                case MUSIC:
                    intent.setType("audio/*");
                    break;
                case VIDEO:
                    intent.setType("video/*");
                    break;
                case PHOTO:
                    intent.setType("image/*");
                    break;
                case ALL_TYPES:
                    String type = null;
                    HashSet types = new HashSet();
                    for (String path : (Collection<String>) values) {
                        type = URLConnection.guessContentTypeFromName(path);
                        if (!TextUtils.isEmpty(type)) {
                            types.add(type);
                        }
                    }
                    // Mixed content types are offered as a single zip archive instead
                    if (types.size() > 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(R.string.share_zip_archive);
                        builder.setMessage(R.string.share_zip_archive_msg);
                        builder.setPositiveButton(R.string.ok, new ShareClickListener(this, selection, activity));
                        builder.setNegativeButton(R.string.cancel, new DismissCancelListener(this));
                        builder.create().show();
                        return;
                    }
                    // Logs only the type of the last path, which can be null when its name gave no
                    // guess.
                    Log.i("typeFile", type + "");
                    if (!types.isEmpty()) {
                        intent.setType((String) types.iterator().next());
                        break;
                    }
                    break;
            }
            Log.i("menuShare", values.toString());
            for (String file : (Collection<String>) values) {
                uris.add(Uri.fromFile(new File(file)));
            }
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
            // Checks for a receiving app first, since starting an intent nobody handles would
            // throw.
            if (MediaUtils.canHandleIntent(activity, intent)) {
                startActivity(intent);
            } else {
                Toast.makeText(activity, R.string.cannot_share, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showFilter() {
        hideSwitchPlayerBar();
        MediaUtils.fadeIn(this.filterSection);
    }

    /**
     * Rebuilds the navigation menu on every open; all seven items report back to onClick.
     */
    private void showMenu() {
        View menuView = getActivity().getLayoutInflater().inflate(R.layout.menu, null);
        View foldersItem = menuView.findViewById(R.id.menuFolders);
        View settingsItem = menuView.findViewById(R.id.menuSetting);
        View musicItem = menuView.findViewById(R.id.menuMusic);
        View videoItem = menuView.findViewById(R.id.menuVideo);
        View imagesItem = menuView.findViewById(R.id.menuImager);
        View favoriteItem = menuView.findViewById(R.id.menuFavorite);
        View searchItem = menuView.findViewById(R.id.menuSearch);
        foldersItem.setOnClickListener(this);
        settingsItem.setOnClickListener(this);
        musicItem.setOnClickListener(this);
        videoItem.setOnClickListener(this);
        imagesItem.setOnClickListener(this);
        favoriteItem.setOnClickListener(this);
        searchItem.setOnClickListener(this);
        this.submenuContainer.removeAllViews();
        this.submenuContainer.addView(menuView);
        MediaUtils.fadeIn(this.submenuContainer);
    }

    /**
     * Swaps the whole page in R.id.main, while changePage below swaps only the inner list in
     * R.id.conteiner.
     */
    protected void changeMainPage(Fragment fragment) {
        if (fragment != null) {
            Log.i("changeMainPage", fragment.getClass().getSimpleName());
            getFragmentManager().beginTransaction().replace(R.id.main, fragment).commit();
        }
    }

    public void changePage(Fragment fragment) {
        Log.i("changePage", "changePage");
        if (fragment != null) {
            getActivity().getFragmentManager().beginTransaction().replace(R.id.conteiner, fragment).commit();
        }
    }

    /**
     * Returns true only when it actually hid a visible bar, which lets handleBack tell whether
     * Back did anything.
     */
    protected boolean hideSwitchPlayerBar() {
        LinearLayout playerBar = getPlayerActivity().getPlayerBar();
        if (playerBar == null || playerBar.getVisibility() != View.VISIBLE) {
            return false;
        }
        MediaUtils.fadeOut(playerBar);
        this.switchPlayerButton.setImageResource(R.drawable.ic_open_bar);
        return true;
    }

    /**
     * Back is consumed if it closed the submenu or hid the player bar. E.g. with the submenu
     * closed but the bar visible, handled is false yet the final call hides the bar and returns
     * true. When the submenu was open, hideSubmenu already hid the bar, so the last call returns
     * false and handled decides.
     */
    public boolean handleBack() {
        boolean handled = true;
        if (this.submenuContainer.getVisibility() == View.VISIBLE) {
            hideSubmenu();
            FoldersAdapter foldersAdapter;
            MultiSelectCursorAdapter adapter;
            Fragment fragment = getFragmentManager().findFragmentById(R.id.conteiner);
            if (fragment instanceof CursorListFragment) {
                adapter = ((CursorListFragment) fragment).getAdapter();
                if (adapter != null) {
                    adapter.clearSelection();
                }
            } else if (fragment instanceof ContentListFragment) {
                foldersAdapter = ((ContentListFragment) fragment).getAdapter();
                if (foldersAdapter != null) {
                    foldersAdapter.clearSelection();
                }
            }
        } else {
            handled = false;
        }
        // Runs even when the submenu branch ran, so it must stay after that branch to keep the
        // bar-only case working.
        return hideSwitchPlayerBar() ? true : handled;
    }

    protected void addFilterListener() {
        this.filterEdit.addTextChangedListener(new FilterTextWatcher(this));
    }

    protected abstract void showSortDialog();

    /**
     * Vibrates for 100 ms to signal that multiselect mode began, then replaces any menu already
     * shown.
     */
    public void showMultiselectMenu() {
        MediaUtils.vibrate(getActivity(), 100);
        this.submenuContainer.removeAllViews();
        View menuView = getActivity().getLayoutInflater().inflate(R.layout.menu_multiselect, null);
        View likeButton = menuView.findViewById(R.id.menuLike);
        View deleteButton = menuView.findViewById(R.id.menuDelete);
        View shareButton = menuView.findViewById(R.id.menuShare);
        // Outside the favorites page this button gets no listener, and its visibility is left as
        // the layout sets it.
        View moveToPlaylistButton = menuView.findViewById(R.id.menuMoveToPlaylist);
        View moveToFolderButton = menuView.findViewById(R.id.menuMoveToFolder);
        View copyToFolderButton = menuView.findViewById(R.id.menuCopyToFolder);
        View createArchiveButton = menuView.findViewById(R.id.menuCreateArchive);
        createArchiveButton.setOnClickListener(this);
        copyToFolderButton.setOnClickListener(this);
        moveToFolderButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        // On the favorites page "like" removes items and moving to a playlist is offered
        if (getClass() == FavoriteFragment.class) {
            ((ImageButton) likeButton).setImageResource(R.drawable.ic_unlike);
            moveToPlaylistButton.setVisibility(View.VISIBLE);
            moveToPlaylistButton.setOnClickListener(this);
        }
        this.submenuContainer.addView(menuView);
        MediaUtils.fadeIn(this.submenuContainer);
    }

    /**
     * Flips the bar between shown and hidden and keeps the toggle icon in step; does nothing when
     * the activity has no bar.
     */
    protected void toggleSwitchPlayerBar() {
        LinearLayout playerBar = getPlayerActivity().getPlayerBar();
        if (playerBar != null) {
            if (playerBar.getVisibility() == View.VISIBLE) {
                MediaUtils.fadeOut(playerBar);
                this.switchPlayerButton.setImageResource(R.drawable.ic_open_bar);
                return;
            }
            MediaUtils.fadeIn(playerBar);
            this.switchPlayerButton.setImageResource(R.drawable.ic_close_bar);
        }
    }

    /**
     * Action cases return at once; navigation cases only pick a page and fall through to openPage.
     * The submenu container itself uses this listener, but its id has no case, so taps on its
     * background reach default and do nothing.
     */
    public void onClick(View view) {
        BaseMenuFragment page;
        switch (view.getId()) {
            case R.id.switchPlayerBar:
                toggleSwitchPlayerBar();
                return;
            case R.id.menuButton:
                showMenu();
                return;
            case R.id.filterButton:
                showFilter();
                return;
            case R.id.sortButton:
                showSortDialog();
                return;
            case R.id.filterClose:
                hideFilter();
                return;
            // The toast appears before the picker opens, as a hint of which action was chosen.
            case R.id.menuCopyToFolder:
                Toast.makeText(getActivity(), R.string.copy_to_folder, Toast.LENGTH_SHORT).show();
                copyToFolder();
                return;
            case R.id.menuMoveToFolder:
                Toast.makeText(getActivity(), R.string.move_to_folder, Toast.LENGTH_SHORT).show();
                moveToFolder();
                return;
            case R.id.menuMoveToPlaylist:
                moveToPlaylist();
                return;
            case R.id.menuCreateArchive:
                Toast.makeText(getActivity(), R.string.create_zip_files, Toast.LENGTH_SHORT).show();
                createArchive();
                return;
            case R.id.menuShare:
                shareSelected();
                return;
            case R.id.menuDelete:
                showDeleteDialog();
                return;
            case R.id.menuLike:
                likeSelected();
                return;
            case R.id.menuFolders:
                page = new FoldersFragment();
                break;
            case R.id.menuMusic:
                page = new PlaylistFragment();
                break;
            case R.id.menuVideo:
                page = new VideoSortFragment();
                break;
            case R.id.menuImager:
                page = new MainImageFragment();
                break;
            case R.id.menuFavorite:
                page = new FavoriteFragment();
                break;
            case R.id.menuSetting:
                // Settings is an activity rather than a page, so it bypasses openPage but still
                // closes the menu first.
                hideSubmenu();
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                return;
            case R.id.menuSearch:
                page = new SearchFragment();
                break;
            default:
                return;
        }
        openPage(page);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A new instance of the page is created on each configuration change, so fields set here
        // are not kept.
        setRetainInstance(false);
        Class cls = getClass();
        // Remember which page is shown: music, video, images, folders, favorites, search
        int i = cls == PlaylistFragment.class ? 0 : cls == VideoSortFragment.class ? 1 : cls == MainImageFragment.class ? 2 : cls == FoldersFragment.class ? 3 : cls == FavoriteFragment.class ? 4 : cls == SearchFragment.class ? 5 : 0;
        // Stored under SELECTED_PAGE; any subclass not listed stores 0, the same as
        // PlaylistFragment.
        MediaUtils.putIntPref(getActivity(), "SELECTED_PAGE", i);
    }

    /**
     * The switch button, menu button and submenu container are used without null checks, so every
     * layout must have them; the filter and sort views are optional. Both overlays start faded out
     * so the page opens with nothing covering the list.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(this.layoutResId, viewGroup, false);
        this.switchPlayerButton = (ImageButton) view.findViewById(R.id.switchPlayerBar);
        this.menuButton = (ImageButton) view.findViewById(R.id.menuButton);
        this.filterButton = (ImageButton) view.findViewById(R.id.filterButton);
        this.sortButton = (ImageButton) view.findViewById(R.id.sortButton);
        this.submenuContainer = (FrameLayout) view.findViewById(R.id.conteinerSubmenu);
        MediaUtils.fadeOut(this.submenuContainer);
        this.filterEdit = (MyEditText) view.findViewById(R.id.filterEdit);
        this.filterCloseButton = (Button) view.findViewById(R.id.filterClose);
        this.filterSection = (RelativeLayout) view.findViewById(R.id.filterSec);
        MediaUtils.fadeOut(this.filterSection);
        this.switchPlayerButton.setOnClickListener(this);
        this.menuButton.setOnClickListener(this);
        this.submenuContainer.setOnClickListener(this);
        // The watcher is attached only when the layout has a filter field, so pages without one
        // never filter.
        if (this.filterEdit != null) {
            addFilterListener();
        }
        if (this.filterCloseButton != null) {
            this.filterCloseButton.setOnClickListener(this);
        }
        if (this.filterButton != null) {
            this.filterButton.setOnClickListener(this);
        }
        if (this.sortButton != null) {
            this.sortButton.setOnClickListener(this);
        }
        Log.i("onCreateView", "");
        return view;
    }
}
