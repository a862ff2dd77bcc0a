/*
 * Shows a menu of actions for one image from the device media store. onCreate inflates the layout
 * and looks up the buttons, then loadMediaInfo reads the image's MediaStore row. It fills the
 * title, type, date, size and resolution rows, builds the MediaItem handed to the playlist screen,
 * and collects the same rows as HTML in htmlBuffer for the info dialog. onClick routes every
 * button; some actions finish the menu and others leave it open behind a dialog or another screen.
 */
package lannelia.videoaudioplyhd.submenu;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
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
import lannelia.videoaudioplyhd.layout.MoveToPlaylistActivity;
import lannelia.videoaudioplyhd.model.MediaItem;
import lannelia.videoaudioplyhd.model.MediaType;

/**
 * trackPath, track, favorite, playlistName, htmlBuffer, app, imageLoader and mediaType are not
 * declared here, so they come from MediaFileActivity.
 */
public class MenuImageActivity extends MediaFileActivity implements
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
	private String genre;
	private String bucketName;
	/**
	 * width and height stay 0 unless showResolution runs on API 16 or later.
	 */
	private long width;
	private long height;
	private View removeFavoriteSep;
	private View addToFavoriteSep;

	/**
	 * Looks up the image whose MediaStore row id is trackPath, so trackPath must parse as an int
	 * or Integer.valueOf throws NumberFormatException. A null projection returns every column.
	 * When the cursor is null or empty, no field or view is filled and track is not replaced; the
	 * cursor is closed in both cases.
	 */
	private void loadMediaInfo() {
		Uri imageFileUri = ContentUris.withAppendedId(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.valueOf(trackPath));
		ContentResolver cr = this.getContentResolver();
		Cursor cursor = cr.query(imageFileUri, null, null, null, null);

		if (cursor != null && cursor.moveToFirst()) {
			title = cursor.getString(cursor
					.getColumnIndex(MediaStore.Images.Media.TITLE));
			filePath = cursor.getString(cursor
					.getColumnIndex(MediaStore.Images.Media.DATA));
			mimeType = cursor.getString(cursor
					.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
			bucketName = cursor
					.getString(cursor
							.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
			genre = app.getContentIndex().get(trackPath);
			dateAdded = cursor.getLong(cursor
					.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
			size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
			Log.i("MenuActivity", title + "");
			Log.i("MenuActivity", mimeType + "");
			Log.i("MenuActivity", dateAdded + "");
			Log.i("MenuActivity", bucketName + "");
			Log.i("MenuActivity", genre + "");
			Log.i("MenuActivity", genre + "");
			Log.i("MenuActivity", width + "");
			Log.i("MenuActivity", height + "");

			// The title goes into track's dateAdded slot, trackPath into data and the file path
			// into folder; this object is what the add-to-playlist button sends.
			track = new MediaItem();
			track.setGenre(MediaType.PHOTO.name());
			track.setDateAdded(title);
			track.setData(trackPath);
			track.setFolder(filePath);
			TextView titleView =  ((TextView) findViewById(R.id.title));
			titleView.setTextColor(ThemeResources.blackColor);
			titleView.setText(title);

			// A null or empty MIME type shows as ? instead of a blank.
			if (TextUtils.isEmpty(mimeType))
				mimeType = "?";
			TextView mimeTypeView = (TextView) findViewById(R.id.mimeType);
			String text = MediaUtils.boldText(getString(R.string.type)) + "  "
					+ mimeType;
			mimeTypeView.setText(Html.fromHtml(text));
			// Each row goes to htmlBuffer as bold label, two spaces, value and <br>, so the info
			// dialog lists type, date, size, then resolution or category in that order.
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

			ImageView icon = ((ImageView) findViewById(R.id.image));
			icon.setOnClickListener(new PhotoOpenListener(this));
			// The thumbnail is loaded from the file path read from the row, not from the content
			// URI.
			imageLoader.loadFile(filePath, icon);

			// Must run before the cursor is closed below, because it reads width and height from
			// the same positioned row.
			showResolution(cursor);
		}
		if (cursor != null) {
			cursor.close();
		}
	}

	/**
	 * Expects a cursor already on the image's row. On API 16 and later it shows the size in
	 * pixels, e.g. width 1920 and height 1080 give "1920 x 1080". Earlier versions show the bucket
	 * display name under the category label. Either text is also appended to htmlBuffer.
	 */
	@TargetApi(16)
	private void showResolution(Cursor cursor) {
		TextView resolutionView = (TextView) findViewById(R.id.resolution);
		String text;

		// Width and height columns exist only from API 16; older devices show the category instead
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			height = cursor.getLong(cursor
					.getColumnIndex(MediaStore.Images.Media.HEIGHT));
			width = cursor.getLong(cursor
					.getColumnIndex(MediaStore.Images.Media.WIDTH));
			text = MediaUtils.boldText(getString(R.string.resolution))
					+ "  " + width + " x " + height;
		} else {
			text = MediaUtils.boldText(getString(R.string.category))
					+ "  " + bucketName;
		}
		resolutionView.setText(Html.fromHtml(text));
		htmlBuffer.append(text).append("<br>");
	}

	private void shareImage() {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("image/*");
		sendIntent.putExtra(Intent.EXTRA_STREAM,
				Uri.parse("file:///" + filePath));
		if (MediaUtils.canHandleIntent(this, sendIntent))
			startActivity(Intent.createChooser(sendIntent, getResources()
					.getString(R.string.share_image)));
		else
			Toast.makeText(this, R.string.cannot_share, Toast.LENGTH_SHORT)
					.show();
	}

	/**
	 * Cases that break reach finish() and close the menu: add to playlist, remove from playlist
	 * and close. Rename, share, delete, open and info return before that line, and unknown ids do
	 * nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addToFavorite:
			Intent intent = new Intent(this,
					MoveToPlaylistActivity.class).putExtra("EXTRA_TRACK", (Parcelable) track);
			startActivity(intent);
			break;
		case R.id.removeFavorite:
			PlaylistStore.removeTrackFromPlaylist(this, trackPath,
					playlistName, MediaType.MUSIC.name());
			break;
		case R.id.rename:
			showRenameDialog(title, filePath);
			return;

		case R.id.share: {
			shareImage();
		}
			return;
		case R.id.delete:
			showDeleteDialog(title, filePath);
			return;
		case R.id.open: {
			openFileAndFinish(filePath);
			return;
		}
		case R.id.info: {
			showFileInfo(title, filePath, htmlBuffer.toString());
			return;
		}
		case R.id.close: {
			break;
		}
		default:
			return;
		}
		finish();
	}

	/**
	 * requestWindowFeature has to come before setContentView, because Android rejects window
	 * features once content is set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mediaType = MediaType.PHOTO;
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

		loadMediaInfo();
		

		// Exactly one of the add/remove pair stays visible: remove shows when the item is a
		// favorite or trackPath is pending in MyApp, add shows otherwise.
		if ((!favorite) && !MyApp.getInstance().containsPending(trackPath)) {
			removeFavoriteButton.setVisibility(View.GONE);
			removeFavoriteSep.setVisibility(View.GONE);
		} else {
			addToFavoriteButton.setVisibility(View.GONE);
			addToFavoriteSep.setVisibility(View.GONE);
		}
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
