/*
 * Holds one recording: kirtaneeaa, which akjDisplay shows, searches on and uses as the track
 * title; a type that selects which list it appears in; an mp3 link; a YouTube video id used for
 * thumbnails and playback; and placeDate, shown in the row's cityDate text.
 */
package brarivo.centra.com.brarivo.akj;

public class AkjContent {
    String kirtaneeaa;
    String type;
    String mp3Link;
    String youtubeId;
    String placeDate;

    public AkjContent(String kirtaneeaa, String type, String mp3Link, String youtubeId,String placeDate) {
        this.kirtaneeaa = kirtaneeaa;
        this.type = type;
        this.mp3Link = mp3Link;
        this.youtubeId = youtubeId;
        this.placeDate = placeDate;
    }

    public String getPlaceDate() {
        return placeDate;
    }

    public void setPlaceDate(String placeDate) {
        this.placeDate = placeDate;
    }

    /**
     * Leaves every field null; the setters fill it afterwards.
     */
    public AkjContent() {
    }

    public String getKirtaneeaa() {
        return kirtaneeaa;
    }

    public void setKirtaneeaa(String kirtaneeaa) {
        this.kirtaneeaa = kirtaneeaa;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMp3Link() {
        return mp3Link;
    }

    public void setMp3Link(String mp3Link) {
        this.mp3Link = mp3Link;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }
}
