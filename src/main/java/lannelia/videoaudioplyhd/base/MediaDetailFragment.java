/*
 * Detail page for one browse category. Its arguments supply a category and a media item. Based on
 * the category, it sets the menu button icon and the title text, then embeds a list fragment built
 * for that item. After the view is built, the bookmark button is found and a BookmarkCheckTask is
 * posted on the fragment's handler; onDestroy removes it again. newInstance packs the arguments
 * that onCreate expects, so the fragment is meant to be created through it.
 */
package lannelia.videoaudioplyhd.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.browse.AlbumListFragmentFactory;
import lannelia.videoaudioplyhd.browse.ArtistListFragmentFactory;
import lannelia.videoaudioplyhd.browse.GenreListFragmentFactory;
import lannelia.videoaudioplyhd.image.ArtistImagesFragment;
import lannelia.videoaudioplyhd.model.BrowseCategory;
import lannelia.videoaudioplyhd.model.MediaItem;

public class MediaDetailFragment extends BaseMenuFragment {
    MediaItem track;
    BrowseCategory pageType;
    /**
     * Reset to "" on every onCreateView, so a recreated view does not keep an earlier subtitle.
     */
    String subtitle = "";
    private TextView titleView;
    ImageButton bookmarkButton;

    private void setTitleText(String albumName) {
        titleView.setText(albumName);
    }

    Handler handler = new Handler();
    /**
     * Posted once each time the view is created and removed in onDestroy.
     */
    private Runnable updateRunnable = new BookmarkCheckTask(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getIntent();
        // The arguments must exist, and EXTRA_PAGE must hold a category. Without them, the lookups
        // here or the switch in onCreateView fail with a NullPointerException.
        Bundle extras = getArguments();
        track = extras.getParcelable("EXTRA_TRACK");
        pageType = (BrowseCategory) extras.getSerializable("EXTRA_PAGE");
    }

    @Override
    public void showSortDialog() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutResId = R.layout.fragment_main_new_window;
        View view = super.onCreateView(inflater, container, savedInstanceState);
        menuButton = (ImageButton) view.findViewById(R.id.menuButton);
        titleView = (TextView) view.findViewById(R.id.logo);
        // The like icon is only a default. Every category handled below replaces it.
        menuButton.setImageResource(R.drawable.ic_like);

        menuButton.setOnClickListener(new FinishClickListener(this));
        CursorListFragment listFragment = null;
        subtitle = "";

        // Each category picks its icon, subtitle and list factory from the item's own getters,
        // used as they are. For example, MEDIA_ARTIST shows getAlbum as the title and passes
        // getTitle and getAlbum to the artist list factory.
        switch (pageType) {
            case IMAGES_ALBUM:
                menuButton.setImageResource(R.drawable.ic_album);
                subtitle = track.getDisplayName();
                listFragment = ArtistImagesFragment.newInstance(track.getArtist(), track.getDisplayName());
                break;
            case MEDIA_GENRE:
                menuButton.setImageResource(R.drawable.ic_genre);
                listFragment = GenreListFragmentFactory.newInstance(track.getDateAdded());
                subtitle = track.getDateAdded();
                break;
            case MEDIA_ALBUM:
                menuButton.setImageResource(R.drawable.ic_album);
                subtitle = track.getDisplayName();
                listFragment = AlbumListFragmentFactory.newInstance(track.getArtist(), track.getDisplayName());
                break;
            case MEDIA_ARTIST:
                menuButton.setImageResource(R.drawable.ic_artist);
                subtitle = track.getAlbum();
                listFragment = ArtistListFragmentFactory.newInstance(track.getTitle(), track.getAlbum());
                break;
        }

        // For any category not listed above, listFragment stays null. The title is then left unset
        // and no child list is shown.
        if (listFragment != null) {
            setTitleText(subtitle);
            showFragment(listFragment);
        }
        // The button is looked up before the task is posted. Because the post runs later on the
        // main thread, the task finds the field already assigned.
        bookmarkButton = (ImageButton) view.findViewById(R.id.bookmarkButton);
        handler.post(updateRunnable);

        return view;
    }

    @Override
    public void onDestroy() {
        // Drops a pending check so it cannot run after the fragment is destroyed.
        handler.removeCallbacks(updateRunnable);
        super.onDestroy();
    }

    /**
     * Packs the category and item under the same keys that onCreate reads back.
     */
    public static MediaDetailFragment newInstance(BrowseCategory type, MediaItem track) {
        Bundle extras = new Bundle();
        extras.putSerializable("EXTRA_PAGE", type);
        extras.putParcelable("EXTRA_TRACK", track);

        MediaDetailFragment fragment = new MediaDetailFragment();
        fragment.setArguments(extras);

        return fragment;
    }
}
