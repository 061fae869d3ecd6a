/*
 * Holds five text values for one title entry: the constructor sets all of them, and each has a
 * plain getter and setter with no checks, so any of them may be null.
 */
package brarivo.centra.com.brarivo.db;

public class AngTitleObject {
    String header;
    String gtext;
    String gang;
    String rtext;
    String ang;


    /**
     * Values are stored by position in the order header, gtext, gang, rtext, ang, so callers must
     * pass them in that order.
     */
    public AngTitleObject(String header, String gtext, String gang, String rtext, String ang) {
        this.header = header;
        this.gtext = gtext;
        this.gang = gang;
        this.rtext = rtext;
        this.ang = ang;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getGtext() {
        return gtext;
    }

    public void setGtext(String gtext) {
        this.gtext = gtext;
    }

    public String getGang() {
        return gang;
    }

    public void setGang(String gang) {
        this.gang = gang;
    }

    public String getRtext() {
        return rtext;
    }

    public void setRtext(String rtext) {
        this.rtext = rtext;
    }

    public String getAng() {
        return ang;
    }

    public void setAng(String ang) {
        this.ang = ang;
    }

}
