/*
 * Checks the counter screen under Robolectric. Taps on the counter view raise the number it shows.
 * The reset button opens a confirmation dialog, and only its positive answer returns the count to
 * zero.
 */
package brarivo.centra.com.brarivo.banicoutner;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import brarivo.centra.com.brarivo.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZikirmatikFragmentTest {

    /**
     * Clicks reset, then presses the given button on the newest dialog. The main looper is idled
     * afterwards so that work posted by the click has run before the caller reads the counter.
     */
    private static void answerReset(ZikirmatikFragment activity, int button) {
        activity.findViewById(R.id.reset).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapsCountAndResetHappensOnlyAfterYes() {
        ZikirmatikFragment activity = Robolectric.buildActivity(ZikirmatikFragment.class).setup().get();
        TextView counter = activity.findViewById(R.id.counter);
        counter.performClick();
        counter.performClick();
        counter.performClick();
        assertEquals("3", counter.getText().toString());

        // A negative answer must leave the three taps counted. Only the positive answer zeroes the
        // counter, and the later tap shows counting starts again from 0.
        answerReset(activity, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("3", counter.getText().toString());

        answerReset(activity, DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", counter.getText().toString());
        counter.performClick();
        assertEquals("1", counter.getText().toString());
    }
}
