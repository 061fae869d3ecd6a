/*
 * Checks how the radio list fills from the Firebase database into a local table, guarded by the
 * RADIO_INSERTED preference so the copy happens once. It also checks that tapping a row fills the
 * playlist manager and starts the player at that index. A "whichGurudwara" extra plays the named
 * radio without a tap. With an empty database the flag stays unset, and offline taps start
 * nothing.
 */
package brarivo.centra.com.brarivo.live_kirtan;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.FirebaseReset;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import brarivo.centra.com.brarivo.App;
import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.constants.AppConstants;
import brarivo.centra.com.brarivo.live_kirtan.audio.AudioPlayerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RadioListTest {

    /** The Firebase stand-in keeps its tree and listeners in statics: start and leave each test empty. */
    @Before
    @After
    public void emptyFirebase() {
        // Runs both before and after each test.
        FirebaseReset.reset();
    }

    /**
     * Each push adds the radio under a new generated child key. Radios pushed one after another
     * keep their push order in the list.
     */
    private static void pushRadio(String name, String url) {
        FirebaseDatabase.getInstance().getReference().child("RadioList").child("radios").push()
                .setValue(new DisplayHelper(name, "", url));
    }

    /**
     * Idles first so pending database callbacks and adapter updates have reached the RecyclerView
     * before a holder is fetched.
     */
    private static View row(RadioList activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts the adapter's items after the same idle, so rows that arrived through a listener are
     * included.
     */
    private static int rows(RadioList activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void copiesRadiosOncePlaysTheTappedOneAndTheOneNamedByWhichGurudwara() {
        pushRadio("Darbar Sahib", "http://127.0.0.1/darbar.mp3");
        pushRadio("Bangla Sahib", "http://127.0.0.1/bangla.mp3");

        RadioList activity = Robolectric.buildActivity(RadioList.class).setup().get();
        // Both pushed radios are shown, in push order.
        assertEquals(2, rows(activity));
        View second = row(activity, 1);
        assertEquals("Bangla Sahib", ((TextView) second.findViewById(R.id.value)).getText().toString());
        second.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("EXTRA_INDEX", -1));
        // The tap must also fill the shared playlist manager, whose item 1 carries the tapped
        // radio's URL.
        assertEquals("http://127.0.0.1/bangla.mp3", App.getPlaylistManager().getItems().get(1).getMediaUrl());

        // The second open reads the table only: the radios are not copied twice.
        Intent deepLink = new Intent(RuntimeEnvironment.getApplication(), RadioList.class)
                .putExtra("whichGurudwara", "Darbar Sahib");
        // With "whichGurudwara" set, the screen starts the player by itself at the matching
        // radio's index, 0 for "Darbar Sahib", with its name as the title extra.
        RadioList again = Robolectric.buildActivity(RadioList.class, deepLink).setup().get();
        // Still two rows, not four: with the flag already set, the second open reads the table
        // without copying again.
        assertEquals(2, rows(again));
        Intent played = shadowOf(again).getNextStartedActivity();
        assertEquals(0, played.getIntExtra("EXTRA_INDEX", -1));
        assertEquals("Darbar Sahib", played.getStringExtra("TITLE_OF_SHABAD"));
    }

    @Test
    public void emptyFirebaseKeepsTheFlagUnsetAndOfflineTapPlaysNothing() {
        RadioList activity = Robolectric.buildActivity(RadioList.class).setup().get();
        // No data gives zero rows and a toast. The flag is left false so a later copy can still
        // happen.
        assertEquals(0, rows(activity));
        assertEquals("No radios yet.", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(AppConstants.RADIO_INSERTED, false));

        // Radios that arrive later are copied, as the flag was left unset.
        Map<String, DisplayHelper> radios = new LinkedHashMap<>();
        radios.put("r1", new DisplayHelper("Darbar Sahib", "", "http://127.0.0.1/darbar.mp3"));
        radios.put("r2", new DisplayHelper("Bangla Sahib", "", "http://127.0.0.1/bangla.mp3"));
        FirebaseDatabase.getInstance().getReference().child("RadioList").child("radios").setValue(radios);
        // The same open activity now shows two rows, so its listener stays attached after the
        // empty first read.
        assertEquals(2, rows(activity));

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the tap must not start the player and must show the connect toast
        // instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        row(activity, 0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please connect to the internet.", ShadowToast.getTextOfLatestToast());
    }
}
