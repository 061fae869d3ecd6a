package brarivo.centra.com.brarivo.helpers;

/**
 * One line of a Hukamnama in Gurmukhi.
 */
public class Gurmukhi {
    private String line;

    public Gurmukhi(String line) {
        this.line = line;
    }

    public String getLine() {
        return line;
    }

    @Override
    public String toString() {
        return line;
    }
}
