/*
 * Orders folder groups by the character length of their folder name, longest first, e.g. Music (5)
 * before DCIM (4); FolderLoader uses it for sort setting 3, and equal lengths keep their order.
 */
package lannelia.videoaudioplyhd.folders;

import java.util.Comparator;

import lannelia.videoaudioplyhd.model.MediaGroup;

class NameLengthDescComparator implements Comparator<MediaGroup>
{
    final FolderLoader loader;

    NameLengthDescComparator(final FolderLoader entry)
    {
        this.loader = entry;
    }

    @Override
    public int compare(MediaGroup mediaGroup, MediaGroup mediaGroup1)
    {
        return Integer.valueOf(mediaGroup1.getFolderPath().length())
                .compareTo(mediaGroup.getFolderPath().length());
    }
}
