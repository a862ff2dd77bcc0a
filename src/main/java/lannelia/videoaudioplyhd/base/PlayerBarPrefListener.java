/*
 * Copies the new value of the player-bar preference into the global AppFlags.playerBarVisible flag
 * and accepts the change.
 */
package lannelia.videoaudioplyhd.base;

import android.preference.Preference;

class PlayerBarPrefListener implements Preference.OnPreferenceChangeListener
{

    final SettingsActivity.SettingsFragment fragment;

    PlayerBarPrefListener(SettingsActivity.SettingsFragment settingsFragment)
    {
        fragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, Object newValue)
    {
        // The new value must be a Boolean; any other type throws ClassCastException.
        AppFlags.playerBarVisible = (Boolean) newValue;
        return true;
    }
}
