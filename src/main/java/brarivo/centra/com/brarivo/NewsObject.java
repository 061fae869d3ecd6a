/*
 * Holds one news item's title, summary, logo and link strings. It is filled either through the
 * four-argument constructor or through the no-argument constructor followed by the setters.
 */
package brarivo.centra.com.brarivo;

public class NewsObject {

    String title;
    String sumary;
    String logo;
    String Link;


    /**
     * Leaves every field null until the setters are called.
     */
    public NewsObject() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public String getSumary() {
        return sumary;
    }

    public void setSumary(String sumary) {
        this.sumary = sumary;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * The arguments are all Strings, so passing them out of order compiles without error and
     * silently stores values in the wrong fields.
     */
    public NewsObject(String title, String sumary, String logo, String link) {
        this.title = title;
        this.sumary = sumary;
        this.logo = logo;
        Link = link;
    }
}
