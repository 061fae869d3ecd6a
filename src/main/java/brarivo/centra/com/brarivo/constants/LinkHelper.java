/*
 * Mutable holder: the empty constructor leaves both fields null until the setters run, and the
 * two-argument constructor fills them at once.
 */
package brarivo.centra.com.brarivo.constants;

/**
 * One child of TORONTO/links: a setting's name and its value.
 */
public class LinkHelper {
    private String name;
    /**
     * Holds the setting's value, not a lookup key.
     */
    private String key;

    public LinkHelper() {
    }

    public LinkHelper(String name, String key) {
        this.name = name;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
