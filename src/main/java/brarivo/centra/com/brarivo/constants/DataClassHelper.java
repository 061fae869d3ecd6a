/*
 * Mutable record pairing a drawable resource id with two text labels. The constructor sets all
 * three fields. Each field also has a plain getter and setter that reads or replaces the public
 * field directly, so callers may use either route and see the same value.
 */
package brarivo.centra.com.brarivo.constants;

public class DataClassHelper {

    public int image;


    public String title, titlePunjabi;

    public DataClassHelper(int image, String title, String titlePanjabi) {

        this.image = image;
        this.title = title;
        this.titlePunjabi = titlePanjabi;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitlePunjabi() {
        return titlePunjabi;
    }

    public void setTitlePunjabi(String titlePunjabi) {
        this.titlePunjabi = titlePunjabi;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
