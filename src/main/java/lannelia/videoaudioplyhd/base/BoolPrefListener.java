package lannelia.videoaudioplyhd.base;

import android.preference.Preference;

import lannelia.videoaudioplyhd.app.AppPrefs;

class BoolPrefListener implements Preference.OnPreferenceChangeListener
{

    final SettingsActivity.SettingsFragment activity;

    BoolPrefListener(SettingsActivity.SettingsFragment settingsFragment)
    {
        activity = settingsFragment;
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, Object newValue)
    {
        boolean value = (boolean) newValue;
        AppPrefs.instance.setStopMusicOnVideo(activity.getActivity(), value);
        return true;
    }
}
