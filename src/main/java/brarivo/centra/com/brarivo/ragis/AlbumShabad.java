package brarivo.centra.com.brarivo.ragis;

/**
 * A shabad of an album: title, artist and mp3 url.
 */
public class AlbumShabad {
    String title;
    String artist;
    String url;

    public AlbumShabad(String title, String artist, String url) {
        this.title = title;
        this.artist = artist;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
