/*
 * Orders folder groups by getTotalSize, smallest first; FolderLoader feeds each group file lengths
 * in bytes through addSize and uses this for sort setting 6.
 */
package lannelia.videoaudioplyhd.folders;

import java.util.Comparator;

import lannelia.videoaudioplyhd.model.MediaGroup;

class SizeAscComparator implements Comparator<MediaGroup>
{
    final FolderLoader loader;

    SizeAscComparator(final FolderLoader entry)
    {
        this.loader = entry;
    }

    @Override
    public int compare(MediaGroup mediaGroup, MediaGroup mediaGroup1)
    {
        return Long.valueOf(mediaGroup.getTotalSize())
                .compareTo(mediaGroup1.getTotalSize());
    }
}
