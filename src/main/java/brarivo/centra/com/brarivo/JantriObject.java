package brarivo.centra.com.brarivo;

/**
 * A month of the Jantri: its title and the calendar image's url.
 */
public class JantriObject {
    private String title;
    private String logo;

    public JantriObject(String title, String logo) {
        this.title = title;
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }
}
