/*
 * Binds photo rows from an image media-store cursor, showing the title and a thumbnail loaded from
 * the file path. Like the music adapter, it tags the menu button with the image id and the row
 * with (id, path), and calls refreshRow so the selection highlight matches the bound item. Its own
 * onClick replaces the inherited one, so the menu button opens the image menu activity with the
 * favorite flag and playlist name.
 */
package lannelia.videoaudioplyhd.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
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
import lannelia.videoaudioplyhd.model.MediaType;
import lannelia.videoaudioplyhd.submenu.MenuImageActivity;

public class PhotoAdapter extends MultiSelectCursorAdapter implements View.OnClickListener {

    private final Activity activity;
    protected LayoutInflater inflater;
    private int layoutId;
    private ImageLoader thumbLoader;

    private MyApp app;

    public PhotoAdapter(Activity aCtx, int ALayoutId, Cursor c, String[] from, int[] to, boolean favorite, String playlistName) {
        // The given layout goes to super and is also kept for newView, so both inflate the same
        // row.
        super(aCtx, ALayoutId, MediaType.PHOTO, from, to, 0, favorite, playlistName);
        this.layoutId = ALayoutId;
        activity = aCtx;

        app = MyApp.getInstance();

        inflater = LayoutInflater.from(activity);
        thumbLoader = MyApp.getInstance().getImageLoader();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        super.bindView(view, context, cursor);

        // Get data column ids
        ImageButton btnOptions = (ImageButton) view.findViewById(R.id.menuButton);
        btnOptions.setImageResource(ThemeResources.menuIcon);

        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        ImageView ivImage = (ImageView) view.findViewById(R.id.image);

        // Get data column values
        String id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        String title = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.TITLE));

        // Bind row
        tvTitle.setText(title);
        // The image id is the menu button's tag, read back in onClick as the extra sent to the
        // menu activity.
        btnOptions.setTag(id);
        btnOptions.setOnClickListener(this);
        // The thumbnail is loaded from the DATA path, not from the id.
        thumbLoader.loadFile(path, ivImage);

        // Add identifier to the row for later functionality
        view.setTag(Pair.create(id, path));

        // Reset / append special background effects
        refreshRow(id, view);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final View view = inflater.inflate(this.layoutId, null);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.menuButton) {
            String media = (String) v.getTag();
            activity.startActivity(new Intent(activity, MenuImageActivity.class)
                    .putExtra("EXTRA_TRACK", media)
                    .putExtra("EXTRA_IS_FAVORITE", favorite)
                    .putExtra("EXTRA_PLAYLIST_NAME", playlistName)
            );
        }
    }
}
