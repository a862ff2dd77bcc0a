/*
 * Public entry point for building the package-private folder loader; the one context serves both
 * as the loader's context and as the one it queries.
 */
package lannelia.videoaudioplyhd.folders;

import android.content.Context;
import android.content.Loader;

import java.util.ArrayList;

import lannelia.videoaudioplyhd.model.MediaGroup;
import lannelia.videoaudioplyhd.model.MediaType;

public class FolderLoaderFactory
{
    public static Loader<ArrayList<MediaGroup>> createLoader(
            Context context,
            MediaType mediaType)
    {
        return new FolderLoader(context, context, mediaType);
    }
}
