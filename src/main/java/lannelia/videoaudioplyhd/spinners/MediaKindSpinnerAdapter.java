/*
 * Spinner adapter for media-kind labels. The first entry is shown as text only, and positions 1 to
 * 7 get artist, album, genre, ringtone, alarm, voice and bookmark icons. The closed spinner view
 * and the dropdown rows are both built by buildRow, each with its own layout.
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

public class MediaKindSpinnerAdapter extends ArrayAdapter<String> {
    private static int imageRowLayout = R.layout.row_spinner_image;
    private static int imageDropdownLayout = R.layout.row_spinner_image_dropdown;

    private Context context;
    private LayoutInflater inflater;

    public MediaKindSpinnerAdapter(Context context, String[] objects) {
        super(context, imageRowLayout, objects);
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A new row is inflated on every call and convertView is not used; the label at each position
     * must match the icon order below.
     */
    public View buildRow(int resource, int position, View convertView, ViewGroup parent) {

        View row = inflater.inflate(resource, parent, false);

        TextView text = (TextView) row.findViewById(R.id.text);
        ImageView image = (ImageView) row.findViewById(R.id.image);
        String item = getItem(position);

        text.setText(item);
        // Made visible explicitly because only position 0 hides the image; every other branch
        // relies on this.
        image.setVisibility(View.VISIBLE);
        int imageRes;
        switch (position) {
            case 0:
                // Position 0 returns early with the image gone, so its label stands alone without
                // leaving empty icon space.
                image.setVisibility(View.GONE);
                return row;
            case 1:
                imageRes = R.drawable.ic_artist;
                break;
            case 2:
                imageRes = R.drawable.ic_album;
                break;
            case 3:
                imageRes = R.drawable.ic_genre;
                break;
            case 4:
                imageRes = R.drawable.ic_rington;
                break;
            case 5:
                imageRes = R.drawable.ic_alarm;
                break;
            case 6:
                imageRes = R.drawable.ic_voice;
                break;
            case 7:
                imageRes = R.drawable.ic_bookmark;
                break;
            // Positions 8 and above keep the image visible but set no resource, so only the
            // layout's own drawable, if any, shows.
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
