/*
 * Spinner adapter for MediaBucket entries in a separate class. Each row shows the bucket's name,
 * and every row except the first also shows its numeric count. Both the closed view and the
 * dropdown call buildRow, which differs between them only in the layout inflated.
 */
package lannelia.videoaudioplyhd.spinners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.model.MediaBucket;

import java.util.ArrayList;

public class VideoCountSpinnerAdapter extends ArrayAdapter<MediaBucket> {
    private static int rowLayout = R.layout.row_spinner_text;
    private static int dropdownLayout = R.layout.row_spinner_text_dropdown;

    private Context context;
    private LayoutInflater inflater;

    public VideoCountSpinnerAdapter(Context context, ArrayList<MediaBucket> objects) {
        super(context, rowLayout, objects);
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A new row is inflated on every call and convertView is not used, so the first-row rule is
     * applied afresh each time.
     */
    public View buildRow(int resource, int position, View convertView, ViewGroup parent) {

        View row = inflater.inflate(resource, parent, false);

        TextView text = (TextView) row.findViewById(R.id.text);
        TextView count = (TextView) row.findViewById(R.id.count);
        MediaBucket item = getItem(position);

        text.setText(item.name);
        // The first position hides its count. For example, position 3 holding a bucket with count
        // 7 shows its name followed by "7".
        if (position == 0) {
            count.setVisibility(View.GONE);
        } else {
            count.setVisibility(View.VISIBLE);
            // The count is converted with String.valueOf because setText(int) would look the value
            // up as a resource ID.
            count.setText(String.valueOf(item.count));
        }

        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return buildRow(dropdownLayout, position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return buildRow(rowLayout, position, convertView, parent);
    }
}
