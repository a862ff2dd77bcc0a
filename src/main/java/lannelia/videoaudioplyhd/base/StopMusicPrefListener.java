/*
 * Stores the "stop music when a video opens" box into AppPrefs. Unlike the portrait listener, it
 * never flags a restart, and it always accepts the change.
 */
package lannelia.videoaudioplyhd.base;

import android.preference.Preference;

import lannelia.videoaudioplyhd.app.AppPrefs;

class StopMusicPrefListener implements Preference.OnPreferenceChangeListener
{

    final SettingsActivity.SettingsFragment fragment;

    StopMusicPrefListener(SettingsActivity.SettingsFragment settingsFragment)
    {
        fragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, Object newValue)
    {
        boolean value = (boolean) newValue;
        AppPrefs.instance.setStopMusicOnVideo(fragment.getActivity(), value);
        return true;
    }
}
