/*
 * Deletes a multi-selection of media from the device MediaStore and removes their files from
 * storage. It joins the selected ids into a SQL IN clause and drops the matching favorite rows
 * when the source is a favorites list. It then picks the MediaStore collection for the media type
 * and deletes through the content resolver. Files are removed by path and a folder refresh is
 * broadcast only when at least one row was deleted. Any exception is printed and swallowed, so
 * callers get no failure signal.
 */
package lannelia.videoaudioplyhd.db;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import lannelia.videoaudioplyhd.model.MediaType;
import lannelia.videoaudioplyhd.model.MultiSelectInfo;

import java.util.HashMap;

final class MediaRemoveTask implements Runnable{

    final MultiSelectInfo mediaSource;
    final Context context;

    MediaRemoveTask(MultiSelectInfo mediaSource, Context context){
        this.mediaSource = mediaSource;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            MediaType mediaType = mediaSource.getMediaType();
            HashMap<String,String> selectedIds = mediaSource.getSelectedIds();
            StringBuilder builder=new StringBuilder();
            int index=0;
            int count=selectedIds.size();
            // Keys are media ids and values are file paths; for example, keys 5 and 9 give "5,9"
            // and a where clause of "_id IN (5,9)". An empty map gives an empty id string.
            for(String s:selectedIds.keySet()){
                index+=1;
                builder.append(s);
                if(index!=count){
                    builder.append(",");
                }
            }
            String ids=builder.toString();
            Log.i("removeMedia",ids);
            String where= "_id IN ("+ids+")";
            Uri mediaUri = null;
            boolean removeFavorite=mediaSource.isFavorite();
            if(removeFavorite){
                PlaylistStore.removeFavoriteBatch(context,ids, mediaSource.getPlaylistName(), mediaType.name());
            }
            // ALL_TYPES uses the generic external files table, so ids of any media kind can match.
            switch (mediaType) {
                case MUSIC:
                    mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    break;
                case VIDEO:
                    mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    break;
                case PHOTO:
                    mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    break;
                case ALL_TYPES:
                    mediaUri = MediaStore.Files.getContentUri("external");
                    break;
            }
            // Returns the number of MediaStore rows removed; zero skips the file deletion and the
            // broadcast below.
            int deleted= context.getContentResolver().delete(mediaUri,where,null);
            if(deleted>0){
                // Paths come from the map values, so every selected entry's file is deleted, not
                // only the entries whose rows were counted as deleted.
                for(String path:selectedIds.values()){
                    PlaylistStore.deleteFile(path);
                }
                if(removeFavorite){
                    PlaylistStore.removeFavoriteBatch(context,ids,mediaSource.getPlaylistName(),mediaType.name());
                }
                // setAction replaces the action passed to the constructor, so receivers must
                // filter on lannelia.videoaudioplyhd.ACTION_UPDATE_FOLDERS.
                Intent refreshIntent = new Intent("ACTION_UPDATE_MAIN_FOLDERS").setAction("lannelia.videoaudioplyhd.ACTION_UPDATE_FOLDERS");
                context.sendBroadcast(refreshIntent);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
