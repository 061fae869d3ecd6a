/*
 * Plain holder pairing an ang number with its content text, both public and unset until assigned.
 */
package brarivo.centra.com.brarivo.activities;

public class AngItem {
    public String angNumber;
    public String content;

}
