/*
 * Mutable bean with an empty constructor and setters. RadioList fills it from Firebase children,
 * reads it back from the local table through getAllRadios, and maps it to a playlist Sample.
 */
package brarivo.centra.com.brarivo.live_kirtan;

/**
 * A live kirtan radio: name, thumbnail and stream url.
 */
public class DisplayHelper {
    private String name;
    private String thumbs;
    /**
     * Stream address. RadioList queues it as the media url, while thumbs becomes the artwork.
     */
    private String url;

    public DisplayHelper() {
    }

    public DisplayHelper(String name, String thumbs, String url) {
        this.name = name;
        this.thumbs = thumbs;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbs() {
        return thumbs;
    }

    public void setThumbs(String thumbs) {
        this.thumbs = thumbs;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
