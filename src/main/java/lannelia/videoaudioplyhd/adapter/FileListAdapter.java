/*
 * Binds media file rows from a MediaStore files cursor into list items, showing the title,
 * formatted size and a thumbnail for each row. The menu button of each row opens MenuFileActivity.
 * Selection state and the favorite and playlist context come from MultiSelectCursorAdapter.
 * bindView defers to it first and ends by calling refreshRow with the row's id. The file id
 * travels as the menu button's tag and comes back in onClick as the EXTRA_TRACK extra.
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
import lannelia.videoaudioplyhd.files.MediaUtils;
import lannelia.videoaudioplyhd.model.MediaType;
import lannelia.videoaudioplyhd.submenu.MenuFileActivity;

public class FileListAdapter extends MultiSelectCursorAdapter implements View.OnClickListener {

    private int layoutId;
    protected LayoutInflater inflater;
    protected Activity activity;
    private MediaType mediaType;
    protected ImageLoader thumbnailLoader;

    public FileListAdapter(Activity activity, int layout, Cursor data, String[] from, int[] to, boolean isFavorite, String playListName, MediaType mediaType) {
        super(activity, layout, mediaType, from, to, 0, isFavorite, playListName);
        layoutId = layout;
        this.activity = activity;
        this.mediaType = mediaType;
        inflater = LayoutInflater.from(activity);
        // The thumbnail loader comes from the MyApp instance, so every row of this adapter binds
        // through the same loader.
        thumbnailLoader = MyApp.getInstance().getImageLoader();
    }

    @Override
    public void bindView(View row, Context context, Cursor cursor) {
        super.bindView(row, context, cursor);
        ImageButton menuButton = row.findViewById(R.id.menuButton);
        menuButton.setImageResource(ThemeResources.menuIcon);
        TextView title = row.findViewById(R.id.title);
        TextView time = row.findViewById(R.id.time);
        TextView typeTxtView = row.findViewById(R.id.type);

        String id = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
        String name = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE));
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
        String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
        Long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
        title.setText(name);
        title.setTextColor(ThemeResources.blackColor);
        menuButton.setTag(id);
        menuButton.setOnClickListener(this);
        time.setText(MediaUtils.formatFileSize(size));

        String fileExt;
        // Takes everything after the last dot as the extension, e.g. "/sdcard/x.mp4" gives "mp4";
        // with no dot lastIndexOf returns -1, so "/a/b" yields the whole path, and a null path
        // throws and falls back to "".
        try {
            fileExt = path.substring(path.lastIndexOf(".") + 1, path.length());
        } catch (Exception e) {
            fileExt = "";
        }

        ImageView imageView = row.findViewById(R.id.image);
        ImageView mediaThumbs = row.findViewById(R.id.thumbs);

        // Appending "" turns a null MIME type into the string "null" instead of passing null to
        // the loader.
        thumbnailLoader.bindFile(imageView, mediaThumbs, fileExt, typeTxtView, mimeType + "", path);
        // The row tag pairs the file id with its path, while the menu button carries only the id.
        row.setTag(Pair.create(id, path));
        // Called after every field is bound, with the same id that the row tag holds.
        refreshRow(id, row);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = inflater.inflate(layoutId, null);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Only the menu button is handled; its tag is the String id set in bindView, and favorite
        // and playlistName are inherited from the superclass.
        if (view.getId() == R.id.menuButton) {
            String id = (String) view.getTag();
            activity.startActivity(new Intent(activity, MenuFileActivity.class)
                    .putExtra("EXTRA_TRACK", id)
                    .putExtra("EXTRA_IS_FAVORITE", favorite)
                    .putExtra("EXTRA_PLAYLIST_NAME", playlistName)
                    .putExtra("EXTRA_TYPE", mediaType)
            );
        }
    }
}
