/*
 * Holds a grid item's name; drawable stays 0 until it is assigned directly.
 */
package brarivo.centra.com.brarivo.constants;

public class GridItemObject {

    public String name;
    public int drawable;

    public GridItemObject(String name) {
        this.name = name;
    }
}
