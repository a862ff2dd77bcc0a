/*
 * Orders folder groups by folder name, the last path segment, A to Z ignoring case, e.g. alpha
 * before Beta; FolderLoader uses it for sort setting 0.
 */
package lannelia.videoaudioplyhd.folders;

import java.util.Comparator;

import lannelia.videoaudioplyhd.model.MediaGroup;

class NameAscComparator implements Comparator<MediaGroup>
{
    final FolderLoader loader;

    NameAscComparator(final FolderLoader entry)
    {
        this.loader = entry;
    }

    @Override
    public int compare(MediaGroup mediaGroup, MediaGroup mediaGroup1)
    {
        return mediaGroup.getFolderPath()
                .compareToIgnoreCase(mediaGroup1.getFolderPath());
    }
}
