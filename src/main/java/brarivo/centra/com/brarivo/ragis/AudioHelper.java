/*
 * Holds one playable item's index, display text and URL; the constructor leaves iconUrl unset.
 */
package brarivo.centra.com.brarivo.ragis;

public class AudioHelper {
     public String text;
     public  String url;
public  String iconUrl;
int indexShabad;


    public AudioHelper(int index,String text,String url) {
        this.indexShabad=index;
        this.text=text;
        this.url=url;
    }
}
