package brarivo.centra.com.brarivo.helpers;

/**
 * A newspaper: its names, its site, an icon and its logo's url.
 */
public class NewspaperHelper {
    public String name;
    public String name_pun;
    private String url;
    private int drawable;
    private String urlF;

    public NewspaperHelper(String name, String name_pun, String url, int drawable, String urlF) {
        this.name = name;
        this.name_pun = name_pun;
        this.url = url;
        this.drawable = drawable;
        this.urlF = urlF;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlF() {
        return urlF;
    }
}
