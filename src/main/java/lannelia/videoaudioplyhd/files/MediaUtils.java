/*
 * Static helpers for the file screens: time, size and date formatting, per-activity preferences,
 * view fades, opening files through view intents, and media-scanner refreshes. Copy, move, zip,
 * share and unzip requests are checked here and, if valid, handed to a task on a new thread. Each
 * gets a Handler created on the calling thread, so those entry points must be called from a thread
 * with a Looper, normally the UI thread. The zip and unzip tasks call back into createZip, unzip
 * and scanMediaFile. The scan paths end by broadcasting a folder refresh and may start
 * SetupService.
 */
package lannelia.videoaudioplyhd.files;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.db.PlaylistStore;
import lannelia.videoaudioplyhd.model.MediaItem;
import lannelia.videoaudioplyhd.service.SetupService;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FilenameUtils;

public class MediaUtils {

    /**
     * getPreferences uses a file named after the activity's class, so a value is shared only with
     * calls made through the same activity class.
     */
    public static int getIntPref(Activity activity, String key, int defaultValue) {
        SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
        int result = prefs.getInt(key, defaultValue);

        return result;
    }

    private static Intent buildViewIntent(Context context, File file) {
        Uri fileURI = Uri.fromFile(file);

        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(fileURI, URLConnection.guessContentTypeFromName(fileURI.toString()));

        return intent;
    }

    /**
     * Splits seconds into minutes and zero-padded seconds, with no hour field. For example, 125
     * gives "2:05" and 3725 gives "62:05".
     */
    public static String formatMinSec(int totalSecs) {
        int minutes = totalSecs / 60;
        int seconds = totalSecs % 60;

        String out = "";

        out += minutes + ":";

        if (seconds < 10) {
            out += "0" + seconds;
        } else {
            out += seconds;
        }

        return out;
    }

    /**
     * Picks the largest 1024-based unit not above the size, using log base 1024. For example, 1536
     * gives exp 1, letter K and 1536/1024 = 1.5, so "1.5 KB". Sizes under 1024 stay in bytes, such
     * as "512 B".
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        int exp = (int) (Math.log(size) / Math.log(1024));
        String pre = "" + "KMGTPE".charAt(exp - 1);
        // String.format uses the default locale, so the decimal separator may be a comma.
        return String.format("%.1f %sB", size / Math.pow(1024, exp), pre);
    }

    /**
     * Takes Unix seconds, not milliseconds. The multiplication is done in long, so large values do
     * not overflow int.
     */
    public static String formatDate(long seconds, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        return formatter.format(new Date(seconds * 1000));
    }

    public static String getStringPref(Activity activity, String key, String defaultValue) {
        SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
        String result = prefs.getString(key, defaultValue);

        return result;
    }

    public static String stripSlashes(String original) {
        // replaceAll treats its first argument as a regex; a lone slash matches literally, so
        // every slash is removed.
        return original.replaceAll("/", "");
    }

