/*
 * Orders app entries alphabetically by label, ignoring case, for the app chooser fragment passed
 * in.
 */
package lannelia.videoaudioplyhd.base;

import java.util.Comparator;

class AppNameComparator implements Comparator<ChooseAppActivity.AppInfo>
{
    final ChooseAppActivity.AppChooserFragment fragment;

    AppNameComparator(ChooseAppActivity.AppChooserFragment appChooserFragment)
    {
        fragment = appChooserFragment;
    }

    @Override
    public int compare(ChooseAppActivity.AppInfo lhs, ChooseAppActivity.AppInfo rhs)
    {
        // Labels differing only in case, such as "Maps" and "maps", compare as equal and return 0.
        return lhs.getLabel().compareToIgnoreCase(rhs.getLabel());
    }
}
