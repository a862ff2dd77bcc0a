/*
 * Empty package-private class with no members or behaviour.
 */
package lannelia.videoaudioplyhd.adapter;

class Placeholder {
}
