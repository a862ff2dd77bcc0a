/*
 * Orders folder groups by folder name, the last path segment, Z to A ignoring case, e.g. Beta
 * before alpha; FolderLoader uses it for sort setting 1.
 */
package lannelia.videoaudioplyhd.folders;

import java.util.Comparator;

import lannelia.videoaudioplyhd.model.MediaGroup;

class NameDescComparator implements Comparator<MediaGroup>
{
    final FolderLoader loader;

    NameDescComparator(final FolderLoader entry)
    {
        this.loader = entry;
    }

    @Override
    public int compare(MediaGroup mediaGroup, MediaGroup mediaGroup1)
    {
        return mediaGroup1.getFolderPath()
                .compareToIgnoreCase(mediaGroup.getFolderPath());
    }
}
