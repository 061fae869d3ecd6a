/*
 * A single instance comes from App.getPlaylistManager. RadioList fills it, AudioPlayerActivity
 * sets the position and MediaService moves it, so all three share one index. setCurrentPosition
 * accepts any int, and getCurrentItem guards against positions outside the queue.
 */
package brarivo.centra.com.brarivo.live_kirtan.manager;

import java.util.ArrayList;
import java.util.List;

import brarivo.centra.com.brarivo.live_kirtan.Samples;

/**
 * The queue of samples to play and the position of the one playing.
 */
public class PlaylistManager {
    private List<Samples.Sample> items = new ArrayList<>();
    private int currentPosition;

    public void reset() {
        items = new ArrayList<>();
        currentPosition = 0;
    }

    public void setItems(List<Samples.Sample> items) {
        // Copies the list, so later changes to the caller's list do not reach the queue.
        this.items = new ArrayList<>(items);
    }

    public List<Samples.Sample> getItems() {
        return items;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public Samples.Sample getCurrentItem() {
        // With three items, position 3 or -1 gives null, and MediaService then stops.
        return currentPosition >= 0 && currentPosition < items.size() ? items.get(currentPosition) : null;
    }

    public boolean isNextAvailable() {
        // With three items at position 2, 3 < 3 is false, so there is no next item.
        return currentPosition + 1 < items.size();
    }

    public boolean isPreviousAvailable() {
        return currentPosition > 0;
    }
}
