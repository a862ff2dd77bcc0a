/*
 * Listens to the "portrait mode off" box. When the new value differs from
 * AppPrefs.portraitModeOff, it flags the settings as changed, so leaving the screen restarts the
 * app. It always stores the value and accepts the change.
 */
package lannelia.videoaudioplyhd.base;

import android.preference.Preference;

import lannelia.videoaudioplyhd.app.AppPrefs;

class PortraitModePrefListener implements Preference.OnPreferenceChangeListener
{

    final SettingsActivity.SettingsFragment fragment;

    PortraitModePrefListener(SettingsActivity.SettingsFragment settingsFragment)
    {
        fragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, Object newValue)
    {
        // A check box delivers its new state as a Boolean, which this cast unboxes.
        boolean value = (boolean) newValue;
        // The comparison runs before the store below, against the value AppPrefs held until now.
        if( AppPrefs.portraitModeOff != value)
            fragment.outer.settingsChanged = true;
        AppPrefs.instance.setPortraitModeOff(fragment.getActivity(), Boolean.valueOf(value));
        return true;
    }
}
