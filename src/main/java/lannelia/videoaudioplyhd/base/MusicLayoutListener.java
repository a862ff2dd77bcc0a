/*
 * Handles a change to the music layout list preference. It saves the chosen index through
 * AppPrefs, shows the matching label as the summary, and raises the settings-changed flag.
 */
package lannelia.videoaudioplyhd.base;

import android.preference.ListPreference;
import android.preference.Preference;

import lannelia.videoaudioplyhd.app.AppPrefs;

class MusicLayoutListener implements Preference.OnPreferenceChangeListener
{

    final SettingsActivity.SettingsFragment fragment;
    final ListPreference preference;
    final String[] values;

    MusicLayoutListener(SettingsActivity.SettingsFragment settingsFragment, ListPreference musicListPref, String[] stringArray)
    {
        fragment = settingsFragment;
        preference = musicListPref;
        values = stringArray;
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, Object newValue)
    {
        // The new value arrives as text such as "3" and is parsed; text that is not a number
        // throws NumberFormatException.
        Integer value = Integer.valueOf(newValue.toString());
        AppPrefs.instance.setMusicLayout(fragment.getActivity(), value);
        // The parsed number indexes values directly, so "3" shows values[3]; it must lie within
        // the array's bounds.
        this.preference.setSummary(values[value]);
        fragment.outer.settingsChanged = true;
        return true;
    }
}
