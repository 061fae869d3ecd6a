/*
 * Holds one product's image address, link and name. Prose builds instances from Firebase
 * snapshots, then reads them through the getters to store rows and to bind list items.
 */
package brarivo.centra.com.brarivo.affff;

public class Prod {
    String p_image;
    String p_link;
    String p_name;

    public String getP_image() {
        return p_image;
    }

    public Prod() {
        // No-arg constructor required by Firebase
    }

    public void setP_image(String p_image) {
        this.p_image = p_image;
    }

    public String getP_link() {
        return p_link;
    }

    public void setP_link(String p_link) {
        this.p_link = p_link;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    /**
     * Arguments go in field order: image, link, name.
     */
    public Prod(String p_image, String p_link, String p_name) {
        this.p_image = p_image;
        this.p_link = p_link;
        this.p_name = p_name;
    }
}
