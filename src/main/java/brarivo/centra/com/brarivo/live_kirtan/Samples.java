/*
 * provideMeAudioSamples replaces the queue in the App-wide PlaylistManager with a copy of the
 * given list and leaves the current position as it was. Each Sample pairs a title with a stream
 * url and an artwork url, and none of them can change after construction.
 */
package brarivo.centra.com.brarivo.live_kirtan;

import java.util.List;

import brarivo.centra.com.brarivo.App;

/**
 * The audio items that screens hand to the shared player.
 */
public class Samples {

    public static void provideMeAudioSamples(List<Sample> samples) {
        // Callers reset the manager first when the position must restart at 0.
        App.getPlaylistManager().setItems(samples);
    }

    public static class Sample {
        private String title;
        private String mediaUrl;
        private String artworkUrl;

        public Sample(String title, String mediaUrl, String artworkUrl) {
            this.title = title;
            this.mediaUrl = mediaUrl;
            this.artworkUrl = artworkUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public String getArtworkUrl() {
            return artworkUrl;
        }
    }
}
