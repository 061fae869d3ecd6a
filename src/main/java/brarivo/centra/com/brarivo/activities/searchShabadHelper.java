/*
 * Holds one shabad search result as plain strings: unicodeGurmukhi, translationEnglish, transPun,
 * transSpan, source, writer, raag, pageNo and shabadId. It implements Serializable so a result can
 * travel inside an Intent extra or a Bundle. One constructor sets every field; the other sets only
 * shabadId. Every field has a getter and a setter, with no checks or conversions.
 */
package brarivo.centra.com.brarivo.activities;

import java.io.Serializable;

public class searchShabadHelper implements Serializable{
    /**
     * All values, including pageNo and shabadId, are kept as text, so callers parse them if they
     * need numbers.
     */
    String unicodeGurmukhi,translationEnglish,transPun,transSpan,source,writer,raag,pageNo,shabadId;

    public searchShabadHelper(String unicodeGurmukhi, String translationEnglish, String transPun, String transSpan, String source, String writer, String raag, String pageNo,String shabadId) {
        this.unicodeGurmukhi = unicodeGurmukhi;
        this.translationEnglish = translationEnglish;
        this.transPun = transPun;
        this.transSpan = transSpan;
        this.source = source;
        this.writer = writer;
        this.raag = raag;
        this.pageNo = pageNo;
        this.shabadId=shabadId;
    }

    public String getUnicodeGurmukhi() {
        return unicodeGurmukhi;
    }

    public void setUnicodeGurmukhi(String unicodeGurmukhi) {
        this.unicodeGurmukhi = unicodeGurmukhi;
    }

    public String getTranslationEnglish() {
        return translationEnglish;
    }

    public void setTranslationEnglish(String translationEnglish) {
        this.translationEnglish = translationEnglish;
    }

    public String getTransPun() {
        return transPun;
    }

    public void setTransPun(String transPun) {
        this.transPun = transPun;
    }

    public String getTransSpan() {
        return transSpan;
    }

    public void setTransSpan(String transSpan) {
        this.transSpan = transSpan;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public String getRaag() {
        return raag;
    }

    public void setRaag(String raag) {
        this.raag = raag;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }
    /**
     * Id-only form: every field other than shabadId stays null, so its getters return null until
     * the setters fill them.
     */
    public searchShabadHelper(String shabadId) {
        this.shabadId=shabadId;
    }

    public String getShabadId() {
        return shabadId;
    }

    public void setShabadId(String shabadId) {
        this.shabadId = shabadId;
    }
}
