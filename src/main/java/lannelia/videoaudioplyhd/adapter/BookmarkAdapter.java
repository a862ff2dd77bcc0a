/*
 * Binds bookmark rows from a cursor into list items, choosing an icon from each row's type column
 * and wiring every menu button to one shared listener. bindView first lets SimpleCursorAdapter
 * fill the mapped from/to columns. It then reads the "type" and "name" columns, sets the title and
 * stores both values as a Pair on the menu button. BookmarkMenuClickListener later reads that Pair
 * to confirm removing the bookmark.
 */
package lannelia.videoaudioplyhd.adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.ThemeResources;
import lannelia.videoaudioplyhd.model.BrowseCategory;

public class BookmarkAdapter extends SimpleCursorAdapter {

    /**
     * One listener instance serves every row and tells rows apart only by the Pair tag set in
     * bindView.
     */
    private View.OnClickListener menuClickListener = new BookmarkMenuClickListener(this);
    Context context;
    protected LayoutInflater inflater;
    private int layoutId;
    private Handler handler;

    public BookmarkAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
        super(context, layout, c, from, to, 0);
        layoutId = layout;
        this.context = context;
        inflater = LayoutInflater.from(context);
        handler = new Handler();
    }

    @Override
    public void bindView(View row, Context context, Cursor cursor) {
        super.bindView(row, context, cursor);
        ImageView imageView = row.findViewById(R.id.image);
        ImageButton menuButton = row.findViewById(R.id.menuButton);
        TextView title = row.findViewById(R.id.title);
        title.setTextColor(ThemeResources.blackColor);

        String type = cursor.getString(cursor.getColumnIndex("type"));
        String name = cursor.getString(cursor.getColumnIndex("name"));

        // A null or empty type skips the icon step entirely; a non-empty type that matches none of
        // the three categories gets the launcher icon.
        if (!TextUtils.isEmpty(type)) {
            int drawableId;
            if (BrowseCategory.MEDIA_ARTIST.name().equals(type)) {
                drawableId = R.drawable.ic_artist;
            }else if (BrowseCategory.MEDIA_ALBUM.name().equals(type)) {
                drawableId = R.drawable.ic_album;
            }  else if (BrowseCategory.MEDIA_GENRE.name().equals(type)) {
                drawableId = R.drawable.ic_genre;
            } else {
                drawableId = R.drawable.ic_launcher;
            }
            imageView.setImageResource(drawableId);
        }
        title.setText(name);
        // The tag must be a Pair of (type, name) because the menu click listener casts it back to
        // exactly that shape.
        menuButton.setTag(Pair.create(type, name));
        menuButton.setOnClickListener(menuClickListener);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = inflater.inflate(layoutId, null);
        return view;
    }

}
