/*
 * Opens a tapped folder. In select mode the tap only toggles the selection. Otherwise it records
 * the item as ContentListFragment.selectedItem and builds the list fragment for the folder's media
 * type from its selected-ids string. It then broadcasts the folder path as a title and pushes the
 * new fragment onto the back stack. A type with no matching case returns before broadcasting or
 * navigating, but selectedItem is still set.
 */
package lannelia.videoaudioplyhd.folders;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import lannelia.videoaudioplyhd.base.CursorListFragment;
import lannelia.videoaudioplyhd.model.MediaGroup;
import lannelia.videoaudioplyhd.model.MediaType;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
    final ContentListFragment listFragment;

    FolderItemClickListener(ContentListFragment fragment) {
        this.listFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.listFragment.adapter.isSelectMode()) {
            this.listFragment.adapter.toggleSelection(view);
            return;
        }
        MediaGroup item = (MediaGroup) parent.getItemAtPosition(position);
        ContentListFragment.selectedItem = item;
        MediaType type = item.getMediaType();
        String folderPath = item.getFolderPath();
        String fileIds = item.getSelectedIdsString();
        Log.i("ids", fileIds + "");
        CursorListFragment fragment;
        switch (type) {
            case MUSIC:
                fragment = AudioListFragment.newInstance(fileIds);
                break;
            case VIDEO:
                fragment = VideoListFragment.newInstance(fileIds);
                break;
            case PHOTO:
                fragment = ImageListFragment.newInstance(fileIds);
                break;
            case ALL_TYPES:
                fragment = FileListFragment.newInstance(fileIds);
                break;
            default:
                return;
        }
        // setAction replaces the action passed to the constructor, so only ACTION_BASE_FOLDERS is
        // sent; FoldersFragment's filter includes it.
        this.listFragment.getActivity().sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FOLDERS").setAction("lannelia.videoaudioplyhd.ACTION_BASE_FOLDERS").putExtra("title", folderPath));
        // The ids string also serves as the back stack entry name.
        this.listFragment.addFragmentToBackStack(fragment, fileIds);
    }
}
