/*
 * Shows a menu for one video. It loads the video's details from MediaStore by its numeric id and
 * displays type, date, size and resolution. Each detail line is also appended to an HTML buffer
 * for the info dialog. onCreate sets the media type and layout, loads the data and then wires
 * every action to onClick. onClick dispatches open, share, rename, delete, info and the favorite
 * actions, mostly through helpers inherited from MediaFileActivity.
 */
package lannelia.videoaudioplyhd.submenu;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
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

public class MenuVideoActivity extends MediaFileActivity implements View.OnClickListener {

    private String title;
    private String album;
    private String filePath;
    private String artist;
    private String mimeType;
    private String categoryName;
    private String bucketDisplayName;

    /**
     * Filled only by showResolution on API 16 and later; otherwise they stay 0.
     */
    private long videoWidth;
    private long videoHeight;
    private long dateAdded;
    private long duration;
    private long fileSize;

    /**
     * Only one of the add and remove favorite actions stays visible; onCreate hides the other pair
     * together with its separator.
     */
    private TextView removeFavoriteView;
    private TextView addToFavoriteView;
    private TextView renameView;
    private TextView deleteView;
    private TextView shareView;
    private TextView closeView;

    private View removeFavoriteSeparator;
    private View addToFavoriteSeparator;

    /**
     * trackPath must hold a numeric MediaStore id, or Integer.valueOf throws. When the cursor is
     * null or empty, no field, view or track is filled here.
     */
    private void loadVideoInfo() {
        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Integer.valueOf(this.trackPath));
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            this.title = cursor.getString(cursor.getColumnIndex("title"));
            this.album = cursor.getString(cursor.getColumnIndex("album"));
            this.artist = cursor.getString(cursor.getColumnIndex("artist"));
            this.filePath = cursor.getString(cursor.getColumnIndex("_data"));
            this.mimeType = cursor.getString(cursor.getColumnIndex("mime_type"));
            this.bucketDisplayName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
            // The category comes from the app's content index keyed by trackPath, not from the
            // cursor.
            this.categoryName = this.app.getContentIndex().get(this.trackPath);
            this.dateAdded = cursor.getLong(cursor.getColumnIndex("date_added"));
            this.duration = cursor.getLong(cursor.getColumnIndex("duration"));
            this.fileSize = cursor.getLong(cursor.getColumnIndex("_size"));
            Log.i("MenuActivity", "" + this.title);
            Log.i("MenuActivity", "" + this.album);
            Log.i("MenuActivity", "" + this.artist);
            Log.i("MenuActivity", "" + this.mimeType);
            Log.i("MenuActivity", "" + this.dateAdded);
            Log.i("MenuActivity", "" + this.bucketDisplayName);
            Log.i("MenuActivity", "" + this.categoryName);
            Log.i("MenuActivity", "" + this.duration);
            Log.i("MenuActivity", "" + this.categoryName);
            Log.i("MenuActivity", "" + this.videoWidth);
            Log.i("MenuActivity", "" + this.videoHeight);
            // The add-to-favorite action and MoveToOtherPlaylistListener pass the item built here
            // on as EXTRA_TRACK.
            this.track = new MediaItem();
            this.track.setGenre(MediaType.VIDEO.name());
            this.track.setDateAdded(this.title);
            this.track.setAlbum(this.artist);
            this.track.setDisplayName(this.album);
            this.track.setData(this.trackPath);
            this.track.setFolder(this.filePath);
            TextView titleView = findViewById(R.id.title);
            titleView.setTextColor(ThemeResources.blackColor);
            titleView.setText(this.title);
            // A null or empty mime type is shown as "?".
            if (TextUtils.isEmpty(this.mimeType)) {
                this.mimeType = "?";
            }
            TextView tv = findViewById(R.id.mimeType);
            // Each detail line is shown in its TextView through Html.fromHtml and is also appended
            // with "<br>" to htmlBuffer, which the info action passes to showFileInfo.
            String data = MediaUtils.boldText(getString(R.string.type)) + "  " + this.mimeType;
            tv.setText(Html.fromHtml(data));
            this.htmlBuffer.append(data).append("<br>");
            tv = findViewById(R.id.date_added);
            data = MediaUtils.boldText(getString(R.string.date_added)) + "  " + MediaUtils.formatDate(this.dateAdded, "yyyy-MM-dd");
            tv.setText(Html.fromHtml(data));
            this.htmlBuffer.append(data).append("<br>");
            tv = findViewById(R.id.size);
            data = MediaUtils.boldText(getString(R.string.size)) + "  " + MediaUtils.formatFileSize(this.fileSize);
            tv.setText(Html.fromHtml(data));
            this.htmlBuffer.append(data).append("<br>");
            ImageView imageView = findViewById(R.id.image);
            // Tapping the thumbnail opens the video through VideoOpenListener.
            imageView.setOnClickListener(new VideoOpenListener(this));
            this.imageLoader.loadVideoThumb(this.filePath, imageView);
            // The cursor must still be open here, so this call has to stay before the close below.
            showResolution(cursor);
        }
        // The cursor is closed whether or not a row was found.
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * On API 16 and later the width and height columns are read; 1920 and 1080 give the line "1920
     * x 1080" after the bold resolution label. Older versions show the bucket display name under
     * the category label instead. The runtime check keeps the newer columns off older devices.
     */
    @TargetApi(16)
    private void showResolution(Cursor cursor) {
        String data;
        TextView tv = findViewById(R.id.resolution);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.videoHeight = cursor.getLong(cursor.getColumnIndex("height"));
            this.videoWidth = cursor.getLong(cursor.getColumnIndex("width"));
            data = MediaUtils.boldText(getString(R.string.resolution)) + "  " + this.videoWidth + " x " + this.videoHeight;
        } else {
            data = MediaUtils.boldText(getString(R.string.category)) + "  " + this.bucketDisplayName;
        }
        tv.setText(Html.fromHtml(data));
        this.htmlBuffer.append(data).append("<br>");
    }

    private void shareVideo() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + this.filePath));
        if (MediaUtils.canHandleIntent(this, intent)) {
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_video)));
        } else {
            Toast.makeText(this, R.string.cannot_share, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addToFavorite:
                // There is no return here, so control falls into the close case and the menu
                // finishes right after starting MoveToPlaylistActivity.
                startActivity(new Intent(this, MoveToPlaylistActivity.class).putExtra("EXTRA_TRACK", (Parcelable) this.track));
            case R.id.close:
                finish();
                return;
            case R.id.delete:
                showDeleteDialog(this.title, this.filePath);
                return;
            case R.id.info:
                showFileInfo(this.title, this.filePath, this.htmlBuffer.toString());
                return;
            case R.id.open:
                openFileAndFinish(this.filePath);
                return;
            case R.id.removeFavorite:
                // Removes the track from the current playlist and closes the menu.
                PlaylistStore.removeTrackFromPlaylist(this, this.trackPath, this.playlistName, MediaType.MUSIC.name());
                finish();
                return;
            case R.id.rename:
                showRenameDialog(this.title, this.filePath);
                return;
            case R.id.share:
                shareVideo();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView. The media type and layout
        // are set before super.onCreate, so both are in place when the parent's onCreate runs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mediaType = MediaType.VIDEO;
        setContentView(R.layout.activity_menu_video_image);
        super.onCreate(savedInstanceState);
        this.closeView = findViewById(R.id.close);
        this.shareView = findViewById(R.id.share);
        this.renameView = findViewById(R.id.rename);
        this.deleteView = findViewById(R.id.delete);
        this.addToFavoriteView = findViewById(R.id.addToFavorite);
        this.removeFavoriteView = findViewById(R.id.removeFavorite);
        this.removeFavoriteSeparator = findViewById(R.id.removeFavoriteSep);
        this.addToFavoriteSeparator = findViewById(R.id.addToFavoriteSep);
        // The views are looked up first so that their visibility can be set right after the data
        // loads.
        loadVideoInfo();
        // Show either the add or the remove favorite action, not both
        if (this.favorite || MyApp.getInstance().containsPending(this.trackPath)) {
            this.addToFavoriteView.setVisibility(View.GONE);
            this.addToFavoriteSeparator.setVisibility(View.GONE);
        } else {
            this.removeFavoriteSeparator.setVisibility(View.GONE);
            this.removeFavoriteView.setVisibility(View.GONE);
        }
        // Listeners are set on both favorite views; the hidden one is GONE and gets no clicks.
        this.addToFavoriteView.setOnClickListener(this);
        this.removeFavoriteView.setOnClickListener(this);
        this.renameView.setOnClickListener(this);
        this.deleteView.setOnClickListener(this);
        this.shareView.setOnClickListener(this);
        this.closeView.setOnClickListener(this);
        this.closeView.setTextColor(ThemeResources.blackColor);
        // No fields are kept for open and info, so they are wired by looking them up directly.
        findViewById(R.id.open).setOnClickListener(this);
        findViewById(R.id.info).setOnClickListener(this);
    }
}