    /**
     * Draws a one-pixel shadow in the given color, offset down and to the right. The view is
     * switched to a software layer first.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void setTextShadow(int color, TextView textview) {
        textview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        textview.setShadowLayer(1f, 1f, 1f, color);
    }

    /**
     * Starts this package's launch activity with CLEAR_TOP, so if that activity is already in the
     * task, the ones above it are finished. Fade animations replace the default transition, and
     * the current activity is not finished here.
     */
    public static void restartApp(Activity activity) {
        Intent mStartActivity = activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(mStartActivity);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * An empty destination or an empty list is rejected with a toast. Otherwise copying runs on a
     * new thread, and the Handler made here lets the task post back to the calling thread.
     */
    public static void copyFiles(final Activity activity, final String dstDir, final ArrayList<String> files) {
        if (TextUtils.isEmpty(dstDir) || files == null || files.isEmpty()) {
            Toast.makeText(activity, R.string.cannot_copy_files, Toast.LENGTH_SHORT).show();
        } else {
            final Handler handler = new Handler();
            final File folder = new File(dstDir);
            final Thread copyThread = new Thread(new CopyTask(files, folder, handler, activity, dstDir));
            copyThread.start();
        }
    }

    /**
     * Uses the same checks as copyFiles. The archive name is passed without an extension, because
     * ZipTask appends ".zip" itself.
     */
    public static void zipFiles(Activity activity, String destFolder, ArrayList<String> files, String zipName) {
        if (TextUtils.isEmpty(destFolder) || files == null || files.isEmpty()) {

            Toast.makeText(activity, R.string.cannot_zip_files, Toast.LENGTH_SHORT).show();
        } else {
            final Handler handler = new Handler();
            final Thread zipTread = new Thread(new ZipTask(files, destFolder, zipName, handler, activity));
            zipTread.start();
        }
    }

    /**
     * Always writes into a "Share Zip" folder at the external storage root, creating it first if
     * it is missing, before ShareZipTask runs on a new thread.
     */
    public static void shareZip(Activity activity, ArrayList<String> files, String zipName) {
        if (files == null || files.isEmpty()) {
            Toast.makeText(activity, R.string.cannot_zip_files, Toast.LENGTH_SHORT).show();
        } else {
            String destFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Share Zip";
            final Handler handler = new Handler();
            final File file = new File(destFolder);
            if (!file.exists()) {
                file.mkdirs();
            }
            final Thread shareZipThread = new Thread(new ShareZipTask(files, destFolder, zipName, handler, activity));
            shareZipThread.start();
        }
    }

    /**
     * duration is in milliseconds.
     */
    public static void vibrate(Context context, int duration) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(duration);
    }

    /**
     * Uses the edit text's window token, so the view must be attached to a window for the keyboard
     * to be dismissed.
     */
    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Missing files and unreadable files get different toasts. Readable files go to launchFile,
     * which handles zip archives itself and sends everything else to a viewer app.
     */
    public static void openFile(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            Toast.makeText(context, R.string.msg_file_not_found, Toast.LENGTH_SHORT).show();
            return;
        }

