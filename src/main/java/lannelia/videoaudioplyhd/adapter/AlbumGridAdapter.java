/*
 * Binds album rows from an audio media-store cursor for a list or grid. SimpleCursorAdapter fills
 * the mapped columns first, then bindView adds a 1-based position number, applies the theme's
 * title color and asks the shared image loader for artwork by artist and album id. The constructor
 * records whether grid mode is on and picks the layout, and newView inflates that layout for each
 * new row.
 */
package lannelia.videoaudioplyhd.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.MyApp;
import lannelia.videoaudioplyhd.app.ThemeResources;
import lannelia.videoaudioplyhd.files.ImageLoader;

public class AlbumGridAdapter extends SimpleCursorAdapter {

    private final ImageLoader thumbLoader;
    protected LayoutInflater inflater;
    private int layoutId;
    private Context context;

    private final boolean gridMode;

    public AlbumGridAdapter(Context context, int layout, Cursor cursor, String[] from, int[] to, final boolean gridMode) {
        super(context, layout, cursor, from, to, 0);
        layoutId = layout;
        this.context = context;
        this.gridMode = gridMode;
        // Grid mode replaces the caller's layout with the shared album/artist grid layout; only
        // newView uses layoutId, while super still holds the layout passed in.
        if (gridMode) {
            layoutId = R.layout.row_music_album_artist_grid;
        }

        thumbLoader = MyApp.getInstance().getImageLoader();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        super.bindView(view, context, cursor);

        /*
        * ADD NUMBER TO THE LIST
        * */
        TextView numberTextView = (TextView) view.findViewById(R.id.number);
        // Cursor positions start at 0, so the first row shows "1" and the tenth shows "10".
        numberTextView.setText(String.valueOf(cursor.getPosition() + 1));
        TextView titleTextView = (TextView) view.findViewById(R.id.title);
        titleTextView.setTextColor(ThemeResources.blackColor);

        String albumArtist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
        String albumId = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
        ImageView thumbsImageView = (ImageView) view.findViewById(R.id.image);
        // Artwork is resolved from the artist and album id columns, so the cursor must project
        // ARTIST and ALBUM_ID or getColumnIndex returns -1 and the read fails.
        thumbLoader.loadArtwork(albumArtist, albumId, thumbsImageView);
    }

    /*
    * INFLATES
    * */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated with no parent, so the root's XML layout params are not applied to the row.
        final View view = inflater.inflate(layoutId, null);
        return view;
    }
}
