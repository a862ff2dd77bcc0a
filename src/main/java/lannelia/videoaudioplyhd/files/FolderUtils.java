/*
 * File-system helpers for the folder picker: one creates a single directory, the other lists a
 * directory's subfolder names in sorted order.
 */
package lannelia.videoaudioplyhd.files;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FolderUtils
{
  public static boolean createDirectory(String path)
  {
    File folder = new File(path);
    if (!folder.exists()) {
      // mkdir creates only the last level, so it returns false when the parent is missing; an
      // existing path also returns false.
      return folder.mkdir();
    }
    return false;
  }
  
  public static List<String> listSubfolders(String path)
  {
    ArrayList folderNames = new ArrayList();
    try
    {
      File folder = new File(path);
      if ((!folder.exists()) || (!folder.isDirectory()))
      {
        // A missing path or a regular file gives an empty list, not null.
        return folderNames;
      }
      // listFiles can return null for an unreadable folder; the exception that follows is caught
      // and whatever names were gathered are kept.
      for (File child : folder.listFiles())
      {
        if (child.isDirectory()) {
          folderNames.add(child.getName());
        }
      }
    }
    catch (Exception e) {}
    // Case-sensitive order, so "Music" sorts before "alarms".
    Collections.sort(folderNames, new StringOrderComparator());
    return folderNames;
  }
}
