/*
 * Loads album cover art from the Android media store, scales it to a requested size, and maps
 * artist and album names to JPEG files under the app cache directory. getArtwork opens the art
 * through the content resolver and first reads only the image bounds. It then picks a power-of-two
 * sample size, decodes, and stretches the result to the exact request. init must run before
 * getCacheUri or saveBitmap so that cacheDir points at the app cache folder. Every getArtwork call
 * reuses one static decode options object.
 */
package lannelia.videoaudioplyhd.files;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import lannelia.videoaudioplyhd.app.MyApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AlbumArtCache
{
  /**
   * Created once, by the first call to init.
   */
  private static Object lock;

  /**
   * Absolute cache folder set by init; getCacheUri and saveBitmap build file paths from it.
   */
  public static String cacheDir = "";
  private static final Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");
  /**
   * Shared by all getArtwork calls; each call sets inJustDecodeBounds and inSampleSize before it
   * decodes.
   */
  private static final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

  public static Bitmap getArtwork(Context context, long albumId, int width, int height)
  {
      Log.d("|||", "getArtwork  " + width + " " + height);
      // The requested width drops by one before sizing, so a 200 by 200 request yields a 199 by
      // 200 bitmap.
      width--;
      ContentResolver resolver = context.getContentResolver();
      // The album id is appended as the last path segment of the albumart content URI.
      Uri uri = ContentUris.withAppendedId(albumArtUri, albumId);
      if (uri != null)
      {
          ParcelFileDescriptor descriptor = null;
          Bitmap bitmap;
          try
          {
              // A missing art entry throws FileNotFoundException, and the catch below returns
              // null.
              descriptor = resolver.openFileDescriptor(uri, "r");
              // The bounds-only pass fills outWidth and outHeight without allocating pixels.
              decodeOptions.inJustDecodeBounds = true;
              BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, decodeOptions);
              int inSimpleSize = 1;
              // Example: a 1000 by 800 source asked for 200 by 200 (width 199 after the decrement)
              // starts at 500 by 400. One loop step gives 250 by 200 and sample 2, and the loop
              // stops because 200 is not above 200. The decode then gives 500 by 400.
              int outWidth = decodeOptions.outWidth >> 1;
              int outHeight = decodeOptions.outHeight >> 1;
              // double the sample size while the halved image still exceeds the requested size
              while ((outWidth > width) && (outHeight > height))
              {
                  outWidth >>= 1;
                  outHeight >>= 1;
                  inSimpleSize <<= 1;
              }
              decodeOptions.inSampleSize = inSimpleSize;
              decodeOptions.inJustDecodeBounds = false;
              bitmap = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, decodeOptions);
              // After the full decode, outWidth and outHeight hold the decoded size, and any
              // mismatch is stretched to the exact request without keeping the aspect ratio.
              if (bitmap != null && (decodeOptions.outWidth != width || decodeOptions.outHeight != height))
              {
                  Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
                  // createScaledBitmap can return the same object when no scaling is needed, so
                  // the source is recycled only when a new bitmap was made.
                  if (scaled != bitmap)
                  {
                      bitmap.recycle();
                  }
                  bitmap = scaled;
              }
          }
          catch (FileNotFoundException e)
          {
              return null;
          }
          finally
          {
              // Runs on every path, including the early null return, so the descriptor is closed
              // each time.
              if (descriptor != null)
              {
                  try
                  {
                      descriptor.close();
                  }
                  catch (IOException ignored) {}
              }
          }
          return bitmap;
      }
      return null;
  }

  public static String getCacheDir()
  {
    return cacheDir;
  }

  public static String toCacheFileName(String url)
  {
    // replaceAll takes a regex, which is why "?" is escaped; for example "a/b?c" becomes
    // "a.b_c.dat".
    url = url.replaceAll("/", ".");
    return url.replaceAll("\\?", "_") + ".dat";
  }
  
  public static String getCacheUri(String artist, String album)
  {
    return "file:///" + getCacheDir() + File.separator + toCacheFileName(artist + "_" + album);
  }

  public static void saveBitmap(Bitmap loadedImage, String url)
  {
      if (loadedImage!=null) {
          FileOutputStream fos = null;
          // Uses the same name mapping as getCacheUri, so a saved image can be found again by that
          // URI.
          url = toCacheFileName(url);
          String sdCardDir = getCacheDir();
          File f = new File(sdCardDir + File.separator + url);
          Log.i("saveBmpToSd", "" + f.getAbsolutePath());
          try {
              // An existing file is kept and overwritten by the stream; any failure is printed and
              // swallowed, and a null image writes nothing.
              f.createNewFile();
              fos = new FileOutputStream(f);
              // JPEG at quality 100, so transparency is not kept.
              loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
              fos.flush();
              fos.close();
          } catch (Exception e) {
              e.printStackTrace();
          }
      }
  }

  public static void init(MyApp myApp)
  {
      Log.i("cach init", "");
    // The path is reset on every call.
    cacheDir = myApp.getCacheDir().getAbsolutePath();
      if(lock==null)
        lock = new Object();
  }
}
