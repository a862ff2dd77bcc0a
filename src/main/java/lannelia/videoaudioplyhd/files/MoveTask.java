/*
 * Moves files, given as (track id, path) pairs, into one folder. Along the way it collects the
 * library items whose moved file can be found at the destination, and the folders the files left.
 * After the loop it posts a summary toast. If anything moved, it scans the destination with those
 * items and then rescans each source folder.
 */
package lannelia.videoaudioplyhd.files;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import lannelia.videoaudioplyhd.db.PlaylistStore;
import lannelia.videoaudioplyhd.model.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.commons.io.FileUtils;

final class MoveTask implements Runnable {
    final ArrayList pairs;
    final Activity activity;
    final File destFolder;
    final Handler handler;
    final String destPath;
    int fileCount = 0;

    MoveTask(ArrayList pairs, Activity activity, File destFolder, Handler handler, String destPath) {
        this.pairs = pairs;
        this.activity = activity;
        this.destFolder = destFolder;
        this.handler = handler;
        this.destPath = destPath;
    }

    @Override
    public void run() {

        HashMap<MediaItem, File> filesToScan = new HashMap<>();
        HashSet<String> sourceFolders = new HashSet<>();

        for (Object pair : pairs) {
            // Prefixing with "" turns a null half of the pair into the text "null" instead of a
            // null reference.
            String trackId = "" + ((String) ((Pair)pair).first);
            String filePath = "" + ((String) ((Pair)pair).second);
            try {
                File file = new File(filePath);
                // The lookup happens before the move, so an exception here skips both the move and
                // the count for this pair.
                MediaItem item = PlaylistStore.getTrack(activity, trackId);
                FileUtils.moveFileToDirectory(file, destFolder, false);
                // A folder is added only after a file has actually left it, and the set keeps each
                // folder once however many files came from it.
                sourceFolders.add(file.getParent());

                if (item != null) {
                    // The expected name is rebuilt from the source path's base name and extension;
                    // the item is queued for scanning only if that file exists at the destination.
                    File check = new File(destFolder, MediaUtils.getFileNameWithoutExtension(filePath)
                            + "." + MediaUtils.getFileExtension(filePath));
                    if (check.exists()) {
                        filesToScan.put(item, check);
                    }
                }
                fileCount++;
            } catch (Exception e) {
                e.printStackTrace();
                if (!TextUtils.isEmpty(e.getLocalizedMessage())) {
                    handler.post(new MoveErrorToast(this, e));
                }
            }
        }

        handler.post(new MoveDoneToast(this));
        if (fileCount > 0) {
            MediaUtils.scanFolder(activity, destPath, filesToScan);
            for (String folder : sourceFolders) {
                MediaUtils.scanMediaFile(activity, folder, false);
            }
        }
    }
}
