/*
 * Handles taps on file rows. In select mode a tap only toggles that row's selection. Otherwise the
 * tapped row's mime type picks one of three paths. Videos go to the in-app video player and images
 * to the image pager, each only when its AppFlags switch is on; everything else goes to
 * MediaUtils.openFileChecked. For videos and images the handler collects the tapped row and every
 * later row of the same kind into a MediaItem list, then opens it at position 0, so the tapped
 * file comes first and earlier rows are left out.
 */
package lannelia.videoaudioplyhd.files2;

import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import lannelia.videoaudioplyhd.app.AppPrefs;
import lannelia.videoaudioplyhd.base.AppFlags;
import lannelia.videoaudioplyhd.image.ImagePagerActivity;
import lannelia.videoaudioplyhd.model.MediaItem;
import lannelia.videoaudioplyhd.player_music.MyPlayerService;
import lannelia.videoaudioplyhd.player_video.VideoPlayerActivity;
import lannelia.videoaudioplyhd.files.MediaUtils;

import java.util.ArrayList;
import java.util.List;

class FilesItemClickListener implements AdapterView.OnItemClickListener {
    final FilesFragment filesFragment;

    FilesItemClickListener(FilesFragment fragment) {
        this.filesFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Select mode takes priority, so a tap never opens a file while a selection is being made.
        if (this.filesFragment.adapter.isSelectMode()) {
            this.filesFragment.adapter.toggleSelection(view);
            return;
        }
        Cursor cur = (Cursor) parent.getItemAtPosition(position);
        cur.getString(cur.getColumnIndex("_id"));
        String filePath = cur.getString(cur.getColumnIndex("_data"));
        String fileTitle = cur.getString(cur.getColumnIndex("title"));
        String fileType = cur.getString(cur.getColumnIndex("mime_type"));
        MediaItem item;
        if (AppFlags.openVideoInternally && !TextUtils.isEmpty(fileType) && fileType.startsWith("video/")) {
            // When the preference is on and music is playing, a pause action is sent to
            // MyPlayerService before the video starts.
            if (AppPrefs.stopMusicOnVideo) {
                Log.i("isStopPlayingMusicWhenOpenVideo", "true");
                if (MyPlayerService.isPlaying()) {
                    this.filesFragment.getActivity().startService(new Intent(this.filesFragment.getActivity(), MyPlayerService.class).setAction("lannelia.videoaudioplyhd.player.pause"));
                }
            } else {
                Log.i("isStopPlayingMusicWhenOpenVideo", "false");
            }
            // Forward scan from the tapped row. For example, with 10 rows, tapping row 3 where
            // rows 3, 5 and 8 are videos gives three items, with row 3 first.
            List<MediaItem> items = new ArrayList();
            int count = ((ListAdapter) this.filesFragment.listView.getAdapter()).getCount();
            int i = position;
            while (i < count) {
                Cursor c = (Cursor) parent.getItemAtPosition(i);
                String fileTypeGeneric = c.getString(cur.getColumnIndex("mime_type"));
                if (!TextUtils.isEmpty(fileTypeGeneric) && fileTypeGeneric.startsWith("video/")) {
                    String itemId = c.getString(c.getColumnIndex("_id"));
                    String itemPath = c.getString(c.getColumnIndex("_data"));
                    String itemTitle = c.getString(c.getColumnIndex("title"));
                    // Fields are packed as the player reads them: id in data, title in dateAdded,
                    // mime type in extra and path in folder.
                    item = new MediaItem();
                    item.setData(itemId);
                    item.setDateAdded(itemTitle);
                    item.setExtra(fileTypeGeneric);
                    item.setAlbum("");
                    item.setFolder(itemPath);
                    items.add(item);
                }
                i++;
            }
            // Position 0 is correct because the list begins with the tapped video.
            this.filesFragment.startActivity(new Intent(this.filesFragment.getActivity(), VideoPlayerActivity.class).putParcelableArrayListExtra("EXTRA_VIDEOS", (ArrayList) items).putExtra("EXTRA_POSITION", 0));
            return;
        } else if (AppFlags.openImageInternally && !TextUtils.isEmpty(fileType) && fileType.startsWith("image/")) {
            // Same forward scan for images. Here the path goes into year and the title is not
            // stored.
            List<MediaItem> items = new ArrayList();
            int count = ((ListAdapter) this.filesFragment.listView.getAdapter()).getCount();
            for (int i = position; i < count; i++) {
                Cursor c = (Cursor) parent.getItemAtPosition(i);
                String fileTypeGeneric = c.getString(cur.getColumnIndex("mime_type"));
                if (!TextUtils.isEmpty(fileTypeGeneric) && fileTypeGeneric.startsWith("image/")) {
                    String itemId = c.getString(c.getColumnIndex("_id"));
                    String itemPath = c.getString(c.getColumnIndex("_data"));
                    c.getString(c.getColumnIndex("title"));
                    item = new MediaItem();
                    item.setData(itemId);
                    item.setExtra(fileTypeGeneric);
                    item.setYear(itemPath);
                    items.add(item);
                }
            }
            // EXTRA_IS_FILES tells the pager that the list came from this file browser.
            this.filesFragment.startActivity(new Intent(this.filesFragment.getActivity(), ImagePagerActivity.class).putParcelableArrayListExtra("EXTRA_PHOTOS", (ArrayList) items).putExtra("EXTRA_POSITION", 0).putExtra("EXTRA_IS_FILES", true));
            return;
        } else {
            // Reached for audio, other types, an empty mime type, or when the matching
            // internal-open flag is off.
            MediaUtils.openFileChecked(this.filesFragment.getActivity(), filePath, fileTitle, fileType);
            return;
        }
    }
}
