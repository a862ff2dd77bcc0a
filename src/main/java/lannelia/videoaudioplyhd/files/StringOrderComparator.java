/*
 * Orders strings by String.compareTo, which compares character codes and so is case-sensitive.
 */
package lannelia.videoaudioplyhd.files;

import java.util.Comparator;

final class StringOrderComparator
  implements Comparator<String>
{
  @Override
  public int compare(String first, String second)
  {
    return first.compareTo(second);
  }
}
