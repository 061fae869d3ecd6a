/*
 * Holds a santhya recording's name and link. The empty constructor and setters allow filling it
 * field by field, and the two-argument constructor sets both at once.
 */
package brarivo.centra.com.brarivo.activities;

/**
 * A santhya recording: its name and audio link.
 */
public class SanthyaObject {
    private String name;
    private String link;

    public SanthyaObject() {
    }

    public SanthyaObject(String name, String link) {
        this.name = name;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
