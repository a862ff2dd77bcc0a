/*
 * Shows a list of video MediaItem rows with a title, a thumbnail that the shared image loader
 * loads from each item's folder value, and a play icon on the single row whose position equals the
 * selected position. Rows reuse their child views through a holder stored in the row tag.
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
import lannelia.videoaudioplyhd.files.ImageLoader;
import lannelia.videoaudioplyhd.model.MediaItem;

import java.util.ArrayList;

public class VideoTrackAdapter extends ArrayAdapter<MediaItem> {

	private Context context;
	private ArrayList<MediaItem> items;
	protected LayoutInflater inflater;
	private int layoutResId = R.layout.row_track_list_video;
	protected MyApp app;
	private ImageLoader imageLoader;
	/**
	 * Defaults to 0, so the first row shows the play icon until a caller sets another position.
	 */
	private int selectedPosition;
	
    private static class ViewHolder {
        private TextView titleView;
        private ImageView thumbView;
        private ImageView playIcon;
    }

	
	public VideoTrackAdapter(Context context, ArrayList<MediaItem> items) {
		super(context, 0);
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		app = MyApp.getInstance();
		imageLoader = app.getImageLoader();
		// Copies the given items into the adapter's own storage; later changes to the caller's
		// list do not show unless the adapter is updated too.
		addAll(items);
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * Only stores the value; visible rows change when getView runs again, such as after
	 * notifyDataSetChanged.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
	
	@Override
	public View getView(int position, View row, ViewGroup parent) {
		
		ViewHolder holder;
		
		if (row == null) {
			row = inflater.inflate(layoutResId, parent, false);
			holder = new ViewHolder();
			holder.titleView = (TextView)row.findViewById(R.id.title);
			holder.thumbView = (ImageView)row.findViewById(R.id.image);			
			holder.playIcon = (ImageView)row.findViewById(R.id.play);			
			row.setTag(holder);
		} else {
			holder = (ViewHolder)row.getTag();
		}
		
		MediaItem item = getItem(position);
		 
        holder.titleView.setText(item.getDateAdded());
        
        imageLoader.loadVideoThumb(item.getFolder(), holder.thumbView);
        
        // the play icon marks only the selected row
        if (getSelectedPosition() == position) {
        	holder.playIcon.setVisibility(View.VISIBLE);
        } else {
        	// Both branches are needed because a recycled row may still show the icon from its
        	// previous position.
        	holder.playIcon.setVisibility(View.GONE);
        }
		
		return row;

	}
}
