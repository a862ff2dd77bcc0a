/*
 * Lets the user pick a playlist for the single MediaItem passed as EXTRA_TRACK. A CursorLoader
 * queries MyProvider.playlistUri and PlaylistCursorAdapter shows the playlist names. A row click
 * goes to MoveToOtherPlaylistItemClickListener, and the new-playlist button opens
 * MakePlaylistActivity with request code 3340. Adding a track or creating a playlist each runs on
 * a newly started thread, through MoveToOtherPlaylistAddTask or MoveToOtherPlaylistCreateTask,
 * both of which are given this activity.
 */
package lannelia.videoaudioplyhd.layout;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.ThemeResources;
import lannelia.videoaudioplyhd.db.MyProvider;
import lannelia.videoaudioplyhd.model.MediaItem;

public class MoveToOtherPlaylistActivity extends Activity
        implements LoaderManager.LoaderCallbacks<Cursor>,
        View.OnClickListener {
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on that thread.
     */
    protected Handler handler = new Handler();
    /**
     * Genre of the track, taken from the MediaItem in onCreate.
     */
    protected String trackType;

    protected LinearLayout promptLayout;
    protected ImageView newButton;
    /**
     * The one track being moved. onCreate finishes the activity when this is missing.
     */
    protected MediaItem track;
    protected ListView listView;

    protected PlaylistCursorAdapter playlistAdapter;

    /**
     * The adapter starts with a null cursor, so the list is empty until onLoadFinished swaps in
     * the playlist rows. The playlist_name column is mapped to each row's title view. This must
     * run after listView has been found in onCreate.
     */
    protected void setupList() {
        String[] fromColumns = new String[]{"playlist_name"};
        int[] toViews = new int[]{R.id.title};
        playlistAdapter = new PlaylistCursorAdapter(this,
                R.layout.row_add_to_playlist, null,
                fromColumns, toViews, 0);
        listView.setAdapter(playlistAdapter);
        listView.setOnItemClickListener(new MoveToOtherPlaylistItemClickListener(this));
        // On a configuration change, initLoader reuses an existing loader with this id instead of
        // querying again.
        getLoaderManager().initLoader(12345, null, this);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null cursor is ignored, which leaves the rows already shown in place.
        if (this.playlistAdapter != null && data != null) {
            this.playlistAdapter.swapCursor(data);
        }
    }

    /**
     * Each call starts its own thread, so repeated calls can run add tasks at the same time.
     */
    protected void addTrackToPlaylist(String playlistName) {
        Thread thread = new Thread(new MoveToOtherPlaylistAddTask(this, playlistName));
        thread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Only a successful return carrying code 3340, the code NewPlaylistClickListener uses,
            // starts creation. The new name arrives in EXTRA_ALBUM_TITLE.
            if (requestCode == 3340) {
                String newPlaylist = data.getStringExtra("EXTRA_ALBUM_TITLE");
                Thread thread = new Thread(new MoveToOtherPlaylistCreateTask(this, this, newPlaylist));
                thread.start();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;

            case R.id.ok:
                addTrackToPlaylist("");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView, so the title feature is removed before
        // any content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        track = getIntent().getParcelableExtra("EXTRA_TRACK");
        if (track == null) {
            finish();
            // This return stops the rest of onCreate, so no views are looked up when there is no
            // track.
            return;
        }
        this.trackType = track.getGenre();

        setContentView(R.layout.activity_move_to_other_playlist);
        this.listView = (ListView) findViewById(R.id.grid);
        this.promptLayout = (LinearLayout) findViewById(R.id.promptSec);
        Button cancelButton = (Button) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        promptLayout.setBackgroundColor(ThemeResources.blackColor);

        newButton = (ImageView) findViewById(R.id.newButton);
        newButton.setOnClickListener(new NewPlaylistClickListener(this));

        setupList();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = MyProvider.playlistUri;
        // Projection, selection, arguments and sort order are all null, so every column of every
        // playlist row is loaded, in the provider's default order.
        return new CursorLoader(this, uri, null, null, null, null);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (this.playlistAdapter != null) {
            // Drops the adapter's cursor so the list stops reading from the cursor the loader is
            // releasing.
            this.playlistAdapter.swapCursor(null);
        }
    }

    /**
     * Binds rows as SimpleCursorAdapter does, then recolors each title with
     * ThemeResources.blackColor.
     */
    protected class PlaylistCursorAdapter extends SimpleCursorAdapter {
        public PlaylistCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
            super(context, layout, c, from, to, flags);
            LayoutInflater.from(context).inflate(layout, null);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            super.bindView(view, context, cursor);
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setTextColor(ThemeResources.blackColor);
        }
    }
}
