/*
 * Holds one numbered entry as three strings: its display number, its Punjabi text and its English
 * text. Hukam52 creates these and its adapter reads them through the getters.
 */
package brarivo.centra.com.brarivo;

public class HukamObject {
    String index;
    String pun;
    String eng;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getPun() {
        return pun;
    }

    public void setPun(String pun) {
        this.pun = pun;
    }

    public String getEng() {
        return eng;
    }

    public void setEng(String eng) {
        this.eng = eng;
    }

    public HukamObject(String index, String pun, String eng) {
        this.index = index;
        this.pun = pun;
        this.eng = eng;
    }
}
