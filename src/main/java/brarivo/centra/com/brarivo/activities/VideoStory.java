/*
 * Holds a video entry's type, name and url. TurbanTutor shows the name as a row title and uses the
 * url as a YouTube video id. The empty constructor and setters allow filling it field by field.
 */
package brarivo.centra.com.brarivo.activities;

/**
 * A sakhi: its type (category), name and url.
 */
public class VideoStory {
    private String type;
    private String name;
    private String url;

    public VideoStory() {
    }

    public VideoStory(String type, String name, String url) {
        this.type = type;
        this.name = name;
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
