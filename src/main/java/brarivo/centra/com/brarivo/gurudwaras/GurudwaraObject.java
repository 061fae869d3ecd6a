/*
 * Mutable bean whose five string fields start null and change only through the setters. Getters
 * hand back the stored strings unchanged, and nothing here splits the address or checks any field.
 */
package brarivo.centra.com.brarivo.gurudwaras;

/**
 * A gurudwara of SikhGurudwaras/entries; address is "country&&&&state&&&&city".
 */
public class GurudwaraObject {
    private String name;
    private String address;
    /**
     * Kept as one string; the class never parses it into coordinates.
     */
    private String locationGPS;
    private String content;
    private String pic;

    public GurudwaraObject() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocationGPS() {
        return locationGPS;
    }

    public void setLocationGPS(String locationGPS) {
        this.locationGPS = locationGPS;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
