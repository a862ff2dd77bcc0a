/*
 * Drives a home-screen music player widget. It reads the current track and player from the running
 * player service, builds a RemoteViews from the widget_player layout, and pushes it to every
 * instance of this provider. onUpdate gathers that state and passes it to the static updateViews,
 * which can be called with any track and player. A static flag is set by onEnabled and onUpdate
 * and cleared by onDisabled, so updateViews can skip work when no widget is placed. Button taps
 * are wired as pending intents that either start the player service with an action string or open
 * an activity.
 */
package lannelia.videoaudioplyhd.views;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.app.MyApp;
import lannelia.videoaudioplyhd.app.ThemeResources;
import lannelia.videoaudioplyhd.base.MainActivity;
import lannelia.videoaudioplyhd.layout.TracksListActivity;
import lannelia.videoaudioplyhd.model.MediaItem;
import lannelia.videoaudioplyhd.player_music.MusicPlayer;
import lannelia.videoaudioplyhd.player_music.MyPlayerService;
import lannelia.videoaudioplyhd.player_music.PlayQueue;

public class PlayerWidget extends AppWidgetProvider {

	/**
	 * Static so the static updateViews can read it without an instance. It is true once an
	 * instance is enabled or updated, and false after onDisabled, which the platform calls when
	 * the last instance is removed.
	 */
	private static boolean enabled;

	@Override
	public void onDisabled(Context context) {
		enabled = false;
	}

	@Override
	public void onEnabled(Context context) {
		enabled = true;
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		// getInstance may return null. In that case player and track stay null and the widget
		// shows its empty state with default icons.
		MyPlayerService service = MyPlayerService.getInstance(context);
		MusicPlayer player = null;
		MediaItem currentMedia = null;
		if (service != null) {
			player = service.getPlayer();
			PlayQueue queue = player.getPlayQueue();
			if (queue != null)
				currentMedia = queue.getCurrentItem();

		}
		// Sets the flag before calling updateViews so its early-return check passes even when
		// onEnabled was never seen by this process, where the static field would still be false.
		enabled = true;
		updateViews(context, appWidgetManager, currentMedia, player);

	}

