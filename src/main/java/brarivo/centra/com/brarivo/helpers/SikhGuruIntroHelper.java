/*
 * Set once in the constructor and only read afterwards, since no field has a setter. Callers must
 * pass the English title before the Punjabi one.
 */
package brarivo.centra.com.brarivo.helpers;

/**
 * A Guru: English and Punjabi title, the page under assets/gurus and a picture.
 */
public class SikhGuruIntroHelper {
    private String title;
    private String titleP;
    private String fileName;
    /**
     * Returned unchanged by getGuruJiImage; this class never looks it up.
     */
    private int guruJiImage;

    public SikhGuruIntroHelper(String title, String titleP, String fileName, int guruJiImage) {
        this.title = title;
        this.titleP = titleP;
        this.fileName = fileName;
        this.guruJiImage = guruJiImage;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleP() {
        return titleP;
    }

    public String getFileName() {
        return fileName;
    }

    public int getGuruJiImage() {
        return guruJiImage;
    }
}
