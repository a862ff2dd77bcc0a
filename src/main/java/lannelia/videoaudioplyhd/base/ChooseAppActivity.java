/*
 * Shows a grid of the device's launcher activities, leaving out this app's own, with a filter
 * field above it. onCreate sets the layout and shows AppChooserFragment. The fragment asks the
 * package manager for ACTION_MAIN/CATEGORY_LAUNCHER activities and turns each one into an AppInfo
 * holding its icon, label and package name. It sorts the list with AppNameComparator and loads it
 * into AppListAdapter. Text typed into the filter field goes to AppFilterWatcher together with the
 * adapter, and taps on grid cells go to ChooseAppClickListener.
 */
package lannelia.videoaudioplyhd.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.adapter.FilterableArrayAdapter;
import lannelia.videoaudioplyhd.views.MyEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseAppActivity extends AppFlags {

    public ChooseAppActivity() {
    }

    /**
     * Called from onCreate only after setContentView, so the activity layout is in place when the
     * fragment is shown through AppFlags' showFragment.
     */
    private void showAppList() {

        showFragment(new AppChooserFragment());
    }

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_choose_app);
        showAppList();
    }

    /**
     * One grid entry. The icon and label are displayed in the row; packageName has package access
     * and no getter, so other code reads the field directly.
     */
    static class AppInfo {

        public Drawable getIcon() {
            return icon;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        String packageName;
        private Drawable icon;
        private String label;

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }

    /**
     * Grid adapter that keeps a view holder in each row's tag; its filter text for an item is the
     * item's label.
     */
    static class AppListAdapter extends FilterableArrayAdapter<AppInfo> {
        protected Context context;
        protected LayoutInflater inflater;


        public AppListAdapter(Activity activity) {
            super(activity, R.layout.row_app);
            this.context = activity;
            this.inflater = LayoutInflater.from(activity);
        }

        @Override
        protected String toFilterText(AppInfo item) {
            return item.getLabel();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            AppViewHolder holder;

            // A row is inflated only when there is no recycled view. The holder caches both child
            // lookups so that recycled rows skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.row_app, parent, false);

                holder = new AppViewHolder();

                holder.titleView = (TextView) convertView.findViewById(R.id.title);
                holder.iconView = (ImageView) convertView.findViewById(R.id.image);

                convertView.setTag(holder);

            } else {
                holder = (AppViewHolder) convertView.getTag();

            }

            AppInfo item = getItem(position);


            // Icon and label are set on every call, recycled or new, so a reused row never shows
            // the previous app.
            holder.iconView.setImageDrawable(item.getIcon());
            holder.titleView.setText("");
            holder.titleView.setText(item.getLabel());


            return convertView;
        }

        protected class AppViewHolder {
            TextView titleView;
            ImageView iconView;
        }
    }

    /**
     * Builds the whole app list synchronously inside onCreateView, so every icon and label is
     * loaded on the UI thread while the view is created.
     */
    public static class AppChooserFragment extends BaseFragment {
        private GridView appGrid;

        @Override
        public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
            View view;

            // Inflated with a null parent, so no container layout params are applied to the root.
            view = layoutinflater.inflate(R.layout.fragment_choose_app, null);
            appGrid = (GridView) view.findViewById(R.id.grid);

            // Every launchable app on the device except this one
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            PackageManager pm = getActivity().getPackageManager();
            // Each ResolveInfo is one launcher activity, so an app with two launcher activities
            // contributes two entries under the same package name.
            List<ResolveInfo> resolveInfos = getActivity().getPackageManager().queryIntentActivities(mainIntent, 0);
            List<AppInfo> apps = new ArrayList<>();

            String thisPackageName = getActivity().getApplicationContext().getPackageName();

            for (ResolveInfo info : resolveInfos) {
                String curPackage = info.activityInfo.packageName;

                // This app's own launcher entries are skipped by comparing package names.
                if (!thisPackageName.equals(curPackage)) {
                    AppInfo app = new AppInfo();

                    app.setIcon(info.loadIcon(pm));
                    // loadLabel returns a CharSequence; its plain string is used both for display
                    // and for the filter text.
                    app.setLabel(info.loadLabel(pm).toString());
                    app.setPackageName(curPackage);

                    apps.add(app);
                }
            }

            final AppListAdapter adapter = new AppListAdapter(getActivity());

            // Sorting happens before addItems, so the adapter receives the list already ordered.
            Collections.sort(apps, new AppNameComparator(this));
            adapter.addItems(apps);
            appGrid.setAdapter(adapter);

            appGrid.setOnItemClickListener(new ChooseAppClickListener(this));
            ((MyEditText) view.findViewById(R.id.filter)).addTextChangedListener(new AppFilterWatcher(this, adapter));
            return view;
        }


    }

}
