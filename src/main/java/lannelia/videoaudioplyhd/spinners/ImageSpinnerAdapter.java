/*
 * Spinner adapter for string arrays whose icon mapping depends on both position and list size.
 * Lists of up to four entries get song, video, photos and empty-file icons in order. Longer lists
 * rotate the first four so that the empty-file icon comes first, and put a bookmark icon at
 * position 4.
 */
package lannelia.videoaudioplyhd.spinners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import lannelia.videoaudioplyhd.R;

public class ImageSpinnerAdapter extends ArrayAdapter<String> {
    private static int imageRowLayout = R.layout.row_spinner_image;
    private static int imageDropdownLayout = R.layout.row_spinner_image_dropdown;

    private Context context;
    private LayoutInflater inflater;

    public ImageSpinnerAdapter(Context context, String[] objects) {
        super(context, imageRowLayout, objects);
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A new row is inflated on every call and convertView is not used, so the icon always comes
     * from this switch.
     */
    public View buildRow(int resource, int position, View convertView, ViewGroup parent) {

        View row = inflater.inflate(resource, parent, false);

        TextView text = (TextView) row.findViewById(R.id.text);
        ImageView image = (ImageView) row.findViewById(R.id.image);
        String item = getItem(position);

        text.setText(item);
        int imageRes;
        // With more than four entries, positions 0 to 3 map to cases 3, 0, 1 and 2: position 0
        // gets ic_file_empty, position 1 ic_song, position 3 ic_photos, and position 4 keeps case
        // 4, ic_bookmark. With four or fewer entries the position is used unchanged.
        switch (getCount() > 4 && position < 4 ? (position + 3) % 4 : position) { // the folders spinner (five entries) starts with all files
            case 0:
                imageRes = R.drawable.ic_song;
                break;
            case 1:
                imageRes = R.drawable.ic_video;
                break;
            case 2:
                imageRes = R.drawable.ic_photos;
                break;
            case 3:
                imageRes = R.drawable.ic_file_empty;
                break;
            case 4:
                imageRes = R.drawable.ic_bookmark;
                break;
            // Reached only by position 5 or higher in lists longer than five; such rows get no
            // image from here.
            default:
                return row;
        }
        image.setImageResource(imageRes);

        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return buildRow(imageDropdownLayout, position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return buildRow(imageRowLayout, position, convertView, parent);
    }
}
