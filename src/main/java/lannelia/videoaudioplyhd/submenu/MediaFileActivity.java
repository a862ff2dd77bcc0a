/*
 * Backs the action menu for one media file. onCreate reads the file path, favorite flag and
 * playlist name from the launching intent, and shows the move-to-another-playlist row only for
 * favorites. Helper methods open the file in another app, open a new window for a category, or
 * build the delete, rename and info dialogs. Each dialog hands the user's choice to a separate
 * listener object that is given this activity. showFileInfo builds an HTML string of labelled
 * lines and renders it with Html.fromHtml; for music and video it first reads tags with
 * MediaMetadataRetriever. A result with request code 40 and RESULT_OK broadcasts a favorites
 * update and closes the screen.
 */
package lannelia.videoaudioplyhd.submenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.MyApp;
import lannelia.videoaudioplyhd.base.NewWindowActivity;
import lannelia.videoaudioplyhd.files.AppImageSource;
import lannelia.videoaudioplyhd.files.MediaUtils;
import lannelia.videoaudioplyhd.model.BrowseCategory;
import lannelia.videoaudioplyhd.model.MediaItem;
import lannelia.videoaudioplyhd.model.MediaType;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaFileActivity extends Activity {

	protected MediaItem track;

	/**
	 * Read from the EXTRA_TRACK string extra in onCreate; it is null when the intent carries none.
	 */
	protected String trackPath;

	protected MyApp app;

	protected AppImageSource imageLoader;

	/**
	 * From EXTRA_IS_FAVORITE, default false; decides whether the move-favorite row and its
	 * separator are visible.
	 */
	protected boolean favorite;

	/**
	 * From EXTRA_PLAYLIST_NAME; null when the extra is absent.
	 */
	protected String playlistName;

	/**
	 * Selects the info layout in showFileInfo: MUSIC and VIDEO get tag metadata, while any other
	 * value, including null, gets only file attributes.
	 */
	protected MediaType mediaType;

	/**
	 * Looked up in onCreate and switched together with the separator below: both VISIBLE for
	 * favorites, both GONE otherwise.
	 */
	private TextView moveFavoriteView;
	private View moveFavoriteSepView;

	protected StringBuilder htmlBuffer = new StringBuilder();

	/**
	 * Starts NewWindowActivity with the item and category as extras; the cast means the item must
	 * be Parcelable or a ClassCastException is thrown.
	 */
	protected void openNewWindow(BrowseCategory page, MediaItem track) {
		Intent startNewWindow = new Intent(this,
				NewWindowActivity.class)
				.putExtra("EXTRA_TRACK", (Parcelable) track)
				.putExtra("EXTRA_PAGE", page);
		startActivity(startNewWindow);
		// Called right after startActivity so the fade replaces the default transition for this
		// launch.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * Passes the path to MediaUtils.openFile and closes this menu; a null or empty path does
	 * nothing and the screen stays open.
	 */
	protected void openFileAndFinish(String filePath) {
		if (!TextUtils.isEmpty(filePath)) {
			MediaUtils.openFile(this, filePath);
			finish();
		}
	}

	/**
	 * The title plus a trailing space is reused as the message prefix: a title of "Delete" and
	 * name "a.mp3" give "Delete a.mp3 ?", followed by the path on a new line. OK goes to
	 * DeleteConfirmListener with this activity in two roles and the path.
	 */
	protected void showDeleteDialog(String name, String path) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String title = getString(R.string.dialog_delete_from_media_title)
				+ " ";
		builder.setTitle(title);
		builder.setMessage(title + name + " ?" + "\n" + path);
		builder.setPositiveButton(R.string.ok,
				new DeleteConfirmListener(this, this, path));
		builder.setNegativeButton(R.string.cancel,
				new DeleteCancelListener(this));

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Builds the message as HTML lines of the form bold label, value, <br>, and shows it in a
	 * dialog titled with name. size is prepended as given, so callers supply any formatting or
	 * break after it. A null or empty path returns without showing anything.
	 */
	protected void showFileInfo(String name, String path, String size) {
		if (TextUtils.isEmpty(path)) return;
		StringBuilder htmlText = new StringBuilder();
		htmlText.append(size);

		String mode = "";
		File f = new File(path);
		String fullPath = f.getAbsolutePath();

		// Every type other than music and video, including a null mediaType, shows only
		// permissions, modification time and absolute path.
		if (mediaType != MediaType.MUSIC && mediaType != MediaType.VIDEO) {
			if (f.canRead()) {
				mode = getString(R.string.yes);
			} else {
				mode = getString(R.string.no);
			}
			htmlText.append(MediaUtils.boldLabel(getString(R.string.can_read)));
			htmlText.append(mode);
			htmlText.append("<br>");
			if (f.canWrite()) {
				mode = getString(R.string.yes);
			} else {
				mode = getString(R.string.no);
			}
			htmlText.append(MediaUtils.boldLabel(getString(R.string.can_write)));
			htmlText.append(mode);
			htmlText.append("<br>");
			if (f.canExecute()) {
				mode = getString(R.string.yes);
			} else {
				mode = getString(R.string.no);
			}
			htmlText.append(MediaUtils.boldLabel(getString(R.string.can_execute)));
			htmlText.append(mode);
			htmlText.append("<br>");
			// File.lastModified returns 0 for a missing file, which formats as the epoch in the
			// default time zone.
			Date date = new Date(f.lastModified());
			// The pattern gives an unpadded day, short month name, four-digit year and 24-hour
			// time in parentheses, using the device locale.
			SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy (HH:mm)", Locale.getDefault());
			String date_modify = sdf.format(date);
			htmlText.append(MediaUtils.boldLabel(getString(R.string.modified)));
			htmlText.append(date_modify);
			htmlText.append("<br>");
			if (!TextUtils.isEmpty(fullPath)) {
				htmlText.append(MediaUtils.boldLabel(getString(R.string.fullPath)));
				htmlText.append(fullPath);
				htmlText.append("<br>");
			}
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(name + "");
			dialog.setMessage(Html.fromHtml(htmlText.toString()));
			dialog.setNegativeButton(R.string.close, new FileInfoCloseListener(this));
			dialog.create().show();
		} else {
			// Declared outside the try so the finally block can release it whichever path is
			// taken.
			MediaMetadataRetriever mRetriever = null;
			try {
				mRetriever = new MediaMetadataRetriever();
				// The retriever reads through the stream's file descriptor; the stream is closed
				// once setDataSource has returned, before any key is extracted.
				FileInputStream isStream = new FileInputStream(f);
				mRetriever.setDataSource(isStream.getFD());
				isStream.close();

				// extractMetadata returns null for keys the file lacks; each tag below is printed
				// only when it is non-empty, in the order author, artist, album, composer, track,
				// bitrate, disc, width, height.
				String album = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
				String artist = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
				String author = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_AUTHOR);
				String compose = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_COMPOSER);
				String trackNumbers = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER);
				String videoWidth = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
				String videoHeight = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
				String hasAudio = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
				String hasVideo = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
				String bitRate = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
				String discNum = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DISC_NUMBER);
				if (!TextUtils.isEmpty(author)) {
					htmlText.append(MediaUtils.boldLabel(getString(R.string.author)));
					htmlText.append(author);
					htmlText.append("<br>");
				}
				if (!TextUtils.isEmpty(artist)) {
					htmlText.append(MediaUtils.boldLabel(getString(R.string.artist)));
					htmlText.append(artist);
					htmlText.append("<br>");
				}
				if (!TextUtils.isEmpty(album)) {
					htmlText.append(MediaUtils.boldLabel(getString(R.string.album)));
					htmlText.append(album);
					htmlText.append("<br>");
				}
				if (!TextUtils.isEmpty(compose)) {
					htmlText.append(MediaUtils.boldLabel(getString(R.string.composer)));
					htmlText.append(compose);
					htmlText.append("<br>");
				}
				if (!TextUtils.isEmpty(trackNumbers)) {
					htmlText.append(MediaUtils.boldLabel(getString(R.string.track_numbers)));
					htmlText.append(trackNumbers);
					htmlText.append("<br>");
				}
				if (!TextUtils.isEmpty(bitRate)) {
					htmlText.append(MediaUtils.boldLabel(getString(R.string.bitrate)));
					htmlText.append(bitRate);
					htmlText.append("<br>");
				}
				if (!TextUtils.isEmpty(discNum)) {
					htmlText.append(MediaUtils.boldLabel(getString(R.string.disc_number)));
					htmlText.append(discNum);
					htmlText.append("<br>");
				}
				if (!TextUtils.isEmpty(videoWidth)) {
					htmlText.append(MediaUtils.boldLabel(getString(R.string.video_width)));
					htmlText.append(videoWidth);
					htmlText.append("<br>");
				}
				if (!TextUtils.isEmpty(videoHeight)) {
					htmlText.append(MediaUtils.boldLabel(getString(R.string.video_height)));
					htmlText.append(videoHeight);
					htmlText.append("<br>");
				}
				// The audio and video lines always appear: "yes" or "no" in any letter case become
				// localized words, any other value is shown as given, and a missing key shows as
				// no.
				if (!TextUtils.isEmpty(hasAudio)) {
					if (hasAudio.equalsIgnoreCase("yes")) {
						hasAudio = getString(R.string.yes);
					} else if (hasAudio.equalsIgnoreCase("no")) {
						hasAudio = getString(R.string.no);
					}
					htmlText.append(MediaUtils.boldLabel(getString(R.string.has_audio)));
					htmlText.append(hasAudio);
				} else {
					htmlText.append(MediaUtils.boldLabel(getString(R.string.has_audio)));
					htmlText.append(getString(R.string.no));
				}
				htmlText.append("<br>");
				if (!TextUtils.isEmpty(hasVideo)) {
					if (hasVideo.equalsIgnoreCase("yes")) {
						hasVideo = getString(R.string.yes);
					} else if (hasVideo.equalsIgnoreCase("no")) {
						hasVideo = getString(R.string.no);
					}
					htmlText.append(MediaUtils.boldLabel(getString(R.string.has_video)));
					htmlText.append(hasVideo);
				} else {
					htmlText.append(MediaUtils.boldLabel(getString(R.string.has_video)));
					htmlText.append(getString(R.string.no));
				}
				htmlText.append("<br>");
				// Permission, date and path lines come after the tags, the same as in the
				// non-media branch.
				if (f.canRead()) {
					mode = getString(R.string.yes);
				} else {
					mode = getString(R.string.no);
				}
				htmlText.append(MediaUtils.boldLabel(getString(R.string.can_read)));
				htmlText.append(mode);
				htmlText.append("<br>");
				if (f.canWrite()) {
					mode = getString(R.string.yes);
				} else {
					mode = getString(R.string.no);
				}
				htmlText.append(MediaUtils.boldLabel(getString(R.string.can_write)));
				htmlText.append(mode);
				htmlText.append("<br>");
				if (f.canExecute()) {
					mode = getString(R.string.yes);
				} else {
					mode = getString(R.string.no);
				}
				htmlText.append(MediaUtils.boldLabel(getString(R.string.can_execute)));
				htmlText.append(mode);
				htmlText.append("<br>");
				Date date = new Date(f.lastModified());
				SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy (HH:mm)", Locale.getDefault());
				String date_modify = sdf.format(date);
				htmlText.append(MediaUtils.boldLabel(getString(R.string.modified)));
				htmlText.append(date_modify);
				htmlText.append("<br>");
				if (!TextUtils.isEmpty(fullPath)) {
					htmlText.append(MediaUtils.boldLabel(getString(R.string.fullPath)));
					htmlText.append(fullPath);
					htmlText.append("<br>");
				}
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setTitle(name + "");
				dialog.setMessage(Html.fromHtml(htmlText.toString()));
				dialog.setNegativeButton(R.string.close, new MediaInfoCloseListener(this));
				dialog.create().show();
			} catch (Exception ex) {
				ex.printStackTrace();
				// Metadata could not be read: show only the plain file details
				if (f.canRead()) {
					mode = getString(R.string.yes);
				} else {
					mode = getString(R.string.no);
				}
				htmlText.append(MediaUtils.boldLabel(getString(R.string.can_read)));
				htmlText.append(mode);
				htmlText.append("<br>");
				if (f.canWrite()) {
					mode = getString(R.string.yes);
				} else {
					mode = getString(R.string.no);
				}
				htmlText.append(MediaUtils.boldLabel(getString(R.string.can_write)));
				htmlText.append(mode);
				htmlText.append("<br>");
				if (f.canExecute()) {
					mode = getString(R.string.yes);
				} else {
					mode = getString(R.string.no);
				}
				htmlText.append(MediaUtils.boldLabel(getString(R.string.can_execute)));
				htmlText.append(mode);
				htmlText.append("<br>");
				Date date = new Date(f.lastModified());
				SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy (HH:mm)", Locale.getDefault());
				String date_modify = sdf.format(date);
				htmlText.append(MediaUtils.boldLabel(getString(R.string.modified)));
				htmlText.append(date_modify);
				htmlText.append("<br>");

				if (!TextUtils.isEmpty(fullPath)) {
					htmlText.append(MediaUtils.boldLabel(getString(R.string.fullPath)));
					htmlText.append(fullPath);
					htmlText.append("<br>");
				}

				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setTitle(name + "");

				dialog.setMessage(Html.fromHtml(htmlText.toString()));
				dialog.setNegativeButton(R.string.close, new ErrorInfoCloseListener(this));
				dialog.create().show();
			} finally {
				if (mRetriever != null) {
					try {
						mRetriever.release();
						Log.i("mRetriever", "mRetriever release()");
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					Log.i("mRetriever", "mRetriever is null");
				}
			}
		}
	}

	/**
	 * Inflates a title and file-name editor prefilled with name and with the path's file name
	 * minus its extension. TitleTextWatcher gets the checkbox and the file-name field, and
	 * EditTextToggleListener gets the field and the original base name. RenameConfirmListener
	 * receives everything needed for the rename on OK.
	 */
	protected void showRenameDialog(String name, String path) {
		Log.i("renameMedia()", "");

		String filenameWithoutExtension = MediaUtils
				.getFileNameWithoutExtension(path);

		LayoutInflater inflater = LayoutInflater.from(this);
		View layout = inflater
				.inflate(R.layout.dialog_edit_title_filename, null);
		final EditText titleEdit = (EditText) layout
				.findViewById(R.id.titleEdit);
		final EditText fileNameEdit = (EditText) layout
				.findViewById(R.id.fileNameEdit);
		CheckBox applyToFilenameCheckBox = (CheckBox) layout
				.findViewById(R.id.fileNameCheckbox);
		// Restored from CHECKBOX_FILENAME, default false, before the toggle listener is attached,
		// so this initial setChecked does not trigger it.
		applyToFilenameCheckBox.setChecked(MediaUtils.getBoolPref(this,
				"CHECKBOX_FILENAME", false));
		titleEdit.addTextChangedListener(new TitleTextWatcher(this,
				applyToFilenameCheckBox, fileNameEdit));
		applyToFilenameCheckBox
				.setOnCheckedChangeListener(new EditTextToggleListener(this,
						fileNameEdit, filenameWithoutExtension));
		// Text is set after the watcher is attached, so TitleTextWatcher also sees these initial
		// values. setSelection puts the cursor at the end. A null name throws on length(), and the
		// remaining fields are then left unfilled.
		try {
			titleEdit.setText(name);
			titleEdit.setSelection(name.length());
			fileNameEdit.setText(filenameWithoutExtension);
			fileNameEdit.setSelection(filenameWithoutExtension.length());
		} catch (Exception ex) {
		}
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.rename);
		dialog.setPositiveButton(
				R.string.ok,
				new RenameConfirmListener(this, this, applyToFilenameCheckBox,
						titleEdit, fileNameEdit, filenameWithoutExtension, path));
		// Cancel also receives the checkbox, so its state can be handled when the dialog is
		// dismissed that way.
		dialog.setNegativeButton(
				R.string.cancel,
				new SaveCheckboxListener(this, this, applyToFilenameCheckBox));
		dialog.setView(layout);
		dialog.create().show();
	}

	/**
	 * Only request code 40 with RESULT_OK is handled: it broadcasts ACTION_UPDATE_MAIN_FAVORITE
	 * and then closes this screen. Every other result goes only to the superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 40 &&
				resultCode == RESULT_OK) {
			sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE"));
			finish();
		}
	}

	/**
	 * Reads the intent extras, takes the shared image loader from the MyApp singleton and sets the
	 * move-favorite row's visibility.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Get the params passed by the previous activity
		trackPath = intent.getStringExtra("EXTRA_TRACK");
		favorite = intent.getBooleanExtra("EXTRA_IS_FAVORITE", false);
		playlistName = intent.getStringExtra("EXTRA_PLAYLIST_NAME");

		app = MyApp.getInstance();
		imageLoader = app.getImageLoader();

		moveFavoriteView = (TextView) findViewById(R.id.moveFavorite);
		moveFavoriteSepView = findViewById(R.id.moveFavoriteSep);
		// Favorites get MoveToOtherPlaylistListener as the row's click handler; otherwise the row
		// and separator are GONE and take no layout space.
		if (favorite) {
			moveFavoriteView.setVisibility(View.VISIBLE);
			moveFavoriteSepView.setVisibility(View.VISIBLE);
			moveFavoriteView.setOnClickListener(
					new MoveToOtherPlaylistListener(this));
		} else {
			moveFavoriteView.setVisibility(View.GONE);
			moveFavoriteSepView.setVisibility(View.GONE);
		}
	}
}
