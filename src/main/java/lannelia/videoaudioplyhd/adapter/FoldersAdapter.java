/*
 * Shows media folders from a list of MediaGroup objects and supports multi-selection of whole
 * folders. The constructor picks list or grid layout from the folder-layout preference and takes
 * the media type and fallback icon from the first group only. getView builds each row, stores a
 * (title, group) pair in its tag, and draws thumbnails in grid mode for photo and video folders.
 * toggleSelection reads that tag to add or remove groups in a title-keyed map, and buildSelection
 * merges the selected groups' ids into one result for playlist actions. startSelectMode turns
 * selection on and asks the main fragment to show its multiselect menu.
 */
package lannelia.videoaudioplyhd.adapter;

import android.app.Fragment;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.AppPrefs;
import lannelia.videoaudioplyhd.app.MyApp;
import lannelia.videoaudioplyhd.app.ThemeResources;
import lannelia.videoaudioplyhd.base.AppFlags;
import lannelia.videoaudioplyhd.base.BaseMenuFragment;
import lannelia.videoaudioplyhd.files.ImageLoader;
import lannelia.videoaudioplyhd.model.MediaGroup;
import lannelia.videoaudioplyhd.model.MediaType;
import lannelia.videoaudioplyhd.model.MultiSelectPlaylistInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/*
* THIS ADAPTER RECEIVES A STANDARD ARRAYLIST! NOT A CURSOR!
* */

public class FoldersAdapter extends FilterableArrayAdapter<MediaGroup> {

    private final ImageLoader thumbLoader;
    private Context context;
    /**
     * The list passed in is kept here and also handed to the filterable base through addItems.
     */
    private ArrayList<MediaGroup> items;
    private boolean gridMode;
    private int rowLayout = R.layout.row_folders;
    private MediaType mediaType;
    /**
     * -1 means no fallback icon was set, and getView then leaves the grid icon untouched.
     */
    private int defaultIcon = -1;

    // MULTI SELECT
    // To check if the row is already selected or not
    protected HashMap<String, MediaGroup> selectedItems = new HashMap<>(); // Map { key=>title, value=>group }
    protected AtomicBoolean selectMode = new AtomicBoolean(false);
    protected LayoutInflater layoutInflater;
    protected int whiteColor, blueColor, highlightColor = R.color.blue_opacity, selectorDrawable = R.drawable.selector_row;
    protected MyApp app;


    public FoldersAdapter(Context context, ArrayList<MediaGroup> items) {
        super(context, 0);
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        app = MyApp.getInstance();
        this.items = items;
        thumbLoader = app.getImageLoader();
        whiteColor = context.getResources().getColor(R.color.white);
        blueColor = context.getResources().getColor(R.color.blue_light);
        // Any nonzero folder-layout preference means grid mode.
        gridMode = AppPrefs.folderLayout != 0;
        if (gridMode) {
            rowLayout = R.layout.row_folders_grid;
        }

        // This local shadows the field; it is copied to the field only in the branches below.
        int defaultIcon = R.drawable.ic_launcher;
        if (items != null && !items.isEmpty()) {
            MediaGroup item = items.get(0);
            if (item != null) {
                MediaType mediaType = item.getMediaType();
                // If the first group has no media type, neither field is set: mediaType stays null
                // and defaultIcon stays -1.
                if (mediaType != null) {
                    switch (mediaType) {
                        case VIDEO:
                            this.mediaType = MediaType.VIDEO;
                            defaultIcon = R.drawable.ic_video;
                            break;
                        case MUSIC:
                            this.mediaType = MediaType.MUSIC;
                            defaultIcon = R.drawable.ic_song;
                            break;
                        case PHOTO:
                            this.mediaType = MediaType.PHOTO;
                            defaultIcon = R.drawable.ic_photos;
                            break;
                        // Types not listed here become ALL_TYPES and keep the launcher icon as the
                        // fallback.
                        default:
                            this.mediaType = MediaType.ALL_TYPES;
                            break;
                    }
                    this.defaultIcon = defaultIcon;
                }
            } else {
                this.mediaType = MediaType.ALL_TYPES;
                this.defaultIcon = defaultIcon;
            }
        } else {
            this.mediaType = MediaType.ALL_TYPES;
            this.defaultIcon = defaultIcon;
        }
        // The items reach the filterable base here; getView reads them back through getItem.
        this.addItems(items);
    }

    @Override
    protected String toFilterText(MediaGroup model) {
        // Filtering matches text against each group's folder path, the same text shown as the row
        // title.
        return model.getFolderPath();
    }

    public void clearSelection() {
        selectMode.set(false);
        // Clearing both the flag and the map, then notifying, redraws every row unhighlighted.
        selectedItems.clear();

        // Notify list
        notifyDataSetChanged();
    }

    protected void highlightRow(View row) {
        row.setPadding(5, 5, 5, 5);
        row.setBackgroundColor(blueColor);
    }


