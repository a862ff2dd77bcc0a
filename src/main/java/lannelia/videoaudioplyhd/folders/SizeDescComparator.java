/*
 * Orders folder groups by getTotalSize, largest first; FolderLoader feeds each group file lengths
 * in bytes through addSize and uses this for sort setting 7.
 */
package lannelia.videoaudioplyhd.folders;

import java.util.Comparator;

import lannelia.videoaudioplyhd.model.MediaGroup;

class SizeDescComparator implements Comparator<MediaGroup>
{
    final FolderLoader loader;

    SizeDescComparator(final FolderLoader entry)
    {
        this.loader = entry;
    }

    @Override
    public int compare(MediaGroup mediaGroup, MediaGroup mediaGroup1)
    {
        return Long.valueOf(mediaGroup1.getTotalSize())
                .compareTo(mediaGroup.getTotalSize());
    }
}
