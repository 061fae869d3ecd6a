/*
 * Callback pair for a two-choice dialog, with one method for each answer.
 */
package brarivo.centra.com.brarivo.banicoutner.DialogBoxUtil.Interfaces;

public interface YesNoDialogBoxCallback {
    void yesClick();

    void noClick();
}
