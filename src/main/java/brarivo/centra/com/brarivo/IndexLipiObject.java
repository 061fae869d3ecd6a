package brarivo.centra.com.brarivo;

/**
 * A letter of the shabad index.
 */
public class IndexLipiObject {
    String alphabet;
    String ang;

    public IndexLipiObject(String alphabet, String ang) {
        this.alphabet = alphabet;
        this.ang = ang;
    }
}