	public static void updateViews(Context context,
			AppWidgetManager appWidgetManager, MediaItem currentMedia,
			MusicPlayer player) {
		// Returns early only when both the flag is false and the manager reports zero placed
		// instances. Either a true flag or at least one instance lets the update go on.
		if (!enabled && appWidgetManager.getAppWidgetIds(new ComponentName(context, PlayerWidget.class)).length == 0)
			return;
		RemoteViews updateViews = new RemoteViews(context.getPackageName(),
				R.layout.widget_player);

		// Default icons are set first. Play, shuffle and repeat are replaced further down only
		// when a player is given, so a null player leaves the play icon and plain shuffle and
		// repeat icons.
		updateViews.setImageViewResource(R.id.play, ThemeResources.playIcon);
		updateViews.setImageViewResource(R.id.next, ThemeResources.nextIcon);
		updateViews.setImageViewResource(R.id.prev, ThemeResources.prevIcon);
		updateViews.setImageViewResource(R.id.playlist,
				ThemeResources.playlistIcon);
		updateViews.setImageViewResource(R.id.stop, ThemeResources.stopIcon);
		updateViews.setImageViewResource(R.id.shuffle,
				ThemeResources.shuffleIcon);
		updateViews.setImageViewResource(R.id.repeat,
				ThemeResources.repeatIcon);

		// With no track, the controls bar is hidden and the title shows the choose-songs prompt.
		// Desc and image are not touched in this branch.
		if (currentMedia == null) {
			updateViews.setViewVisibility(R.id.title, View.VISIBLE);
			updateViews.setViewVisibility(R.id.playerBarControlls, View.GONE);
			updateViews.setTextViewText(R.id.title,
					context.getText(R.string.choose_songs));
		} else {
			updateViews.setViewVisibility(R.id.playerBarControlls,
					View.VISIBLE);
			updateViews.setViewVisibility(R.id.title, View.VISIBLE);
			updateViews.setTextViewText(R.id.title, currentMedia.getDateAdded());
			updateViews.setTextViewText(R.id.desc, currentMedia.getAlbum());
			// The artwork bitmap comes from the app's image loader cache, looked up by album and
			// artist.
			updateViews.setImageViewBitmap(
					R.id.image,
					MyApp.getInstance()
							.getImageLoader()
							.loadCachedArtwork(currentMedia.getAlbum(),
									currentMedia.getArtist()));
		}

		// creating bar events and pending intents

		Intent barIntent = new Intent(context, MainActivity.class);
		// Action MAIN with the launcher category makes a tap on the artwork open MainActivity the
		// same way the launcher icon does.
		barIntent.setAction(Intent.ACTION_MAIN);
		barIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		updateViews.setOnClickPendingIntent(R.id.image, PendingIntent
				.getActivity(context, 0/* no requestCode */, barIntent, 0/* no flags */));

		Intent shuffleIntent = new Intent(context, MyPlayerService.class);
		// Each service button gets its own action string. Because the actions differ, these
		// pending intents stay separate even though they all use request code 0 and the same
		// service component.
		shuffleIntent
				.setAction("lannelia.videoaudioplyhd.player.shuffle");
		updateViews.setOnClickPendingIntent(R.id.shuffle, PendingIntent
				.getService(context, 0/* no requestCode */, shuffleIntent,
						0/* no flags */));

		Intent repeatIntent = new Intent(context, MyPlayerService.class);
		repeatIntent.setAction("lannelia.videoaudioplyhd.player.repeat");
		updateViews.setOnClickPendingIntent(R.id.repeat, PendingIntent
				.getService(context, 0/* no requestCode */, repeatIntent,
						0/* no flags */));

		Intent stopIntent = new Intent(context, MyPlayerService.class);
		stopIntent.setAction("lannelia.videoaudioplyhd.player.stop");
		updateViews.setOnClickPendingIntent(R.id.stop, PendingIntent
				.getService(context, 0/* no requestCode */, stopIntent,
						0/* no flags */));

		Intent prevIntent = new Intent(context, MyPlayerService.class);
		prevIntent.setAction("lannelia.videoaudioplyhd.player.prev");
		updateViews.setOnClickPendingIntent(R.id.prev, PendingIntent
				.getService(context, 0/* no requestCode */, prevIntent,
						0/* no flags */));

		Intent nextIntent = new Intent(context, MyPlayerService.class);
		nextIntent.setAction("lannelia.videoaudioplyhd.player.next");
		updateViews.setOnClickPendingIntent(R.id.next, PendingIntent
				.getService(context, 0/* no requestCode */, nextIntent,
						0/* no flags */));

		// Reuses the same Intent object with a new action. The pending intent for next was already
		// created from the earlier action, and this one differs from it by action.
		nextIntent.setAction("lannelia.videoaudioplyhd.player.toggle_play");
		updateViews.setOnClickPendingIntent(R.id.play, PendingIntent
				.getService(context, 0/* no requestCode */, nextIntent,
						0/* no flags */));

		Intent tracksIntent = new Intent(context,
				TracksListActivity.class);
		// Opens TracksListActivity with no action or extras attached.
		updateViews.setOnClickPendingIntent(R.id.playlist,
				PendingIntent.getActivity(context, 0/* no requestCode */,
						tracksIntent, PendingIntent.FLAG_IMMUTABLE));

		if (player != null) {
			// Shows the pause icon while the player is playing and the play icon otherwise.
			updateViews.setImageViewResource(R.id.play,
					player.isPlaying() ? ThemeResources.pauseIcon
							: ThemeResources.playIcon);
			// Each mode picks the plain or active icon for both buttons. For example, REPEAT gives
			// a plain shuffle and an active repeat, and SHUFFLE_AND_REPEAT makes both active.
			switch (player.getPlayMode()) {

			case NORMAL:
				updateViews.setImageViewResource(R.id.shuffle,
						ThemeResources.shuffleIcon);
				updateViews.setImageViewResource(R.id.repeat,
						ThemeResources.repeatIcon);
				break;
			case SHUFFLE:
				updateViews.setImageViewResource(R.id.shuffle,
						ThemeResources.shuffleActiveIcon);
				updateViews.setImageViewResource(R.id.repeat,
						ThemeResources.repeatIcon);
				break;
			case REPEAT:
				updateViews.setImageViewResource(R.id.shuffle,
						ThemeResources.shuffleIcon);
				updateViews.setImageViewResource(R.id.repeat,
						ThemeResources.repeatActiveIcon);
				break;
			case SHUFFLE_AND_REPEAT:
				updateViews.setImageViewResource(R.id.shuffle,
						ThemeResources.shuffleActiveIcon);
				updateViews.setImageViewResource(R.id.repeat,
						ThemeResources.repeatActiveIcon);
				break;

			}
		}

		ComponentName widget = new ComponentName(context, PlayerWidget.class);
		// Updating by component name applies these views to every instance of this provider, not
		// only to the ids passed into onUpdate.
		appWidgetManager.updateAppWidget(widget, updateViews);

	}
}
