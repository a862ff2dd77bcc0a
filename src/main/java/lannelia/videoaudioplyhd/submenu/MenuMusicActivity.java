/*
 * Shows a menu of actions for one audio track from the device media store. onCreate inflates the
 * layout and looks up the buttons, then loadMediaInfo reads the track's MediaStore row. It fills
 * type, date, size and year, labels the artist, album and genre buttons, and packs the row's ids
 * and names into the track MediaItem. onClick and the overridden rename dialog later read those
 * values back. htmlBuffer gathers the shown rows for the info dialog, and onClick either finishes
 * the menu or leaves it open behind a dialog or another screen.
 */
package lannelia.videoaudioplyhd.submenu;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore.Audio.Media;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.MyApp;
import lannelia.videoaudioplyhd.app.ThemeResources;
import lannelia.videoaudioplyhd.db.PlaylistStore;
import lannelia.videoaudioplyhd.files.MediaUtils;
import lannelia.videoaudioplyhd.layout.MoveToPlaylistActivity;
import lannelia.videoaudioplyhd.model.BrowseCategory;
import lannelia.videoaudioplyhd.model.MediaItem;
import lannelia.videoaudioplyhd.model.MediaType;

/**
 * trackPath, track, favorite, playlistName, htmlBuffer, app, imageLoader and mediaType are not
 * declared here, so they come from MediaFileActivity.
 */
