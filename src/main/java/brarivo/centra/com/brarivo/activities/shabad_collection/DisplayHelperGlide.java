/*
 * Holds an artist's nid, title and image_filename. collection fills it from Firebase through the
 * empty constructor and setters, stores the three fields in the local database, and passes them on
 * to LoadRagi.
 */
package brarivo.centra.com.brarivo.activities.shabad_collection;

/**
 * An artist of the shabad collection: id, name and picture.
 */
public class DisplayHelperGlide {
    private String nid;
    private String title;
    private String image_filename;

    public DisplayHelperGlide() {
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage_filename() {
        return image_filename;
    }

    public void setImage_filename(String image_filename) {
        this.image_filename = image_filename;
    }
}
