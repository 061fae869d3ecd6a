package brarivo.centra.com.brarivo.helpers;

/**
 * A bani's name in Punjabi, English and Hindi, with its place in the list.
 */
public class textValue {
    public int index;
    public String punjabi;
    public String english;
    public String hindi;

    public textValue() {
    }

    public textValue(int index, String punjabi, String english, String hindi) {
        this.index = index;
        this.punjabi = punjabi;
        this.english = english;
        this.hindi = hindi;
    }

    public void setPunjabi(String punjabi) {
        this.punjabi = punjabi;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public void setHindi(String hindi) {
        this.hindi = hindi;
    }
}
