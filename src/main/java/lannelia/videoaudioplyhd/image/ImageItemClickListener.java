/*
 * Handles a tap on an image row. In selection mode it toggles that row's selection. Otherwise,
 * depending on AppFlags.useImagePager, it either builds a photo list from the whole cursor and
 * opens ImagePagerActivity, or opens just the tapped file through MediaUtils.
 */
package lannelia.videoaudioplyhd.image;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import lannelia.videoaudioplyhd.base.AppFlags;
import lannelia.videoaudioplyhd.files.MediaUtils;
import lannelia.videoaudioplyhd.model.MediaItem;

import java.util.ArrayList;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final ImagesMediaFragment fragment;
    ImageItemClickListener(ImagesMediaFragment fr) {
        fragment = fr;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (fragment.adapter.isSelectMode()) {
            fragment.adapter.toggleSelection(view);
        } else {
            Cursor c = (Cursor)parent.getItemAtPosition(position);

            if (AppFlags.useImagePager) {
                ArrayList<MediaItem> photos = new ArrayList<>();
                // The item is the adapter's shared cursor, so this loop reads every row from the
                // first one on, not only the tapped row.
                if (c != null && c.moveToFirst()) {
                    do {
                        String picturePath = c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA));
                        String imageId = c.getString(c.getColumnIndex(MediaStore.Images.Media._ID));
                        String mimeType = c.getString(c.getColumnIndex(MediaStore.Images.ImageColumns.MIME_TYPE));

                        MediaItem photo = new MediaItem();
                        photo.setData(imageId);
                        photo.setExtra(mimeType);
                        // The path goes into the year field and the id into data.
                        // ImagePagerActivity reads getYear as the file path and the menu button
                        // sends getData.
                        photo.setYear(picturePath);

                        photos.add(photo);

                    } while (c.moveToNext());
                }

                // The tapped position equals the index in photos because the loop starts at row 0;
                // for example, tapping the third row opens photo index 2.
                fragment.startActivity(
                        new Intent(fragment.getActivity(), ImagePagerActivity.class)
                                .putParcelableArrayListExtra(
                                        "EXTRA_PHOTOS", photos)
                                .putExtra(
                                        "EXTRA_POSITION", position));

            } else {
                if (c != null) {
                    String picturePath = c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA));
                    String title = c.getString(c.getColumnIndex(MediaStore.Images.Media.TITLE));
                    String mimeType = c.getString(c.getColumnIndex(MediaStore.Images.ImageColumns.MIME_TYPE));
                    MediaUtils.openFileChecked(fragment.getActivity(), picturePath, title, mimeType);
                }
            }
        }
    }
}
