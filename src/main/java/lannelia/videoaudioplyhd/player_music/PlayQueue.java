/*
 * Holds the ordered track list and the index of the current track. MusicPlayer moves through it
 * with the package-private step methods, which wrap around or shuffle without reordering the list.
 */
package lannelia.videoaudioplyhd.player_music;

import lannelia.videoaudioplyhd.model.MediaItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PlayQueue {

    private final List<MediaItem> items = new ArrayList<MediaItem>();
    private final Random random = new Random();
    private int position;

    public void addTracks(List<MediaItem> tracks) {
        items.addAll(tracks);
    }

    public MediaItem getCurrentItem() {
        // Returns null when the position is at or past the end, as on an empty queue.
        return position < items.size() ? items.get(position) : null;
    }

    // index of the current item in getItems()
    public int getPosition() {
        return position;
    }

    public List<MediaItem> getItems() {
        return items;
    }

    void setPosition(int position) {
        this.position = position;
    }

    // shuffle picks an index, so the list keeps its order
    boolean moveToNext(boolean shuffle, boolean wrap) {
        if (items.isEmpty()) return false;
        if (shuffle) {
            // Adds 1 plus a random value from 0 to size-2, so with two or more tracks shuffle
            // never stays on the current one. For example, size 5, position 2 and a draw of 3 give
            // (2+1+3)%5 = 1. With one track the position stays 0.
            position = (position + 1 + random.nextInt(Math.max(items.size() - 1, 1))) % items.size();
        } else if (position + 1 < items.size()) {
            position++;
        } else if (wrap) {
            position = 0;
        } else {
            return false;
        }
        return true;
    }

    boolean moveToPrevious() {
        if (items.isEmpty()) return false;
        // Steps back one, wrapping from 0 to the last index; with four tracks, 0 becomes 3.
        position = (position == 0 ? items.size() : position) - 1;
        return true;
    }
}
