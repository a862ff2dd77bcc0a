/*
 * Opens a bookmarked folder. From the tapped row it reads the name, type and "other" columns, then
 * picks the list fragment that matches the folder category and builds it from the "other" value.
 * It then broadcasts a title update and pushes that fragment onto the back stack. Taps are ignored
 * when type or other is empty, or when the type is none of the four folder categories.
 */
package lannelia.videoaudioplyhd.bookmarks;

import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import lannelia.videoaudioplyhd.base.CursorListFragment;
import lannelia.videoaudioplyhd.folders.AudioListFragment;
import lannelia.videoaudioplyhd.folders.FileListFragment;
import lannelia.videoaudioplyhd.folders.ImageListFragment;
import lannelia.videoaudioplyhd.folders.VideoListFragment;
import lannelia.videoaudioplyhd.model.BrowseCategory;

class FolderItemClickListener implements AdapterView.OnItemClickListener {

    final FolderBookmarksFragment fragment;

    FolderItemClickListener(FolderBookmarksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Cursor cursor = (Cursor) parent
                .getItemAtPosition(position);
        String itemId = "" + cursor.getString(cursor
                .getColumnIndex("id"));
        String name = cursor.getString(cursor
                .getColumnIndex("name"));
        String type = cursor.getString(cursor
                .getColumnIndex("type"));
        // The "other" value is the argument every list fragment's newInstance receives, and it
        // also labels the back-stack entry.
        String fileIds = cursor.getString(cursor
                .getColumnIndex("other"));

        // Both a type and a non-empty other value are required; otherwise the tap does nothing.
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(fileIds)) {
            CursorListFragment listFragment = null;
            if (BrowseCategory.FOLDER_MUSIC.name().equals(type)) {
                listFragment = AudioListFragment.newInstance(fileIds);
            } else if (BrowseCategory.FOLDER_VIDEO.name().equals(type)) {
                listFragment = VideoListFragment.newInstance(fileIds);
            } else if (BrowseCategory.FOLDER_IMAGE.name().equals(type)) {
                listFragment = ImageListFragment.newInstance(fileIds);
            } else if (BrowseCategory.FOLDER_ALL.name().equals(type)) {
                listFragment = FileListFragment.newInstance(fileIds);
            }

            // listFragment stays null for any type outside the four folder categories, which skips
            // both the broadcast and the navigation.
            if (listFragment != null) {
                // setAction replaces the action passed to the Intent constructor, so receivers see
                // the second action string. The extras carry the bookmark's name as the title and
                // hide_bookmark set to true. The broadcast is sent before the fragment change.
                fragment
                        .getActivity()
                        .sendBroadcast(
                                new Intent("ACTION_UPDATE_MAIN_FOLDERS")
                                        .setAction(
                                                "lannelia.videoaudioplyhd.ACTION_BASE_FOLDERS")
                                        .putExtra("title", name)
                                        .putExtra("hide_bookmark", true));
                // The other value is passed as the second argument of addFragmentToBackStack,
                // which is inherited from CursorListFragment.
                fragment.addFragmentToBackStack(listFragment, fileIds);
            }
        }
    }
}
