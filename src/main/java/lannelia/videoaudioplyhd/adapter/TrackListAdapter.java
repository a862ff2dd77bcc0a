/*
 * Renders MediaItem rows in a list, each showing its 1-based position, the item's date-added text
 * as the title, its album as the description, and album art that Picasso loads from a cache URI
 * built from album and artist. Row views are reused through a view holder kept in the row tag, and
 * the row whose data path matches the application's current tag gets a different background.
 */
package lannelia.videoaudioplyhd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.MyApp;
import lannelia.videoaudioplyhd.app.ThemeResources;
import lannelia.videoaudioplyhd.files.AlbumArtCache;
import lannelia.videoaudioplyhd.model.MediaItem;

import com.squareup.picasso.Picasso;

public class TrackListAdapter extends ArrayAdapter<MediaItem> {

	private Context context;
	protected LayoutInflater inflater;
	private int layoutResId = R.layout.row_list_track;
	protected MyApp app;
	
    private static class ViewHolder {
        private TextView titleView;
        private TextView descView;
        private TextView numberView;
        private ImageView imageView;
    }	
	
	public TrackListAdapter(Context context) {
		// Passes resource 0 because getView inflates rows itself; the list starts empty, so items
		// must be added with add or addAll before any row shows.
		super(context, 0);
		this.context = context;
		inflater = LayoutInflater.from(context);
		app = MyApp.getInstance();
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		
		ViewHolder holder;
		
		if (row == null) {
			// Child views are looked up only when a row is first inflated; recycled rows reuse the
			// holder stored in the tag, so nothing else may replace that tag.
			row = inflater.inflate(layoutResId, parent, false);
			holder = new ViewHolder();
			holder.titleView = (TextView)row.findViewById(R.id.title);
			holder.descView = (TextView)row.findViewById(R.id.desc);
			holder.numberView = (TextView)row.findViewById(R.id.number);			
			holder.imageView = (ImageView)row.findViewById(R.id.image);			
			row.setTag(holder);
		} else {
			holder = (ViewHolder)row.getTag();
		}
		
		MediaItem item = getItem(position);

        // Position is zero-based, so the first row reads "1.".
        holder.numberView.setText((position+1) + ".");
        holder.titleView.setText(item.getDateAdded());
        holder.titleView.setTextColor(ThemeResources.blackColor);
        holder.descView.setText(item.getAlbum());
        
        String imageTag = AlbumArtCache.getCacheUri(item.getAlbum(), item.getArtist());
    	Picasso.with(context).load(imageTag).into(holder.imageView);

		// highlight the row of the track that is currently playing
		row.setBackgroundResource(app.isCurrentTag(item.getData()) ? R.drawable.drop_shadow_row : R.color.white);
		
		return row;

	}
}
