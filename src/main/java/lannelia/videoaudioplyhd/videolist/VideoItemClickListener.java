/*
 * Handles taps on video rows. In select mode a tap only toggles that row's selection. Otherwise it
 * may first pause running music, then act on AppFlags.useInternalPlayer. Either it hands every row
 * of the list's cursor to the built-in player as a playlist starting at the tapped row, or it
 * opens just the tapped file through MediaUtils.
 */
package lannelia.videoaudioplyhd.videolist;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import lannelia.videoaudioplyhd.app.AppPrefs;
import lannelia.videoaudioplyhd.base.AppFlags;
import lannelia.videoaudioplyhd.files.MediaUtils;
import lannelia.videoaudioplyhd.model.MediaItem;
import lannelia.videoaudioplyhd.player_music.MyPlayerService;
import lannelia.videoaudioplyhd.player_video.VideoPlayerActivity;

import java.util.ArrayList;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final VideoListFragment listFragment;
    VideoItemClickListener(VideoListFragment videoListFragment) { this.listFragment = videoListFragment; }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if(listFragment.adapter.isSelectMode()) {
            listFragment.adapter.toggleSelection(view);
        } else {
            // Music is paused only when the setting asks for it and the player service reports
            // playback. The pause is sent to that service as an action intent.
            if(AppPrefs.stopMusicOnVideo) {
                Log.i("isStopPlayingMusicWhenOpenVideo", "true");
                if(MyPlayerService.isPlaying()) {
                    Context context = listFragment.getActivity();
                    Intent intent = new Intent(listFragment.getActivity(), MyPlayerService.class);
                    intent.setAction("lannelia.videoaudioplyhd.player.pause");
                    context.startService(intent);
                }
            } else {
                Log.i("isStopPlayingMusicWhenOpenVideo", "false");
            }
            // The item is used as a Cursor: the built-in branch walks all of its rows, and the
            // other branch reads only the row it is on.
            Cursor cursor = (Cursor) adapterView.getItemAtPosition(position);
            String path;
            String title;
            String videoId;
            if(AppFlags.useInternalPlayer) {
                // Hand the whole cursor as a playlist to the built-in player
                ArrayList<MediaItem> mediaItems = new ArrayList<>();
                // moveToFirst and moveToNext visit every row, so the playlist holds the whole
                // current list in list order.
                if(cursor != null && cursor.moveToFirst()) {
                    do {
                        path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                        videoId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                        title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                        String album = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                        String type = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                        MediaItem mediaItem = new MediaItem();
                        // WIDTH and HEIGHT are read only from Jelly Bean on. A 1920 by 1080 video
                        // gives the string 1920_1080, which is stored through setArtist.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            String resolution = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH)) + "_" + cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                            mediaItem.setArtist(resolution);
                        }
                        mediaItem.setData(videoId);
                        mediaItem.setDateAdded(title);
                        mediaItem.setExtra(type);
                        mediaItem.setAlbum(album);
                        mediaItem.setFolder(path);
                        mediaItems.add(mediaItem);
                    } while(cursor.moveToNext());
                }
                // The playlist starts at the first row, so the tapped position indexes the same
                // video in it.
                listFragment.startActivity(new Intent(listFragment.getActivity(), VideoPlayerActivity.class).putParcelableArrayListExtra("EXTRA_VIDEOS", mediaItems).putExtra("EXTRA_POSITION", position));
            } else if(cursor != null) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                String type = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                MediaUtils.openFileChecked(listFragment.getActivity(), path, title, type);
            }
        }
    }
}