        Toast toast;
        File file = new File(filePath);
        if (!file.exists()) {
            toast = Toast.makeText(context, R.string.msg_file_not_found, Toast.LENGTH_SHORT);
        } else if (file.canRead()) {
            Intent intent = buildViewIntent(context, file);
            launchFile(context, filePath, intent);
            return;
        } else {
            toast = Toast.makeText(context, R.string.msg_cannot_open_file, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * Archives are detected only by a lowercase or all-uppercase .zip suffix, so a name like
     * "a.Zip" falls through to the viewer intent. For an archive, a FolderPicker opens at the root
     * with an UnzipFolderListener for this path.
     */
    private static void launchFile(Context context, String filePath, Intent intent) {
        if (filePath.endsWith(".zip") || filePath.endsWith(".ZIP")) {
            Toast.makeText(context, R.string.unzip_archive, Toast.LENGTH_SHORT).show();
            FolderPicker picker = new FolderPicker(context, new UnzipFolderListener(context, filePath));
            picker.openRoot();
        } else if (canHandleIntent(context, intent)) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, R.string.msg_no_app_to_launch_file, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks both paths, and that the archive exists and is readable, before starting UnzipTask on
     * a new thread. The target folder need not exist yet, since unzip creates it.
     */
    public static void unzipFiles(Context context, String targetDir, String filePath) {
        if (TextUtils.isEmpty(targetDir) || TextUtils.isEmpty(filePath)) {
            Toast.makeText(context, R.string.cannot_unzip_files, Toast.LENGTH_SHORT).show();
            return;
        }

        File zipFile = new File(filePath);
        if (!zipFile.exists() || !zipFile.canRead()) {
            Toast.makeText(context, R.string.cannot_unzip_files, Toast.LENGTH_SHORT).show();
            return;
        }

        final Handler handler = new Handler();
        final Thread unzipTread = new Thread(new UnzipTask(filePath, targetDir, handler, context));
        unzipTread.start();
    }

    /**
     * Applies the same existence and readability checks and the same launch path as openFile.
     */
    public static void openFileChecked(Context context, String filePath, String mimeType, String authAppName) {
        if (TextUtils.isEmpty(filePath)) {
            Toast.makeText(context, R.string.msg_file_not_found, Toast.LENGTH_SHORT).show();
            return;
        }

        Toast toast;
        File file = new File(filePath);

        if (!file.exists()) {
            toast = Toast.makeText(context, R.string.msg_file_not_found, Toast.LENGTH_SHORT);
        } else if (file.canRead()) {
            Intent intent = buildViewIntent(context, file);
            launchFile(context, filePath, intent);
            return;
        } else {
            toast = Toast.makeText(context, R.string.msg_cannot_open_file, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * Before Honeycomb, a view animation with fill-after keeps the final alpha. Later versions
     * animate the alpha property from its current value to 1 over 300 ms. The view is made visible
     * at once, so the fade plays while it is shown.
     */
    public static void fadeIn(View view) {
        if (view == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            Animation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setDuration(300);
            fadeIn.setFillAfter(true);
            view.startAnimation(fadeIn);
        } else {
            ObjectAnimator.ofFloat(view, "alpha", 1f)
                    .setDuration(300)
                    .start();
        }

        view.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true when at least one installed activity resolves the intent. Flags 0 apply no
     * extra filtering, such as default-only matching.
     */
    public static boolean canHandleIntent(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        return list.size() > 0;
    }

    /**
     * Each path becomes one entry named by the text after its last slash, so "/sdcard/a/song.mp3"
     * is stored as "song.mp3". Two inputs with the same file name make putNextEntry throw
     * ZipException for a duplicate entry. Any read or write failure propagates as an IOException;
     * if the method returns, the result is true.
     */
    public static boolean createZip(String zipName, ArrayList<String> files, String zipFilePath) throws IOException {
        BufferedInputStream origin;
        FileOutputStream dest = new FileOutputStream(zipFilePath);
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));
        int BUFFER = 8192;
        byte[] data = new byte[BUFFER];
        for (int i = 0; i < files.size(); i++) {
            String file = files.get(i);
            FileInputStream fi = new FileInputStream(file);
            origin = new BufferedInputStream(fi, BUFFER);
            String fileName = file.substring(file.lastIndexOf("/") + 1);
            ZipEntry entry = new ZipEntry(fileName);
            out.putNextEntry(entry);
            int count;
            while ((count = origin.read(data, 0, BUFFER)) != -1) {
                out.write(data, 0, count);
            }
            origin.close();
        }

        // Closing the zip stream writes the central directory and closes the file stream under it;
        // without this the archive cannot be read.
        out.close();

        return true;
    }

    /**
     * The long is cast to int first. An hour field is added only when hours are non-zero, and
     * minutes and seconds are always padded to two digits: 65 gives "01:05" and 3725 gives
     * "1:02:05".
     */
    public static String formatDuration(long seconds) {
        StringBuilder sb = new StringBuilder();
        int totalSecs = (int) seconds;
        int hour = totalSecs / 3600;
        int min = (totalSecs - hour * 3600) / 60;
        int sec = totalSecs - hour * 3600 - min * 60;
        if (hour > 0) {
            sb.append(String.valueOf(hour));
            sb.append(":");
        }
        sb.append(min < 10 ? "0" + min : "" + min);
        sb.append(":");
        sb.append(sec < 10 ? "0" + sec : "" + sec);

        return sb.toString();
    }

    /**
     * Wraps the text and a trailing colon in HTML bold tags, so "Size" becomes "<b>Size: </b>".
     */
    public static String boldLabel(String string) {
        return "<b>" + string + ": " + "</b>";
    }

    /**
     * commit writes synchronously on the calling thread, so the value is on disk when this
     * returns. The boolean result of commit is ignored.
     */
    public static void putIntPref(Activity activity, String key, int value) {
        SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);

        prefs.edit().putInt(key, value).commit();
    }

    public static void putStringPref(Activity activity, String key, String value) {
        SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);

        prefs.edit().putString(key, value).commit();
    }

    /**
     * Each source and destination pair is handed to MoveTask as given. The same empty checks as
     * copyFiles apply.
     */
    public static void moveFiles(final Activity activity, final String dstDir, final ArrayList<Pair<String, String>> files) {
        if (TextUtils.isEmpty(dstDir) || files == null || files.isEmpty()) {
            Toast.makeText(activity, R.string.cannot_move_files, Toast.LENGTH_SHORT).show();
        } else {
            final Handler handler = new Handler();
            final File folder = new File(dstDir);
            final Thread moveThread = new Thread(new MoveTask(files, activity, folder, handler, dstDir));
            moveThread.start();
        }
    }

    /**
     * From KitKat on, the path is scanned with MediaScannerConnection, and FavoriteScanListener
     * finishes the work when the scan completes. Earlier versions broadcast ACTION_MEDIA_MOUNTED
     * for the path and block the calling thread for 10 seconds. They then run the same folder
     * refresh, favorite relinking and SetupService start inline.
     */
    static void scanFolder(Activity activity, String path, HashMap<MediaItem, File> favorites) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(activity, new String[]{path}, null, new FavoriteScanListener(activity, favorites));
        } else {
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + path)));
            try {
                // This path has no completion callback, so the steps below run after a fixed
                // 10-second wait.
                Thread.sleep(10 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FOLDERS").setAction("lannelia.videoaudioplyhd.ACTION_UPDATE_FOLDERS"));
            if (favorites != null && !favorites.isEmpty()) {
                updateFavorites(activity, favorites);
            }
            activity.startService(new Intent(activity, SetupService.class));
        }
    }

