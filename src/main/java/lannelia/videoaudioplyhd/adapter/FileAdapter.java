/*
 * Binds rows that show a title and a media-type icon from a cursor whose title and MIME column
 * names are given at construction. Both the normal list rows (bindView) and the spinner dropdown
 * rows (getDropDownView) go through the same bindRow step, so they look alike. The icon is picked
 * from the MIME type prefix, with a generic file icon as the fallback.
 */
package lannelia.videoaudioplyhd.adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import lannelia.videoaudioplyhd.R;

public class FileAdapter extends SimpleCursorAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    private String titleColumn;
    private String mimeColumn;
    private int layoutId;

    /**
     * The two column names are kept and resolved on each bind, so they must match columns in the
     * cursor's projection.
     */
    public FileAdapter(final Context context, int unsupportedLayout, int layout, final Cursor cursor, final String[] from, final int[] to, final String titleColumnName, final String mimeTypeColumnName) {
        super(context, layout, cursor, from, to, 0);
        layoutId = layout;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.titleColumn = titleColumnName;
        this.mimeColumn = mimeTypeColumnName;
    }

    @Override
    public void bindView(View itemView, Context context, Cursor cursor) {
        super.bindView(itemView, context, cursor);
        // Runs after the base mapping, so the title and icon set here override whatever the
        // from/to mapping put in those views.
        bindRow(itemView, cursor);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled dropdown row when one is passed in, and inflates a new one only when
        // it is null.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
        }
        // CursorAdapter.getItem moves the shared cursor to the position and returns it, so bindRow
        // reads that row.
        Cursor cursor = (Cursor) getItem(position);
        bindRow(convertView, cursor);
        return convertView;
    }

    private View bindRow(View row, Cursor cursor) {
        TextView titleTextView = (TextView) row.findViewById(R.id.title);
        ImageView imageView = (ImageView) row.findViewById(R.id.image);

        // Set title
        String title = cursor.getString(cursor.getColumnIndex(this.titleColumn));
        String mime = cursor.getString(cursor.getColumnIndex(this.mimeColumn));
        titleTextView.setText(title);

        // Set icon
        int icon = R.drawable.ic_file_empty;
        // An empty or null MIME type keeps the empty-file icon; "video/mp4" gives the video icon,
        // "audio/mpeg" the song icon, "image/png" the photos icon, and "text/plain" falls through
        // to the empty-file icon.
        if (!TextUtils.isEmpty(mime)) {
            if (mime.startsWith("video/"))
                icon = R.drawable.ic_video;
            else if (mime.startsWith("audio/"))
                icon = R.drawable.ic_song;
            else if (mime.startsWith("image/"))
                icon = R.drawable.ic_photos;
        }
        imageView.setImageResource(icon);
        return row;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final View view = inflater.inflate(layoutId, null);
        return view;
    }

}
