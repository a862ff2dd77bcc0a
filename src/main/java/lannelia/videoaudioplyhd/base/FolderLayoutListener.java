/*
 * Handles a change to the folder layout list preference. It saves the chosen index through
 * AppPrefs, shows the matching label as the summary, and raises the settings-changed flag.
 */
package lannelia.videoaudioplyhd.base;

import android.preference.ListPreference;
import android.preference.Preference;

import lannelia.videoaudioplyhd.app.AppPrefs;

class FolderLayoutListener implements Preference.OnPreferenceChangeListener
{

    final SettingsActivity.SettingsFragment fragment;
    final ListPreference preference;
    final String[] values;

    FolderLayoutListener(SettingsActivity.SettingsFragment settingsFragment, ListPreference filesListPref, String[] stringArray)
    {
        fragment = settingsFragment;
        preference = filesListPref;
        values = stringArray;
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, Object newValue)
    {
        // The new value arrives as text such as "1" and is parsed; text that is not a number
        // throws NumberFormatException.
        Integer value = Integer.valueOf(newValue.toString());
        AppPrefs.instance.setFolderLayout(fragment.getActivity(), value.intValue());
        // The parsed number indexes values directly, so it must lie within the array's bounds.
        this.preference.setSummary(values[value]);
        // Sets the shared settingsChanged flag on the fragment's outer object.
        fragment.outer.settingsChanged = true;
        return true;
    }
}