    /**
     * Relinks each favorite media item to its file's absolute path in PlaylistStore. A failing
     * entry is logged and skipped so the rest still run, and the favorite-refresh broadcast is
     * sent afterwards in every case.
     */
    @SuppressWarnings("unchecked")
    static void updateFavorites(Activity activity, HashMap<MediaItem, File> favorites) {
        Iterator it = favorites.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<MediaItem, File> entry = (Map.Entry<MediaItem, File>) it.next();
            try {
                PlaylistStore.linkTrackByPath(activity, entry.getKey(), "" + entry.getValue().getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE"));
    }

    /**
     * Does nothing when the name is empty or the package has no launcher activity.
     */
    public static void launchPackage(Context context, String launcherName) {
        if (!TextUtils.isEmpty(launcherName)) {
            final Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(launcherName);
            if (launchIntent != null) {
                context.startActivity(launchIntent);
            }
        }
    }

    /**
     * Mirrors fadeIn, but visibility is set to GONE at once rather than after the 300 ms fade.
     */
    public static void fadeOut(View view) {
        if (view == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            Animation fadeOut = new AlphaAnimation(1, 0);
            fadeOut.setDuration(300);
            fadeOut.setFillAfter(true);
            view.startAnimation(fadeOut);
        } else {
            ObjectAnimator.ofFloat(view, "alpha", 0f)
                    .setDuration(300)
                    .start();
        }

        view.setVisibility(View.GONE);
    }

    public static boolean getBoolPref(Activity activity, String key, boolean defaultValue) {
        SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
        boolean result = prefs.getBoolean(key, defaultValue);

        return result;
    }

    /**
     * Creates the target folder if needed, then streams each entry into it and creates parent
     * folders on demand. Failures inside the loop are printed and reported as false. Only opening
     * the archive or closing the stream throws an IOException to the caller.
     */
    static boolean unzip(String zipFilePath, String extractPath) throws IOException {
        File outputDir = new File(extractPath);
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }

        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(new File(zipFilePath))));

