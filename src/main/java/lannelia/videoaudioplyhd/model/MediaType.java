/*
 * Kinds of media, plus one value covering all of them.
 */
package lannelia.videoaudioplyhd.model;

public enum MediaType {
    MUSIC, VIDEO, PHOTO, ALL_TYPES
}
