/*
 * Orders folder groups by the character length of their folder name, shortest first, e.g. DCIM (4)
 * before Music (5); FolderLoader uses it for sort setting 2, and equal lengths keep their order.
 */
package lannelia.videoaudioplyhd.folders;

import java.util.Comparator;

import lannelia.videoaudioplyhd.model.MediaGroup;

class NameLengthAscComparator implements Comparator<MediaGroup>
{
    final FolderLoader loader;

    NameLengthAscComparator(final FolderLoader entry)
    {
        this.loader = entry;
    }

    @Override
    public int compare(MediaGroup mediaGroup, MediaGroup mediaGroup1)
    {
        return Integer.valueOf(mediaGroup.getFolderPath().length())
                .compareTo(mediaGroup1.getFolderPath().length());
    }
}
