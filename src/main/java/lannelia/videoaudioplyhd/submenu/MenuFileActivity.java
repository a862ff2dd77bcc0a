/*
 * Per-file menu for a media item identified by its MediaStore id. onCreate sets the window and
 * layout before the superclass runs, then loads the file's row from MediaStore.Files. It fills
 * title, type, date and size, collecting the same lines as HTML for the info dialog, and sets up a
 * thumbnail for images and videos. Exactly one of the add-to-favourite and remove-from-favourite
 * rows stays visible. All buttons route to onClick, where some actions finish the screen and
 * others leave it open for a dialog or another screen.
 */
package lannelia.videoaudioplyhd.submenu;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.MyApp;
import lannelia.videoaudioplyhd.app.ThemeResources;
import lannelia.videoaudioplyhd.db.PlaylistStore;
import lannelia.videoaudioplyhd.files.MediaUtils;
import lannelia.videoaudioplyhd.image.PictureActivity;
import lannelia.videoaudioplyhd.layout.MoveToPlaylistActivity;
import lannelia.videoaudioplyhd.model.MediaItem;
import lannelia.videoaudioplyhd.model.MediaType;

public class MenuFileActivity extends MediaFileActivity implements
		View.OnClickListener {

	private TextView closeButton;
	private TextView shareButton;
	private TextView addToFavoriteButton;
	private TextView removeFavoriteButton;
	private TextView renameButton;
	private TextView deleteButton;
	private String title;
	private String mimeType;
	private long dateAdded;
	private String filePath;
	private long size;
	private View removeFavoriteSep;
	private View addToFavoriteSep;

	private void loadMediaInfo() {
		Uri fileUri = ContentUris.withAppendedId(
				MediaStore.Files.getContentUri("external"), Long.valueOf(trackPath));
		Cursor cursor = getContentResolver().query(fileUri, null, null, null, null);

		// With no matching row, the text fields, track and the info buffer stay as they were and
		// no thumbnail is set.
		if (cursor != null && cursor.moveToFirst()) {
			title = cursor.getString(cursor
					.getColumnIndex(MediaStore.Files.FileColumns.TITLE));
			filePath = cursor.getString(cursor
					.getColumnIndex(MediaStore.Files.FileColumns.DATA));
			mimeType = cursor.getString(cursor
					.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
			dateAdded = cursor.getLong(cursor
					.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED));
			size = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));

			// A fresh item replaces the inherited track, carrying the type name, title, id and
			// path for the favourite, picture and playlist screens.
			track = new MediaItem();
			track.setGenre(mediaType.name());
			track.setDateAdded(title);
			track.setData(trackPath);
			track.setFolder(filePath);
			TextView titleView = ((TextView) findViewById(R.id.title));
			titleView.setTextColor(ThemeResources.blackColor);
			titleView.setText(title);

			// A null or empty MIME type becomes "?", so the startsWith tests below see a string
			// and the file gets no thumbnail.
			if (TextUtils.isEmpty(mimeType))
				mimeType = "?";
			TextView mimeTypeView = (TextView) findViewById(R.id.mimeType);
			String text = MediaUtils.boldText(getString(R.string.type)) + "  "
					+ mimeType;
			mimeTypeView.setText(Html.fromHtml(text));
			// Each line is also appended with a line break to the inherited htmlBuffer that the
			// info action shows.
			htmlBuffer.append(text).append("<br>");

			TextView dateView = (TextView) findViewById(R.id.date_added);
			text = MediaUtils.boldText(getString(R.string.date_added)) + "  "
					+ MediaUtils.formatDate(dateAdded, "yyyy-MM-dd");
			dateView.setText(Html.fromHtml(text));
			htmlBuffer.append(text).append("<br>");

			TextView sizeView = (TextView) findViewById(R.id.size);
			text = MediaUtils.boldText(getString(R.string.size)) + "  "
					+ MediaUtils.formatFileSize(size);
			sizeView.setText(Html.fromHtml(text));
			htmlBuffer.append(text).append("<br>");

			// images and videos get a thumbnail that opens the picture
			ImageView icon = ((ImageView) findViewById(R.id.image));
			// Only video and image files get a click handler on the icon; other types show it
			// without one.
			if (mimeType.startsWith("video/")) {
				icon.setOnClickListener(this);
				imageLoader.loadVideoThumb(filePath, icon);
			} else if (mimeType.startsWith("image/")) {
				icon.setOnClickListener(this);
				imageLoader.loadFile(filePath, icon);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
	}

	private void shareFile() {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType(mimeType);
		sendIntent.putExtra(Intent.EXTRA_STREAM,
				Uri.parse("file:///" + filePath));
		// When no app accepts the intent, a toast is shown instead of the chooser.
		if (MediaUtils.canHandleIntent(this, sendIntent))
			startActivity(Intent.createChooser(sendIntent, getResources()
					.getString(R.string.share_file)));
		else
			Toast.makeText(this, R.string.cannot_share, Toast.LENGTH_SHORT)
					.show();
	}

	@Override
	public void onClick(View v) {
		// Cases that return keep this menu open; add, remove and close break out of the switch and
		// reach finish.
		switch (v.getId()) {
		case R.id.image:
			startActivity(new Intent(this, PictureActivity.class)
					.putExtra("EXTRA_TRACK", (Parcelable) track)
					.putExtra("EXTRA_TYPE", mimeType.startsWith("video/") ? MediaType.VIDEO : MediaType.PHOTO));
			return;
		case R.id.addToFavorite:
			Intent intent = new Intent(this,
					MoveToPlaylistActivity.class).putExtra("EXTRA_TRACK", (Parcelable) track);
			startActivity(intent);
			break;
		case R.id.removeFavorite:
			// Removes by id from the inherited playlist name, under the type's name.
			PlaylistStore.removeTrackFromPlaylist(this, trackPath,
					playlistName, mediaType.name());
			break;
		case R.id.rename:
			showRenameDialog(title, filePath);
			return;
		case R.id.share:
			shareFile();
			return;
		case R.id.delete:
			showDeleteDialog(title, filePath);
			return;
		case R.id.open:
			openFileAndFinish(filePath);
			return;
		case R.id.info:
			showFileInfo(title, filePath, htmlBuffer.toString());
			return;
		case R.id.close:
			break;
		default:
			return;
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must precede setContentView, which is why the window and layout are set up before
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mediaType = (MediaType) getIntent().getSerializableExtra("EXTRA_TYPE");
		setContentView(R.layout.activity_menu_video_image);
		super.onCreate(savedInstanceState);

		closeButton = (TextView) findViewById(R.id.close);
		shareButton = (TextView) findViewById(R.id.share);
		addToFavoriteButton = (TextView) findViewById(R.id.addToFavorite);
		removeFavoriteButton = (TextView) findViewById(R.id.removeFavorite);
		removeFavoriteSep = findViewById(R.id.removeFavoriteSep);
		addToFavoriteSep = findViewById(R.id.addToFavoriteSep);
		renameButton = (TextView) findViewById(R.id.rename);
		deleteButton = (TextView) findViewById(R.id.delete);
		// This menu never shows a resolution row.
		findViewById(R.id.resolution).setVisibility(View.GONE);

		loadMediaInfo();

		// The remove row shows when the menu came from favourites or MyApp lists the id as
		// pending; otherwise the add row shows.
		if ((!favorite) && !MyApp.getInstance().containsPending(trackPath)) {
			removeFavoriteButton.setVisibility(View.GONE);
			removeFavoriteSep.setVisibility(View.GONE);
		} else {
			addToFavoriteButton.setVisibility(View.GONE);
			addToFavoriteSep.setVisibility(View.GONE);
		}
		// Listeners are attached to both favourite rows; the one set to GONE cannot be tapped.
		addToFavoriteButton.setOnClickListener(this);
		removeFavoriteButton.setOnClickListener(this);
		renameButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		closeButton.setTextColor(ThemeResources.blackColor);
		findViewById(R.id.open).setOnClickListener(this);
		findViewById(R.id.info).setOnClickListener(this);
	}

}
