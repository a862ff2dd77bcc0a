package lannelia.videoaudioplyhd.db;

import android.content.Context;
import android.content.DialogInterface;

import lannelia.videoaudioplyhd.model.MediaType;
import lannelia.videoaudioplyhd.model.MultiSelectInfo;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final Context context;
    final String path;
    final MediaType mediaType;
    final MultiSelectInfo mediaSource;

    DeleteConfirmListener(Context context, String path, MultiSelectInfo mediaSource, MediaType mediaType){
        this.context = context;
        this.path = path;
        this.mediaSource = mediaSource;
        this.mediaType = mediaType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new Thread(new DeleteConfirmRunnable(this)).start();
    }

}