        try {
            ZipEntry ze;
            byte[] buffer = new byte[8192];
            // Canonical paths resolve ".." and symlinks. An entry named "../x" under /sdcard/out
            // therefore resolves to /sdcard/x and fails the check below.
            String outputDirPath = outputDir.getCanonicalPath();
            while ((ze = zis.getNextEntry()) != null) {
                File file = new File(outputDir, ze.getName());
                // Skip entries that would be written outside the target directory
                String filePath = file.getCanonicalPath();
                // The separator is appended so that a sibling such as /sdcard/output/x does not
                // pass as inside /sdcard/out. An entry that names the folder itself is allowed.
                if (!filePath.equals(outputDirPath) && !filePath.startsWith(outputDirPath + File.separator)) {
                    continue;
                }
                File dir = ze.isDirectory() ? file : file.getParentFile();
                // mkdirs returns false when the folder already exists, so isDirectory is checked
                // first.
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
                }
                if (ze.isDirectory()) {
                    continue;
                }
                FileOutputStream fout = new FileOutputStream(file);
                try {
                    int count;
                    // zis.read returns -1 at the end of the current entry, not the whole archive,
                    // so each file receives only its own bytes.
                    while ((count = zis.read(buffer)) != -1) {
                        fout.write(buffer, 0, count);
                    }
                } finally {
                    fout.close();
                }
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            zis.close();
        }

        return false;
    }

    /**
     * "Title" becomes "<b>Title </b>", with a space before the closing tag.
     */
    public static String boldText(String original) {
        return "<b>" + original + " " + "</b>";
    }

    public static void putBoolPref(Activity activity, String key, boolean value) {
        SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);

        prefs.edit().putBoolean(key, value).commit();
    }

    /**
     * Returns everything before the last slash: "/a/b.mp3" gives "/a" and "/x" gives an empty
     * string. A path with no slash makes substring throw, and that exception is turned into an
     * empty string.
     */
    public static String parentDirectory(String path) {
        if (!TextUtils.isEmpty(path)) {
            try {
                return path.substring(0, path.lastIndexOf("/"));
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    /**
     * Follows the same two paths as scanFolder, without favorites. KitKat and later use
     * FolderScanListener. Older versions wait 10 seconds on the calling thread, then start
     * SetupService when isSetup is set, before broadcasting the folder refresh.
     */
    static void scanMediaFile(Activity activity, String path, boolean isSetup) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(activity, new String[]{path}, null, new FolderScanListener(activity, isSetup));
        } else {
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + path)));
            try {
                Thread.sleep(10 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (isSetup) {
                activity.startService(new Intent(activity, SetupService.class));
            }
            // Only the action set by setAction is broadcast.
            activity.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FOLDERS").setAction("lannelia.videoaudioplyhd.ACTION_UPDATE_FOLDERS"));
        }
    }

    /**
     * Returns the text after the last dot. With no dot, lastIndexOf gives -1 and the whole string
     * comes back, so "song" yields "song". A dot in a folder name counts too: "/a.b/song" gives
     * "b/song".
     */
    public static String getFileExtension(String hitPath) {
        if (!TextUtils.isEmpty(hitPath)) {
            try {
                return hitPath.substring(hitPath.lastIndexOf(".") + 1, hitPath.length());
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    /**
     * FilenameUtils.getBaseName drops the folder and the last extension, so "/a/song.mp3" gives
     * "song".
     */
    public static String getFileNameWithoutExtension(String hitPath) {
        if (!TextUtils.isEmpty(hitPath)) {
            try {
                return FilenameUtils.getBaseName(hitPath);
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    /**
     * Empty input becomes "00:00", and strings that already contain a colon pass through
     * unchanged. Other text is read as whole seconds, so "125" gives "2:05". Text that is not an
     * integer is returned as given.
     */
    public static String formatTimeString(String mTimeString) {
        if (TextUtils.isEmpty(mTimeString)) {
            return "00:00";
        }
        if (mTimeString.contains(":")) {
            return mTimeString;
        }

        try {
            int totalSecs = Integer.valueOf(mTimeString);
            int minutes = totalSecs / 60;
            int seconds = totalSecs % 60;

            String out = "";

            out += minutes + ":";

            if (seconds < 10) {
                out += "0" + seconds;
            } else {
                out += seconds;
            }

            return out;
        } catch (Exception e) {

        }
        return mTimeString;
    }
}