public class MenuMusicActivity extends MediaFileActivity implements
		View.OnClickListener {

	private TextView closeButton;
	private TextView renameButton;
	private TextView deleteButton;
	private TextView addToFavoriteButton;
	private TextView removeFavoriteButton;
	private TextView shareButton;
	private String title;
	private TextView artistButton;
	private TextView albumButton;
	private View removeFavoriteSep;
	private View addToFavoriteSep;
	private View genreSeparator;
	private String album;
	private String artist;
	private long albumId;
	private long duration;
	private String year;
	private String genre;
	private long size;
	private long dateAdded;
	private String mimeType;
	private TextView genreButton;
	private String filePath;
	private String artistId;
	
	

	/**
	 * Reads the audio row whose id is trackPath, which must parse as an int or Integer.valueOf
	 * throws NumberFormatException. It writes to artistButton, albumButton, genreButton and
	 * genreSeparator, so onCreate must assign those first or a NullPointerException follows. When
	 * the cursor is null or empty, nothing is filled and track is left as it was; the cursor is
	 * closed either way.
	 */
	private void loadMediaInfo() {
		Uri audioFileUri = ContentUris.withAppendedId(
				Media.EXTERNAL_CONTENT_URI, Integer.valueOf(trackPath));
		ContentResolver cr = this.getContentResolver();
		Cursor cursor = cr.query(audioFileUri, null, null, null, null);

		if (cursor != null && cursor.moveToFirst()) {
			title = cursor.getString(cursor.getColumnIndex(Media.TITLE));
			album = cursor.getString(cursor.getColumnIndex(Media.ALBUM));
			artist = cursor.getString(cursor.getColumnIndex(Media.ARTIST));
			artistId = cursor.getString(cursor.getColumnIndex(Media.ARTIST_ID));
			filePath = cursor.getString(cursor.getColumnIndex(Media.DATA));
			mimeType = cursor.getString(cursor.getColumnIndex(Media.MIME_TYPE));
			year = cursor.getString(cursor.getColumnIndex(Media.YEAR));
			// A missing year shows as ? in the year row.
			if (TextUtils.isEmpty(year))
				year = "?";
			genre = app.getContentIndex().get(trackPath);
			dateAdded = cursor.getLong(cursor.getColumnIndex(Media.DATE_ADDED));
			duration = cursor.getLong(cursor.getColumnIndex(Media.DURATION));
			size = cursor.getLong(cursor.getColumnIndex(Media.SIZE));
			albumId = cursor.getLong(cursor.getColumnIndex(Media.ALBUM_ID));
			Log.i("MenuActivity", title + "");
			Log.i("MenuActivity", album + "");
			Log.i("MenuActivity", artist + "");
			Log.i("MenuActivity", mimeType + "");
			Log.i("MenuActivity", dateAdded + "");
			Log.i("MenuActivity", year + "");
			Log.i("MenuActivity", genre + "");
			Log.i("MenuActivity", duration + "");
			Log.i("MenuActivity", genre + "");

			// Values are stored in the slots set below and read back from them later. For a row
			// with title "Song", artist "X", album "Y", album id 7 and artist id "3":
			// dateAdded="Song", artist="7", album="X", displayName="Y", title="3". The artist,
			// album and rename code depend on this layout.
			track = new MediaItem();
			track.setGenre(MediaType.MUSIC.name());
			track.setDateAdded(title);
			track.setArtist(String.valueOf(albumId));
			track.setAlbum(artist);
			track.setDisplayName(album);
			track.setTitle(artistId);
			track.setData(trackPath);
			track.setFolder(filePath);
			
			TextView titleView =  ((TextView) findViewById(R.id.title));
			titleView.setTextColor(ThemeResources.blackColor);
			titleView.setText(title);

			if (TextUtils.isEmpty(mimeType))
				mimeType = "?";
			TextView mimeTypeView = (TextView) findViewById(R.id.mimeType);
			String text = MediaUtils.boldText(getString(R.string.type)) + "  "
					+ mimeType;
			mimeTypeView.setText(Html.fromHtml(text));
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

			// The layout's resolution row is reused here to show the year.
			TextView resolutionView = (TextView) findViewById(R.id.resolution);
			text = MediaUtils.boldText(getString(R.string.year)) + "  " + year;
			resolutionView.setText(Html.fromHtml(text));
			htmlBuffer.append(text).append("<br>");

			ImageView icon = ((ImageView) findViewById(R.id.image));
			icon.setOnClickListener(new MusicOpenListener(this));
			// Artwork is requested by artist name and album id, e.g. "X" and "7".
			imageLoader.loadArtwork(artist, String.valueOf(albumId), icon);

			artistButton.setText(artist);
			albumButton.setText(album);
			// With no genre in the app's content index, the genre button and its separator are
			// hidden, so the genre click case cannot fire.
			if (!TextUtils.isEmpty(genre))
				genreButton.setText(genre);
			else {
				genreButton.setVisibility(View.GONE);
				genreSeparator.setVisibility(View.GONE);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
	}

	private void shareAudio() {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("audio/*");
		sendIntent.putExtra(Intent.EXTRA_STREAM,
				Uri.parse("file:///" + filePath));
		if (MediaUtils.canHandleIntent(this, sendIntent))
			startActivity(Intent.createChooser(sendIntent, getResources()
					.getString(R.string.share_music)));
		else
			Toast.makeText(this, R.string.cannot_share, Toast.LENGTH_SHORT)
					.show();
	}
	
	/**
	 * Adds artist and album fields to the base rename dialog, filled from track's album slot
	 * (artist name) and displayName slot (album name). The filename checkbox starts from the saved
	 * CHECKBOX_FILENAME preference, default false.
	 */
	@Override
	protected void showRenameDialog(final String title, final String filePath) {
		Log.i("renameMedia()", "");
		final String initialFileName = MediaUtils
				.getFileNameWithoutExtension(filePath);
		LayoutInflater factory = LayoutInflater.from(this);
		final View renameView = factory.inflate(
				R.layout.dialog_edit_title_filename_music, null);
		final EditText titleEdit = (EditText) renameView
				.findViewById(R.id.titleEdit);
		final EditText filenameEdit = (EditText) renameView
				.findViewById(R.id.fileNameEdit);
		final EditText titleArtistEdit = (EditText) renameView
				.findViewById(R.id.titleArtistEdit);
		final EditText titleAlbumEdit = (EditText) renameView
				.findViewById(R.id.titleAlbumEdit);
		final CheckBox checkBox = (CheckBox) renameView
				.findViewById(R.id.fileNameCheckbox);

		boolean showFilename = MediaUtils.getBoolPref(this,
				"CHECKBOX_FILENAME", false); // when opening the dialog, load
												// the previous state
		checkBox.setChecked(showFilename);
		TextWatcher textWatch = new TitleTextWatcher(this, checkBox,
				filenameEdit);

		titleEdit.addTextChangedListener(textWatch);
		checkBox.setOnCheckedChangeListener(new RenameCheckedListener(this,
				filenameEdit, initialFileName));

		// All four texts are set before any cursor placement. If title or either track value is
		// null, a length() call throws and the catch skips the remaining setSelection calls,
		// leaving the texts in place.
		try {
			titleEdit.setText(title);
			filenameEdit.setText(initialFileName);
			titleArtistEdit.setText(track.getAlbum());
			titleAlbumEdit.setText(track.getDisplayName());
			titleEdit.setSelection(title.length());
			filenameEdit.setSelection(initialFileName.length());
			titleArtistEdit.setSelection(track.getAlbum().length());
			titleAlbumEdit.setSelection(track.getDisplayName().length());
		} catch (Exception ignore) {
		}

		AlertDialog.Builder renameDialog = new AlertDialog.Builder(this);
		renameDialog.setTitle(R.string.rename);
		// The confirm listener gets every edit field, the checkbox, the starting file name and the
		// path; the cancel listener gets only the checkbox.
		renameDialog.setPositiveButton(R.string.ok,
				new MusicRenameConfirmListener(this, this, checkBox, titleEdit,
						filenameEdit, titleArtistEdit, titleAlbumEdit,
						initialFileName, filePath));
		renameDialog.setNegativeButton(R.string.cancel,
				new RenameCancelListener(this, this, checkBox));
		renameDialog.setView(renameView).create().show();
	}
	
	/**
	 * Cases that break reach finish(): add to playlist, remove from playlist, genre, artist,
	 * album, share and close. Rename, delete, open and info return before finish(), and unknown
	 * ids do nothing.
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
		// Browses by genre with the genre name in dateAdded and an empty data value.
		case R.id.genre: {
			MediaItem mediaItem = new MediaItem();
			mediaItem.setDateAdded(genre);
			mediaItem.setData("");
			openNewWindow(BrowseCategory.MEDIA_GENRE, mediaItem);
			break;
		}
		case R.id.rename:
			showRenameDialog(title, filePath);
			return;
		// Builds the artist browse item from track's title slot (artist id) and album slot (artist
		// name); with the example above, data="3" and dateAdded="X".
		case R.id.artist: {
			MediaItem mediaItem = new MediaItem();
			mediaItem.setData(track.getTitle());
			mediaItem.setDateAdded(track.getAlbum());
			mediaItem.setAlbum(track.getAlbum());
			mediaItem.setTitle(track.getTitle());
			openNewWindow(BrowseCategory.MEDIA_ARTIST, mediaItem);
			break;
		}
		// Builds the album browse item from track's artist slot (album id) and displayName slot
		// (album name); with the example above, data="7" and dateAdded="Y".
		case R.id.album: {
			MediaItem mediaItem = new MediaItem();
			mediaItem.setData(track.getArtist());
			mediaItem.setDateAdded(track.getDisplayName());
			mediaItem.setArtist(track.getArtist());
			mediaItem.setDisplayName(track.getDisplayName());
			openNewWindow(BrowseCategory.MEDIA_ALBUM, mediaItem);
			break;
		}
		case R.id.share:
			shareAudio();
			break;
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
		case R.id.close:
			break;
		default:
			return;
		}
		finish();
	}

	/**
	 * requestWindowFeature must precede setContentView, because Android rejects window features
	 * once content is set. The views are looked up before loadMediaInfo, which writes into them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mediaType = MediaType.MUSIC;
		setContentView(R.layout.activity_menu_music);
		super.onCreate(savedInstanceState);

		closeButton = (TextView) findViewById(R.id.close);
		genreButton = (TextView) findViewById(R.id.genre);
		artistButton = (TextView) findViewById(R.id.artist);
		albumButton = (TextView) findViewById(R.id.album);
		shareButton = (TextView) findViewById(R.id.share);
		addToFavoriteButton = (TextView) findViewById(R.id.addToFavorite);
		removeFavoriteButton = (TextView) findViewById(R.id.removeFavorite);
		removeFavoriteSep = findViewById(R.id.removeFavoriteSep);
		addToFavoriteSep = findViewById(R.id.addToFavoriteSep);
		genreSeparator = findViewById(R.id.sepGenre);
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
		albumButton.setOnClickListener(this);
		addToFavoriteButton.setOnClickListener(this);
		removeFavoriteButton.setOnClickListener(this);
		renameButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		artistButton.setOnClickListener(this);
		genreButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		closeButton.setTextColor(ThemeResources.blackColor);
		findViewById(R.id.open).setOnClickListener(this);
		findViewById(R.id.info).setOnClickListener(this);
	}

}
