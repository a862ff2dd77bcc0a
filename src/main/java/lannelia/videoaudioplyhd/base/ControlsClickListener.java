/*
 * Handles taps on the player bar's buttons, chosen by view id. Play, next, prev, repeat and
 * shuffle send an action intent to MyPlayerService. The menu, full-player, playlist and artwork
 * buttons open activities instead. The current queue item is read once per tap. Buttons that need
 * a track do nothing when there is none. Repeat and shuffle also change their own icon here, based
 * on the play mode read just after the intent is sent.
 */
package lannelia.videoaudioplyhd.base;

import android.app.Fragment;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.ThemeResources;
import lannelia.videoaudioplyhd.folders.FoldersFragment;
import lannelia.videoaudioplyhd.image.PictureActivity;
import lannelia.videoaudioplyhd.layout.TracksListActivity;
import lannelia.videoaudioplyhd.model.MediaItem;
import lannelia.videoaudioplyhd.model.MediaType;
import lannelia.videoaudioplyhd.player_music.MyPlayerService;
import lannelia.videoaudioplyhd.submenu.MenuMusicActivity;

class ControlsClickListener implements View.OnClickListener {
    final BasePlayerActivity activity;

    ControlsClickListener(final BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View button) {
        // This can be null when the queue is empty. Only the menu, full-player and image cases
        // check for null; the service actions are sent either way.
        MediaItem item = activity.getMusicPlayer().getPlayQueue().getCurrentItem();
        switch (button.getId()) {
            case R.id.menuPlayerButton:
                if (item != null) {
                    // This passes only the track's getData value under EXTRA_TRACK. The imageSong
                    // case puts the whole item under the same key.
                    activity.startActivity(new Intent(activity, MenuMusicActivity.class).putExtra("EXTRA_TRACK", item.getData()));
                    item.getGenre();
                }
                break;
            case R.id.play:
                activity.startService(new Intent(activity, MyPlayerService.class)
                        .setAction("lannelia.videoaudioplyhd.player.toggle_play"));
                break;
            case R.id.next:
                activity.startService(new Intent(activity, MyPlayerService.class).setAction("lannelia.videoaudioplyhd.player.next"));
                break;
            case R.id.prev:
                activity.startService(new Intent(activity, MyPlayerService.class).setAction("lannelia.videoaudioplyhd.player.prev"));
                break;
            case R.id.menuFullPlayerButton:
                if (item == null) break;
                activity.startActivity(new Intent(activity, FullPlayerActivity.class));
                // Replaces the default activity transition with a fade in and fade out.
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // After the full player opens, the fragment in the main container is given a
                // chance to step back once, so the list underneath changes as well.
                Fragment fragment = this.activity.getFragmentManager().findFragmentById(R.id.main);
                // a folders fragment that already handled back, or any non-menu fragment, is left alone
                if (fragment instanceof FoldersFragment && ((FoldersFragment) fragment).handleBack()
                        || !(fragment instanceof BaseMenuFragment))
                    return;
                ((BaseMenuFragment) fragment).handleBack();
                break;

            case R.id.playlist:
                // With CLEAR_TOP, an existing TracksListActivity in the task is brought forward
                // and the activities above it are dropped, instead of stacking another copy.
                activity.startActivity(new Intent(activity, TracksListActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case R.id.repeat:
                activity.startService(new Intent(activity, MyPlayerService.class).setAction("lannelia.videoaudioplyhd.player.repeat"));
                // The icon shows the state the toggle leads to. For example, NORMAL or SHUFFLE
                // means repeat is off, so the active repeat icon is shown. REPEAT or
                // SHUFFLE_AND_REPEAT switches back to the theme's plain icon.
                switch (activity.getMusicPlayer().getPlayMode()) {
                    case NORMAL:
                    case SHUFFLE:
                        activity.repeatButton.setImageResource(R.drawable.ic_repeat_active);
                        break;
                    case REPEAT:
                    case SHUFFLE_AND_REPEAT:
                        activity.repeatButton.setImageResource(ThemeResources.repeatIcon);
                        break;
                }
                break;
            case R.id.shuffle:
                activity.startService(new Intent(activity, MyPlayerService.class).setAction("lannelia.videoaudioplyhd.player.shuffle"));
                // This mirrors the repeat case. NORMAL or REPEAT means shuffle is off, so the
                // active shuffle icon is shown. A mode that already shuffles gets the theme's
                // plain icon.
                switch (activity.getMusicPlayer().getPlayMode()) {
                    case NORMAL:
                    case REPEAT:
                        activity.shuffleButton.setImageResource(R.drawable.ic_shuffle_active);
                        break;
                    case SHUFFLE:
                    case SHUFFLE_AND_REPEAT:
                        activity.shuffleButton.setImageResource(ThemeResources.shuffleIcon);
                        break;
                }
                break;
            case R.id.imageSong:
                if (item == null) break;
                // The cast picks the Parcelable overload of putExtra so the whole item is sent.
                // EXTRA_TYPE marks the item as music for the picture screen.
                activity.startActivity(new Intent(activity, PictureActivity.class).putExtra("EXTRA_TRACK", (Parcelable) item).putExtra("EXTRA_TYPE", MediaType.MUSIC));
                break;
        }
    }
}
