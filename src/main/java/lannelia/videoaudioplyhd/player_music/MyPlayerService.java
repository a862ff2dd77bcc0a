/*
 * Receives player commands as started-service intents and applies each one to the MusicPlayer held
 * by MyApp. After each command it refreshes both home-screen widgets and broadcasts
 * ACTION_REFRESH. The running instance is kept in a static field from onCreate to onDestroy, so
 * other code can ask whether music is playing without binding.
 */
package lannelia.videoaudioplyhd.player_music;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import lannelia.videoaudioplyhd.app.MyApp;
import lannelia.videoaudioplyhd.model.MediaItem;
import lannelia.videoaudioplyhd.views.PlayerWidget;
import lannelia.videoaudioplyhd.views.PlayerWidgetNew;

/**
 * Runs the actions sent by the player bar, the widgets and the lists on MyApp's MusicPlayer.
 */
public class MyPlayerService extends Service {

    // sent after every change; BasePlayerActivity's RefreshReceiver listens for it
    public static final String ACTION_REFRESH = "lannelia.videoaudioplyhd.player.refresh";

    private static MyPlayerService instance;

    /**
     * Returns the running service, or null when none exists.
     */
    public static MyPlayerService getInstance(Context context) {
        return instance;
    }

    /**
     * Returns false when no service is running, whatever the player object's state.
     */
    public static boolean isPlaying() {
        return instance != null && instance.getPlayer().isPlaying();
    }

    public MusicPlayer getPlayer() {
        return MyApp.getInstance().getMusicPlayer();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MusicPlayer player = getPlayer();
        // An action that matches no case still falls through to notifyChange.
        switch (intent.getAction()) {
            case "lannelia.videoaudioplyhd.player.play":
                player.play();
                break;
            case "lannelia.videoaudioplyhd.player.pause":
                player.pause();
                break;
            case "lannelia.videoaudioplyhd.player.toggle_play":
                player.togglePlay();
                break;
            case "lannelia.videoaudioplyhd.player.next":
                player.next();
                break;
            case "lannelia.videoaudioplyhd.player.prev":
                player.previous();
                break;
            case "lannelia.videoaudioplyhd.player.repeat":
                player.toggleRepeat();
                break;
            case "lannelia.videoaudioplyhd.player.shuffle":
                player.toggleShuffle();
                break;
            case "lannelia.videoaudioplyhd.player.stop":
                player.stop();
                // Stops the service after stopping playback. notifyChange below still runs, so the
                // widgets show the stopped state.
                stopSelf();
                break;
            case "lannelia.videoaudioplyhd.player.skip_to":
                // A missing EXTRA_INDEX skips to index 0.
                player.skipTo(intent.getIntExtra("EXTRA_INDEX", 0));
                break;
        }
        notifyChange(this);
        // With START_NOT_STICKY, if the process is killed the system does not recreate the service
        // until a new command arrives.
        return START_NOT_STICKY;
    }

    // shows the player's state on both widgets and on the open player screens
    static void notifyChange(Context context) {
        MusicPlayer player = MyApp.getInstance().getMusicPlayer();
        // getCurrentItem gives null when the queue is empty or the position is past the end, and
        // the widgets receive that null as it is.
        MediaItem item = player.getPlayQueue().getCurrentItem();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        PlayerWidget.updateViews(context, manager, item, player);
        PlayerWidgetNew.updateViews(context, manager, item, player);
        context.sendBroadcast(new Intent(ACTION_REFRESH));
    }
}
