/*
 * Handles a change to the image layout list preference. It saves the chosen index through
 * AppPrefs, shows the matching label as the summary, and raises the settings-changed flag.
 */
package lannelia.videoaudioplyhd.base;

import android.preference.ListPreference;
import android.preference.Preference;

import lannelia.videoaudioplyhd.app.AppPrefs;

class ImageLayoutListener implements Preference.OnPreferenceChangeListener
{

    final SettingsActivity.SettingsFragment fragment;
    final ListPreference preference;
    final String[] values;

    ImageLayoutListener(SettingsActivity.SettingsFragment settingsFragment, ListPreference imageListPref, String[] stringArray)
    {
        fragment = settingsFragment;
        preference = imageListPref;
        values = stringArray;
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, Object newValue)
    {
        // The new value arrives as text such as "0" and is parsed; text that is not a number
        // throws NumberFormatException.
        Integer value = Integer.valueOf(newValue.toString());
        AppPrefs.instance.setImageLayout(fragment.getActivity(), value);
        // The parsed number indexes values directly, so "0" shows values[0]; it must lie within
        // the array's bounds.
        this.preference.setSummary(values[value]);
        fragment.outer.settingsChanged = true;
        return true;
    }
}
