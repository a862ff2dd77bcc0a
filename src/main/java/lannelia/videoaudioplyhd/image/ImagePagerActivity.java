/*
 * Full-screen swipeable viewer for a photo list passed in the intent, where each MediaItem holds
 * its file path in the year field. onCreate reads the list, the start position and the from-files
 * flag and prepares the shared image loader. On first creation only, it also adds
 * ImagePagerFragment. That fragment builds the ViewPager, stores it in the activity's pager field
 * and sets an adapter that inflates one view per page. GIF paths are shown in a WebView and other
 * paths through the image loader, while the menu button opens a menu for the current photo.
 */
package lannelia.videoaudioplyhd.image;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.MyApp;
import lannelia.videoaudioplyhd.app.ThemeResources;
import lannelia.videoaudioplyhd.base.BaseFragment;
import lannelia.videoaudioplyhd.files.ImageLoader;
import lannelia.videoaudioplyhd.model.MediaItem;

import java.io.File;
import java.util.ArrayList;

public class ImagePagerActivity extends Activity {

    /**
     * Null until ImagePagerFragment creates its view, which is why MenuButtonClickListener checks
     * it first.
     */
    ViewPager pager;

    ArrayList<MediaItem> photos;

    private int startPosition;

    private ImageLoader imageLoader;

    private ImageButton menuButton;

    boolean fromFiles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_image_pager);

        menuButton = (ImageButton) findViewById(R.id.menuButton);
        menuButton.setImageResource(ThemeResources.menuIcon);

        // Read directly by the pager adapter's getCount and by the menu listener.
        photos = getIntent().getParcelableArrayListExtra("EXTRA_PHOTOS");
        startPosition = getIntent().getIntExtra("EXTRA_POSITION", 0);

        fromFiles = getIntent().getBooleanExtra("EXTRA_IS_FILES", false);

        imageLoader = MyApp.getInstance().getImageLoader();
        imageLoader.prepare();

        // After recreation the fragment manager restores the existing fragment, so one is added
        // only when there is no saved state.
        if (savedInstanceState == null) {
            Fragment fr = new ImagePagerFragment();
            getFragmentManager().beginTransaction().add(R.id.conteinerImages, fr).commit();
        }

        menuButton.setOnClickListener(new MenuButtonClickListener(this));
    }

    public static class ImagePagerFragment extends BaseFragment {

        private ImagePagerAdapter pagerAdapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fr_image_pager, container, false);
            ImagePagerActivity activity = (ImagePagerActivity) getActivity();
            ViewPager pager = activity.pager = (ViewPager) view.findViewById(R.id.pager);
            // Keeps one page alive on each side; for example, on page 5 only pages 4 to 6 stay in
            // the container.
            pager.setOffscreenPageLimit(1);

            pagerAdapter = new ImagePagerAdapter(activity);

            pager.setAdapter(pagerAdapter);
            // Opens at the position sent in the intent, or 0 if none was sent.
            pager.setCurrentItem(activity.startPosition);

            return view;
        }

        private class ImagePagerAdapter extends PagerAdapter {

            private ImagePagerActivity activity;
            private LayoutInflater inflater;
            private boolean firstLoad = true;

            ImagePagerAdapter(ImagePagerActivity activity) {
                this.activity = activity;
                inflater = LayoutInflater.from(activity);
            }

            @Override
            public int getCount() {
                return activity.photos.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                String file = activity.photos.get(position).getYear();
                // An empty path still yields a placeholder page, so pages stay aligned with
                // indices in photos.
                if (TextUtils.isEmpty(file)) {
                    Toast.makeText(activity, R.string.cannot_load_image, Toast.LENGTH_SHORT).show();
                    ImageView placeholder = (ImageView) inflater.inflate(R.layout.row_item_pager_image, container, false);
                    container.addView(placeholder, 0);
                    return placeholder;
                }
                ImageView imageView = null;

                View itemView = null;

                try {
                    // Only the extension decides the GIF route, in all-lower or all-upper case; a
                    // mixed case such as .Gif goes to the bitmap route.
                    boolean mayGif = file.endsWith(".gif") ||
                            file.endsWith(".GIF");

                    if (mayGif) {
                        Log.i("instantiateItem", "is gif ");
                        itemView = inflater.inflate(R.layout.row_item_pager_image_gif, container, false);
                        File fil = new File(file);
                        boolean exists = fil.exists();
                        // A missing GIF file still adds the inflated page, so the pager has a view
                        // for this position.
                        if (!exists) {
                            Toast.makeText(getActivity(), R.string.file_not_found, Toast.LENGTH_SHORT).show();
                            container.addView(itemView, 0);
                            return itemView;
                        } else {
                            WebView webView = (WebView) itemView.findViewById(R.id.image);
                            WebSettings settings = webView.getSettings();
                            settings.setUseWideViewPort(true);
                            settings.setLoadWithOverviewMode(true);

                            // An HTML page whose img tag loads the file by path through the file
                            // scheme, stretched to full width on a dark background.
                            String data = "<html>" +
                                    "<head>" +
                                    "<style type='text/css'>" +
                                    "body{margin:auto auto;text-align:center;background:#212121;} " +
                                    "</style></head>" +
                                    "<body><img src=\"file://" + file + "\" width=\"100%\" ></body></html>";

                            webView.loadDataWithBaseURL("", data, "text/html", "utf-8", "");

                            container.addView(itemView, 0);
                        }

                    } else {
                        imageView = (ImageView) inflater.inflate(R.layout.row_item_pager_image, container, false);
                        itemView = imageView;
                        // Other files go to the shared loader, which fills this ImageView.
                        activity.imageLoader.loadWithProgress(file, imageView, null);

                        container.addView(itemView, 0);
                    }

                    return itemView;
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), R.string.cannot_load_image, Toast.LENGTH_SHORT).show();
                }

                // Reached only after an exception and returns whatever was inflated before it,
                // which may be null; destroyItem skips null.
                return itemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The object is the view returned by instantiateItem, so it is removed directly.
                View view = ((View) object);
                if (view != null)
                    container.removeView(view);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the page view itself, so equality decides the match.
                return view.equals(object);
            }

            /**
             * Page state is neither saved nor restored, so pages are always rebuilt from photos.
             */
            @Override
            public void restoreState(Parcelable state, ClassLoader loader) {
            }

            @Override
            public Parcelable saveState() {
                return null;
            }
        }
    }


}
