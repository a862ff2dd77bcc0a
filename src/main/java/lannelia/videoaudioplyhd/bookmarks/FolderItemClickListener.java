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

    FolderItemClickListener(FolderBookmarksFragment paramBookmarksFragment) {
        this.fragment = paramBookmarksFragment;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
                            int paramInt, long paramLong) {
        Cursor localCursor = (Cursor) paramAdapterView
                .getItemAtPosition(paramInt);
        String str1 = "" + localCursor.getString(localCursor
                .getColumnIndex("id"));
        String str2 = localCursor.getString(localCursor
                .getColumnIndex("name"));
        String str3 = localCursor.getString(localCursor
                .getColumnIndex("type"));
        String str4 = localCursor.getString(localCursor
                .getColumnIndex("other"));

        if (!TextUtils.isEmpty(str3) && !TextUtils.isEmpty(str4)) {
            CursorListFragment localCursorListFragment = null;
            if (BrowseCategory.FOLDER_MUSIC.name().equals(str3)) {
                localCursorListFragment = AudioListFragment.newInstance(str4);
            } else if (BrowseCategory.FOLDER_VIDEO.name().equals(str3)) {
                localCursorListFragment = VideoListFragment.newInstance(str4);
            } else if (BrowseCategory.FOLDER_IMAGE.name().equals(str3)) {
                localCursorListFragment = ImageListFragment.newInstance(str4);
            } else if (BrowseCategory.FOLDER_ALL.name().equals(str3)) {
                localCursorListFragment = FileListFragment.newInstance(str4);
            }

            if (localCursorListFragment != null) {
                fragment
                        .getActivity()
                        .sendBroadcast(
                                new Intent("ACTION_UPDATE_MAIN_FOLDERS")
                                        .setAction(
                                                "lannelia.videoaudioplyhd.ACTION_BASE_FOLDERS")
                                        .putExtra("title", str2)
                                        .putExtra("hide_bookmark", true));
                fragment.addFragmentToBackStack(localCursorListFragment, str4);
            }
        }
    }
}
