/*
 * Stops music playback when storage stops being available. A media shared, unmounted or removed
 * broadcast sends the stop action to MyPlayerService, while a mounted broadcast does nothing.
 */
package lannelia.videoaudioplyhd.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import lannelia.videoaudioplyhd.player_music.MyPlayerService;

class MediaMountReceiver extends BroadcastReceiver
{
    final MainActivity activity;

    MediaMountReceiver(MainActivity mainActivity)
    {
        activity = mainActivity;
    }

	@Override
    public void onReceive(Context c, Intent i)
    {
        String action = i.getAction();
        if (action.equals(Intent.ACTION_MEDIA_MOUNTED))
        {

        } else if (action.equals(Intent.ACTION_MEDIA_SHARED) || action.equals(Intent.ACTION_MEDIA_UNMOUNTED) || action.equals(Intent.ACTION_MEDIA_REMOVED))
        {
            // startService delivers the stop action whether or not the service is already running.
            activity.startService(new Intent(c, MyPlayerService.class).setAction("lannelia.videoaudioplyhd.player.stop"));
            Log.i("mSDCardReceiver", "SD Card unmounted");
        }
    }
}
