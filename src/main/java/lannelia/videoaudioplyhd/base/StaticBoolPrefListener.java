package lannelia.videoaudioplyhd.base;

import android.preference.Preference;

class StaticBoolPrefListener implements Preference.OnPreferenceChangeListener
{

    final SettingsActivity.SettingsFragment activity;

    StaticBoolPrefListener(SettingsActivity.SettingsFragment settingsFragment)
    {
        activity = settingsFragment;
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, Object newValue)
    {
        AppFlags.playerBarVisible = (Boolean) newValue;
        return true;
    }
}
