/*
 * Click handler that opens PictureActivity for the activity's current track, passing it as the
 * Parcelable EXTRA_TRACK with PHOTO as EXTRA_TYPE. The track is read at click time, not when the
 * listener is built.
 */
package lannelia.videoaudioplyhd.submenu;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import lannelia.videoaudioplyhd.image.PictureActivity;
import lannelia.videoaudioplyhd.model.MediaType;

class PhotoOpenListener implements View.OnClickListener {

	final MenuImageActivity activity;

	PhotoOpenListener(MenuImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity,
				PictureActivity.class).putExtra(
				"EXTRA_TRACK", (Parcelable) activity.track).putExtra(
				"EXTRA_TYPE", MediaType.PHOTO));
	}
}
