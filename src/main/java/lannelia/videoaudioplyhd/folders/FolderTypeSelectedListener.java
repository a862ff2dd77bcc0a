/*
 * Reacts to the folder-type spinner. Positions 0 to 3 map to ALL_TYPES, MUSIC, VIDEO and PHOTO,
 * matching the label order in setupSpinner. The chosen type is stored in
 * FoldersFragment.selectedType, the position is saved, and a new ContentListFragment is swapped
 * in. Position 4 opens the bookmarks page instead and leaves selectedType unchanged.
 */
package lannelia.videoaudioplyhd.folders;

import android.view.View;
import android.widget.AdapterView;

import lannelia.videoaudioplyhd.bookmarks.FolderBookmarksFragment;
import lannelia.videoaudioplyhd.model.MediaType;
import lannelia.videoaudioplyhd.files.MediaUtils;

class FolderTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final FoldersFragment foldersFragment;

    FolderTypeSelectedListener(FoldersFragment fragment) {
        this.foldersFragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Any other position keeps the previous selectedType, but it is still saved and the page
        // is rebuilt with it.
        switch (position) {
            case 1:
                this.foldersFragment.selectedType = MediaType.MUSIC;
                break;
            case 2:
                this.foldersFragment.selectedType = MediaType.VIDEO;
                break;
            case 3:
                this.foldersFragment.selectedType = MediaType.PHOTO;
                break;
            case 4:
                // Saved before returning, so the next setupSpinner reopens the bookmarks page.
                MediaUtils.putIntPref(this.foldersFragment.getActivity(), "SPINNER_POSITION_FOLDERS", position);
                this.foldersFragment.changePage(new FolderBookmarksFragment());
                return;
            case 0:
                this.foldersFragment.selectedType = MediaType.ALL_TYPES;
                break;
        }
        MediaUtils.putIntPref(this.foldersFragment.getActivity(), "SPINNER_POSITION_FOLDERS", position);
        this.foldersFragment.changePage(ContentListFragment.newInstance(this.foldersFragment.selectedType));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
