package brarivo.centra.com.brarivo.activities;

/**
 * A picture story of TextStories/story: title, description and image url.
 */
public class TextHelper {
    public String title;
    public String description;
    public String url;

    public TextHelper(String title, String description, String url) {
        this.title = title;
        this.description = description;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }
}
