/*
 * Handles a change to the artist/album layout list preference. It saves the chosen index through
 * AppPrefs, shows the matching label as the summary, and raises the settings-changed flag.
 */
package lannelia.videoaudioplyhd.base;

import android.preference.ListPreference;
import android.preference.Preference;

import lannelia.videoaudioplyhd.app.AppPrefs;

class ArtistAlbumLayoutListener implements Preference.OnPreferenceChangeListener
{
    final SettingsActivity.SettingsFragment fragment;
    final ListPreference preference;
    final String[] values;

    ArtistAlbumLayoutListener(SettingsActivity.SettingsFragment settingsFragment, ListPreference aListPreference, String[] strings)
    {
        fragment = settingsFragment;
        preference = aListPreference;
        values = strings;
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, Object newValue)
    {
        // The new value arrives as text such as "2" and is parsed to an int; text that is not a
        // number throws NumberFormatException.
        Integer value = Integer.valueOf(newValue.toString());
        AppPrefs.instance.setArtistAlbumLayout(fragment.getActivity(), value.intValue());
        // The parsed number indexes values directly, so "2" shows values[2]; it must lie within
        // the array's bounds.
        this.preference.setSummary(values[value]);
        // Sets the shared settingsChanged flag on the fragment's outer object.
        fragment.outer.settingsChanged = true;
        return true;
    }
}
