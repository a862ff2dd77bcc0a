/*
 * Background loader that groups media-store rows of one media type by the folder holding each
 * file, producing one MediaGroup per folder with its row IDs, paths and file sizes.
 * loadInBackground queries the matching content URI, fills a map keyed by parent path, converts
 * the map to a list and sorts it with the comparator chosen by AppPrefs.folderSort.
 * FolderLoaderFactory creates it, and each comparator is handed this loader.
 */
package lannelia.videoaudioplyhd.folders;

import android.content.AsyncTaskLoader;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lannelia.videoaudioplyhd.app.AppPrefs;
import lannelia.videoaudioplyhd.model.MediaGroup;
import lannelia.videoaudioplyhd.model.MediaType;

final class FolderLoader extends AsyncTaskLoader<ArrayList<MediaGroup>>
{
    /**
     * Context whose content resolver is queried; kept apart from the one given to the Loader
     * superclass, though the factory passes the same context for both.
     */
    final Context context;
    final MediaType mediaType;

    FolderLoader(Context context, Context app, MediaType val)
    {
        super(context);

        this.context = app;
        this.mediaType = val;

    }

    @Override
    public ArrayList<MediaGroup> loadInBackground()
    {
        ContentResolver contentResolver = context.getContentResolver();

        Cursor cursor;

        // Each case asks only for the row ID and file path columns; a media type with no case
        // leaves the cursor null, so the result is an empty list.
        switch (mediaType)
        {
            case MUSIC:

                String[] audioProjection = new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA};
                cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audioProjection, null, null, null);

                break;

            case VIDEO:

                String[] videoProjection = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA};
                cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoProjection, null, null, null);

                break;

            case PHOTO:

                String[] imageProjection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};

                cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection, null, null, null);

                break;

            case ALL_TYPES:

                // Files table rows are kept when the MIME type starts with video, audio or image,
                // e.g. video/mp4 matches the first pattern.
                String[] selectionArgs = new String[]{"video%", "audio%", "image%"};
                String[] fileProjection = new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA};
                String selection = "mime_type LIKE ? OR mime_type LIKE ? OR mime_type LIKE ?";

                cursor = contentResolver.query(MediaStore.Files.getContentUri("external"), fileProjection, selection, selectionArgs, null);

                break;

            default:
                cursor = null;
                break;
        }

        HashMap<String, MediaGroup> groupMap = new HashMap<>();

        if (cursor != null && cursor.moveToFirst())
        {
            do
            {
                try
                {
                    // The Images column names serve every case, since DATA and _ID are the same
                    // _data and _id columns in the audio, video, image and files tables.
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    String id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));

                    // The parent folder is the path up to its last separator, e.g.
                    // /sdcard/Music/a.mp3 gives /sdcard/Music; a path with no separator, or a null
                    // path, throws and the catch below skips that row.
                    String parentFolder = path.substring(0, path.lastIndexOf(File.separator));

                    if (groupMap.containsKey(parentFolder))
                    {
                        MediaGroup mediaGroup = groupMap.get(parentFolder);

                        mediaGroup.putSelectedId(id, path);
                        // File.length gives bytes, or 0 when the file is missing, so such a row is
                        // still recorded but adds no size.
                        mediaGroup.addSize(new File(path).length());
                    }
                    else
                    {
                        MediaGroup newGroup = new MediaGroup();

                        newGroup.putSelectedId(id, path);
                        newGroup.addSize(new File(path).length());

                        groupMap.put(parentFolder, newGroup);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
            while (cursor.moveToNext());
        }
        if (cursor != null)
        {
            cursor.close();
        }

        ArrayList<MediaGroup> mediaGroups = new ArrayList<>();

        for (Map.Entry<String, MediaGroup> entry : groupMap.entrySet())
        {
            MediaGroup mediaGroup = entry.getValue();

            mediaGroup.setMediaType(mediaType);

            String pathValue = entry.getKey();

            mediaGroup.setTitle(pathValue);
            // The title keeps the full parent path while the folder path gets only its last
            // segment, e.g. /sdcard/Music becomes Music; the name comparators sort on that
            // segment.
            mediaGroup.setFolderPath(pathValue.substring(
                    pathValue.lastIndexOf(File.separator) + 1, pathValue.length()));

            mediaGroups.add(mediaGroup);
        }

        try
        {
            // HashMap order is unspecified, so a setting outside 0 to 7 leaves the folders in no
            // set order; a comparator that throws, such as on a null folder path, is logged and
            // the list is returned without completing the sort.
            switch (AppPrefs.folderSort)
            {
                default:
                    break;

                case 0:
                    Collections.sort(mediaGroups, new NameAscComparator(this));
                    break;

                case 1:
                    Collections.sort(mediaGroups, new NameDescComparator(this));
                    break;

                case 2:
                    Collections.sort(mediaGroups, new NameLengthAscComparator(this));
                    break;
                case 3:
                    Collections.sort(mediaGroups, new NameLengthDescComparator(this));
                    break;

                case 4:
                    Collections.sort(mediaGroups, new CountAscComparator(this));
                    break;
                case 5:
                    Collections.sort(mediaGroups, new CountDescComparator(this));
                    break;

                case 6:
                    Collections.sort(mediaGroups, new SizeAscComparator(this));
                    break;
                case 7:
                    Collections.sort(mediaGroups, new SizeDescComparator(this));
                    break;
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return mediaGroups;
    }

}
