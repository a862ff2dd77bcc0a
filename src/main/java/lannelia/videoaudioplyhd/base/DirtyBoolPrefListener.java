package lannelia.videoaudioplyhd.base;

import android.preference.Preference;

import lannelia.videoaudioplyhd.app.AppPrefs;

class DirtyBoolPrefListener implements Preference.OnPreferenceChangeListener
{

    final SettingsActivity.SettingsFragment activity;

    DirtyBoolPrefListener(SettingsActivity.SettingsFragment settingsFragment)
    {
        activity = settingsFragment;
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, Object newValue)
    {
        boolean value = (boolean) newValue;
        if( AppPrefs.portraitModeOff != value)
            activity.outer.settingsChanged = true;
        AppPrefs.instance.setPortraitModeOff(activity.getActivity(), Boolean.valueOf(value));
        return true;
    }
}
