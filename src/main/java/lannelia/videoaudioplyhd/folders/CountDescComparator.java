/*
 * Orders folder groups by getSelectedCount, largest first, e.g. 10 before 3; FolderLoader uses it
 * when the folder sort setting is 5, and equal counts keep their order because Collections.sort is
 * stable.
 */
package lannelia.videoaudioplyhd.folders;

import java.util.Comparator;

import lannelia.videoaudioplyhd.model.MediaGroup;

class CountDescComparator implements Comparator<MediaGroup>
{
    final FolderLoader loader;

    CountDescComparator(final FolderLoader entry)
    {
        this.loader = entry;
    }

    @Override
    public int compare(MediaGroup mediaGroup, MediaGroup mediaGroup1)
    {
        return Integer.valueOf(mediaGroup1.getSelectedCount())
                .compareTo(mediaGroup.getSelectedCount());
    }
}
