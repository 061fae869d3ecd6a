/*
 * Callback pair reporting whether an ad load succeeded, and when the ad closes.
 */
package brarivo.centra.com.brarivo.banicoutner.AdMobUtil.Interface;

public interface AdLoadCallback {
    void onLoaded(boolean success);

    void onClosed();
}
