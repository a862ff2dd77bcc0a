/*
 * Orders folder groups by getSelectedCount, smallest first, e.g. 3 before 10; FolderLoader uses it
 * when the folder sort setting is 4, and equal counts keep their order because Collections.sort is
 * stable.
 */
package lannelia.videoaudioplyhd.folders;

import java.util.Comparator;

import lannelia.videoaudioplyhd.model.MediaGroup;

class CountAscComparator implements Comparator<MediaGroup>
{
    final FolderLoader loader;

    CountAscComparator(final FolderLoader entry)
    {
        this.loader = entry;
    }

    @Override
    public int compare(MediaGroup mediaGroup, MediaGroup mediaGroup1)
    {
        return Integer.valueOf(mediaGroup.getSelectedCount())
                .compareTo(mediaGroup1.getSelectedCount());
    }
}