    /**
     * Builds one selection from every selected folder; the media type is the one fixed in the
     * constructor.
     */
    public MultiSelectPlaylistInfo buildSelection() {
        // Create result
        MultiSelectPlaylistInfo result = new MultiSelectPlaylistInfo();

        //  Put folders
        HashMap<String, String> filteredIds = new HashMap<>();
        HashMap<String, MediaGroup> safeGroups = new HashMap<>();
        for (MediaGroup group : selectedItems.values()) {
            safeGroups.put(group.getTitle(), group);
            // Ids are merged into one map, so an id found in two selected groups appears once,
            // holding the value from whichever group came last.
            filteredIds.putAll(group.getSelectedIds());
        }
        result.setSelectedIds(filteredIds);

        // Other data
        result.setFavorite(false);
        // Whole folders are selected, so the result is marked select-all and carries no playlist
        // name.
        result.setSelectAll(true);
        result.setPlaylistName((String) null);
        result.setMediaType(mediaType);
        result.setPlaylists(safeGroups);

        return result;
    }


    public void toggleSelection(View v) {
        // Take two attributes from the tag
        Pair<String, MediaGroup> pair = (Pair<String, MediaGroup>) v.getTag();
        String key = pair.first;
        MediaGroup safeGroup = pair.second;

        Log.i("FoldersAdapter", "setSelectedRow OnClick " + key);

        // If we already have the key in our HashMap, it means this row was already selected. Should be unselected.
        if (selectedItems.containsKey(key)) {
            selectedItems.remove(key);
            unhighlightRow(v);
        } else {
            // Otherwise, select it
            selectedItems.put(key, safeGroup);
            highlightRow(v);
        }
    }


    public void startSelectMode(View row) {
        // Only sets the flag and whitens the row; the caller must still call toggleSelection for
        // the first row to be selected.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call instead of reusing convertView, so no state carries
        // over between rows.
        View row = layoutInflater.inflate(rowLayout, parent, false);

        TextView titleTextView = (TextView) row.findViewById(R.id.title);
        TextView descTextView = (TextView) row.findViewById(R.id.desc);
        TextView numberTextView = (TextView) row.findViewById(R.id.number);
        TextView lengthTextView = (TextView) row.findViewById(R.id.length);
        ImageView imageView = (ImageView) row.findViewById(R.id.image);
        ImageView thumbsImageView = (ImageView) row.findViewById(R.id.thumbs);
        // In grid mode the thumbnail starts hidden and cleared; only the photo and video branches
        // show it again.
        if (thumbsImageView != null && gridMode) {
            thumbsImageView.setImageBitmap(null);
            thumbsImageView.setVisibility(View.GONE);
        }

        //  Get item
        MediaGroup item = this.getItem(position);

        // Store both item's title and the item MAP in the row
        row.setTag(Pair.create(item.getTitle(), item));

        // Set title and counts
        titleTextView.setText(item.getFolderPath());
        // Layouts without a length view get one combined line, for example "12 Videos - " followed
        // by the formatted size; others split count and size.
        if (lengthTextView == null) {
            numberTextView.setText(String.valueOf(item.getSelectedCount()) + " Videos" + " - " + item.getFormattedSize());
        } else {
            numberTextView.setText(String.valueOf(item.getSelectedCount()));
            lengthTextView.setText(item.getFormattedSize());
        }
        if (!gridMode) {
            titleTextView.setTextColor(ThemeResources.blackColor);
            if (descTextView != null)
                descTextView.setText(item.getTitle());
        }
        // Photo and video grids use the first entry of the group's selected ids as the thumbnail
        // source, so the group must hold at least one id.
        if (gridMode && mediaType == MediaType.PHOTO) {
            if (thumbsImageView != null)
                thumbsImageView.setVisibility(View.VISIBLE);

            //  Find images by folder
            Set<Map.Entry<String, String>> set = item.getSelectedIds().entrySet();
            Map.Entry<String, String> first = set.iterator().next();
            String path = first.getValue();
            if (!TextUtils.isEmpty(path)) {
                thumbLoader.loadFile(path, thumbsImageView);
            }
        } else if (gridMode && mediaType == MediaType.VIDEO) {
            if (thumbsImageView != null)
                thumbsImageView.setVisibility(View.VISIBLE);

            //  Find images by folder
            Set<Map.Entry<String, String>> set = item.getSelectedIds().entrySet();
            Map.Entry<String, String> first = set.iterator().next();
            String path = first.getValue();
            if (!TextUtils.isEmpty(path)) {
                thumbLoader.loadVideoThumb(path, thumbsImageView);
            }
        } else if (gridMode) {
            if (defaultIcon != -1)
                imageView.setImageResource(defaultIcon);
        }

        // If the currently selected row is part of the "checked rows", mark it ; otherwise, remove the mark on it
        if (selectedItems.containsKey(item.getTitle())) {
            highlightRow(row);
        } else {
            unhighlightRow(row);
        }

        return row;

    }
}
