package brarivo.centra.com.brarivo.db;

/**
 * One row of table sggs: its first column and the stored (encoded) ang text.
 */
public class Data {
    private String id;
    private String text;

    public Data(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
