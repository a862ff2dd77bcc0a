/*
 * Binds rows of a media-store video cursor to list or grid layouts, showing title, formatted
 * duration and a thumbnail from the shared image loader. Each bind tags the menu button with the
 * video id and the row with an (id, path) pair before calling the superclass's refreshRow; tapping
 * the menu button opens MenuVideoActivity with that id, the favorite flag and the playlist name.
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
import lannelia.videoaudioplyhd.app.AppPrefs;
import lannelia.videoaudioplyhd.app.MyApp;
import lannelia.videoaudioplyhd.app.ThemeResources;
import lannelia.videoaudioplyhd.files.ImageLoader;
import lannelia.videoaudioplyhd.files.MediaUtils;
import lannelia.videoaudioplyhd.model.MediaType;
import lannelia.videoaudioplyhd.submenu.MenuVideoActivity;

public class VideoCursorAdapter extends MultiSelectCursorAdapter implements View.OnClickListener {
	
	private Activity activity;
	private int layoutResId;
	protected LayoutInflater inflater;
	private ImageLoader imageLoader;
	private boolean gridMode;
	

	
	public VideoCursorAdapter(Activity activity, int layout, Cursor c, String[] from, int[] to, boolean favorite, String playlistName) {
		super(activity, layout, MediaType.VIDEO, from, to, 0, favorite, playlistName);
		this.layoutResId = layout;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		imageLoader = MyApp.getInstance().getImageLoader();
		// Any nonzero stored layout selects the grid: 1 swaps in row_video_grid, while 0 keeps the
		// layout passed in. It is read only here, so a later change to the preference affects only
		// adapters built afterwards.
		gridMode = AppPrefs.videoLayout != 0;
		if (gridMode) {
			layoutResId = R.layout.row_video_grid;
		}
	}

	@Override
	public void bindView(View row, Context context, Cursor cursor) {
		super.bindView(row, context, cursor);
		
		ImageView image;
		TextView title;
		TextView time;
		
		ImageButton menuButton = (ImageButton)row.findViewById(R.id.menuButton);
		menuButton.setImageResource(ThemeResources.menuIcon);

		title = (TextView)row.findViewById(R.id.title);
		time = (TextView)row.findViewById(R.id.time);
		
		String id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
    	String name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
		String data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
		// Column indexes are resolved by name on every bind, so the cursor must include _ID,
		// TITLE, DATA and DURATION.
		Long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));

        title.setText(name);
        
        menuButton.setTag(id);
        menuButton.setOnClickListener(this);
        
        // Duration is stored in milliseconds and formatted as whole seconds; 125500 ms becomes 125
        // before formatting.
        time.setText(MediaUtils.formatDuration(duration/1000));
        
		image = (ImageView)row.findViewById(R.id.image);

	    // Only list rows force black titles; grid rows keep the color set by their layout.
	    if (!gridMode) {
	    	title.setTextColor(ThemeResources.blackColor);
	    }
	    
	    imageLoader.loadVideoThumb(data, image);
        
	    // The row tag is set before refreshRow runs, so the row already carries this item's id and
	    // file path when that method is called.
	    row.setTag(Pair.create(id, data));
	    
	    refreshRow(id, row);
	    
	}
	
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return inflater.inflate(layoutResId, null);
	}

	@Override
	public void onClick(View v) {
		// Only the menu button is handled; this listener is attached to it on every bind, and its
		// tag holds the video id string.
		int id = v.getId();
		
		switch (id) {
			case R.id.menuButton:
				String videoId = (String)v.getTag();
				activity.startActivity(new Intent(activity, MenuVideoActivity.class)
						.putExtra("EXTRA_TRACK", videoId)
						.putExtra("EXTRA_IS_FAVORITE", favorite)
						.putExtra("EXTRA_PLAYLIST_NAME", playlistName));
				break;
		}
	}

}
