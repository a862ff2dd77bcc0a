/*
 * Folder list adapter that shows full folder names. Each row view from ArrayAdapter gets
 * wrap-content height and no ellipsizing, so long names wrap onto more lines instead of being cut
 * off.
 */
package lannelia.videoaudioplyhd.files;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class FolderListAdapter
        extends ArrayAdapter<String>
{
    final FolderPicker owner;

    FolderListAdapter(FolderPicker picker, Context context, int resource, int textViewResourceId, List list)
    {
        super(context, resource, textViewResourceId, list);
        this.owner = picker;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View itemView = super.getView(position, convertView, parent);
        // Rows that are not TextViews are returned unchanged.
        if ((itemView instanceof TextView))
        {
            TextView textView = (TextView)itemView;
            textView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.setEllipsize(null);
        }
        return itemView;
    }
}
