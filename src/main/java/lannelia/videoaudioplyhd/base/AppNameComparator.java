package lannelia.videoaudioplyhd.base;

import java.util.Comparator;

class AppNameComparator implements Comparator<ChooseAppActivity.AppInfo>
{
    final ChooseAppActivity.AppChooserFragment listener;

    AppNameComparator(ChooseAppActivity.AppChooserFragment appChooserFragment)
    {
        listener = appChooserFragment;
    }

    @Override
    public int compare(ChooseAppActivity.AppInfo lhs, ChooseAppActivity.AppInfo rhs)
    {
        return lhs.getLabel().compareToIgnoreCase(rhs.getLabel());
    }
}
