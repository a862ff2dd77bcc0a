/*
 * Opens a menu screen for the photo currently shown in ImagePagerActivity. Photos opened from
 * files go to MenuFileActivity with all media types; others go to MenuImageActivity. Both receive
 * the item's data field.
 */
package lannelia.videoaudioplyhd.image;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import lannelia.videoaudioplyhd.model.MediaItem;
import lannelia.videoaudioplyhd.model.MediaType;
import lannelia.videoaudioplyhd.submenu.MenuFileActivity;
import lannelia.videoaudioplyhd.submenu.MenuImageActivity;

class MenuButtonClickListener implements View.OnClickListener {
    final ImagePagerActivity pagerActivity;
    MenuButtonClickListener(ImagePagerActivity fr) {
        pagerActivity = fr;
    }
    @Override
    public void onClick(View v) {
        // Does nothing until the pager fragment has created its view and stored the pager.
        if (pagerActivity.pager != null) {
            int position = pagerActivity.pager.getCurrentItem();
            // The current page index is used directly as an index into photos, which is also what
            // the pager adapter sizes itself by.
            MediaItem item = pagerActivity.photos.get(position);

            if (item != null) {
                Intent intent;
                if (pagerActivity.fromFiles) {
                    intent = new Intent(pagerActivity, MenuFileActivity.class)
                            .putExtra("EXTRA_TRACK", item.getData())
                            .putExtra("EXTRA_TYPE", MediaType.ALL_TYPES);
                } else {
                    intent = new Intent(pagerActivity, MenuImageActivity.class)
                            .putExtra("EXTRA_TRACK", item.getData());
                }
                pagerActivity.startActivity(intent);
            } else {
                Toast.makeText(pagerActivity, "Error", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
