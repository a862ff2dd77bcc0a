/*
 * Base class for image grids. It inflates a grid layout chosen by the image layout preference,
 * finds the grid view, and then calls the subclass's setupGrid to attach its adapter.
 */
package lannelia.videoaudioplyhd.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.AppPrefs;
import lannelia.videoaudioplyhd.base.CursorListFragment;

public abstract class GridFragment extends CursorListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The preference is also stored in loaderId. The values 1, 2 and 3 pick fragment_grid_2,
        // _3 and _4; any other value picks fragment_grid_1.
        loaderId = AppPrefs.imageLayout;

        int layout;
        switch (loaderId) {
            default:
                layout = R.layout.fragment_grid_1;
                break;
            case 1:
                layout = R.layout.fragment_grid_2;
                break;
            case 2:
                layout = R.layout.fragment_grid_3;
                break;
            case 3:
                layout = R.layout.fragment_grid_4;
                break;
        }

        View view = inflater.inflate(layout, container, false);
        listView = (AbsListView) view.findViewById(R.id.grid);
        setupGrid();
        return view;
    }

    protected abstract void setupGrid();

}
