/*
 * Declares an empty package-private class that has no members.
 */
package lannelia.videoaudioplyhd.adapter;

class EmptyMarker {
}
