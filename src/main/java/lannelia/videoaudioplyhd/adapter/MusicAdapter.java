/*
 * Binds music tracks from an audio media-store cursor into list or grid rows with selection and
 * now-playing styling. Each bind reads artist, album, album id, path, id, title and duration,
 * fills the text views, loads artwork or a recorder icon, and formats the duration. It tags the
 * menu button with the id for the inherited onClick and tags the row with (id, path) for
 * toggleSelection. A selected row is highlighted; otherwise the row the app reports as current
 * shows the play icon and a shadow background.
 */
package lannelia.videoaudioplyhd.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.MyApp;
import lannelia.videoaudioplyhd.app.ThemeResources;
import lannelia.videoaudioplyhd.files.ImageLoader;
import lannelia.videoaudioplyhd.files.MediaUtils;
import lannelia.videoaudioplyhd.model.MediaType;

public class MusicAdapter extends MultiSelectCursorAdapter {

    private final Activity activity;
    private final boolean gridMode;
    protected LayoutInflater inflater;
    private int layoutId = R.layout.row_music;
    private MyApp app;
    private ImageLoader thumbLoader;

    public MusicAdapter(Activity aCtx, String[] from, int[] to, boolean favorite, String playlistName, boolean gridMode) {
        // super always receives the list layout; grid mode changes only the layoutId that newView
        // inflates.
        super(aCtx, R.layout.row_music, MediaType.MUSIC, from, to, 0, favorite, playlistName);
        activity = aCtx;
        app = MyApp.getInstance();
        thumbLoader = app.getImageLoader();
        inflater = LayoutInflater.from(activity);
        this.gridMode = gridMode;
        if (gridMode) {
            layoutId = R.layout.row_music_grid;
        }
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        super.bindView(view, context, cursor);

        // Get data column ids
        ImageButton btnOptions = (ImageButton) view.findViewById(R.id.menuButton);
        btnOptions.setImageResource(ThemeResources.menuIcon);

        TextView tvTime = (TextView) view.findViewById(R.id.time);
        TextView titleTextView = (TextView) view.findViewById(R.id.title);
        ImageView thumbsImageView = (ImageView) view.findViewById(R.id.image);
        TextView descTextView = (TextView) view.findViewById(R.id.desc);
        TextView desc2TextView = (TextView) view.findViewById(R.id.desc2);
        titleTextView.setTextColor(ThemeResources.blackColor);
        ImageView playImageView = (ImageView) view.findViewById(R.id.playImageView);

        // Get data column values
        String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
        String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
        String albumId = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
        String id = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
        String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
        // DURATION is read as milliseconds.
        Long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));

        // Bind row
        descTextView.setText(artist);
        desc2TextView.setText(album);
        titleTextView.setText(title);
        // Tracks whose album is exactly "Recorder" get the recording icon instead of looked-up
        // artwork.
        if (!TextUtils.isEmpty(album) && album.equals("Recorder")) {
            thumbsImageView.setImageResource(R.drawable.ic_recording_audio);
        } else {
            thumbLoader.loadArtwork(artist, albumId, thumbsImageView);
        }
        // Milliseconds are divided down to whole seconds before formatting, for example 185000
        // becomes "185".
        tvTime.setText(MediaUtils.formatTimeString(String.valueOf(duration / 1000)));

        // The inherited onClick reads this tag as the track id sent to the menu activity.
        btnOptions.setTag(id);
        btnOptions.setOnClickListener(this);
        // Add identifier to the row for later functionality
        view.setTag(Pair.create(id, path));
        // The play icon is hidden first so a recycled row does not keep it; only the current-track
        // branch shows it again.
        playImageView.setVisibility(View.GONE);

        // Styling
        if (selectedItems.containsKey(id)) {
            highlightRow(view);
        } else {
            if (app.isCurrentTag(id)) {
                playImageView.setVisibility(View.VISIBLE);
                view.setBackgroundResource(R.drawable.drop_shadow_row);
            } else {
                unhighlightRow(view);
            }
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final View view = inflater.inflate(this.layoutId, null);
        return view;
    }
}
