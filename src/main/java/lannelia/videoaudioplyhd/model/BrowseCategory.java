/*
 * Kinds of browse views: media groupings, favorites, search, image albums and folders.
 */
package lannelia.videoaudioplyhd.model;

public enum BrowseCategory {
    MEDIA_ARTIST,
    MEDIA_ALBUM,
    MEDIA_GENRE,
    FAVORITE, FAVORITE_ALL,
    SEARCH_MEDIA,
    IMAGES_ALBUM, FOLDER_MUSIC, FOLDER_VIDEO, FOLDER_IMAGE, FOLDER_ALL
}
