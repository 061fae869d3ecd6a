/*
 * Drives the Santhya screens end to end under Robolectric. setUp seeds the Firebase tree with two
 * entries, and openFirstTime follows the redirect from the list screen to the copy screen and
 * back. The tests then tap rows to check what the player receives and whether the playlist queue
 * is filled or left empty. next idles the main looper before reading the next started activity, so
 * Firebase callbacks and click handlers have run, and list lays the RecyclerView out so its rows
 * exist.
 */
package brarivo.centra.com.brarivo.sggs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.FirebaseReset;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import brarivo.centra.com.brarivo.App;
import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.activities.SanthyaObject;
import brarivo.centra.com.brarivo.live_kirtan.Samples;
import brarivo.centra.com.brarivo.live_kirtan.audio.AudioPlayerActivity;
import brarivo.centra.com.brarivo.santhya.akj.SanthyaAudios;
import brarivo.centra.com.brarivo.santhya.akj.santhyaSnapshot;

/** Santhya: santhyaSnapshot copies SantheyaSGGS/entries once -> SanthyaAudios lists them -> player. */
@RunWith(RobolectricTestRunner.class)
public class SanthyaTest {

    @Before
    public void setUp() {
        // Clears the tree and listeners left by earlier tests, so each test sees exactly the two
        // entries pushed below.
        FirebaseReset.reset();
        // The list is expected to keep push order: Japji Sahib at row 0 and 12.mp3 at row 1.
        for (SanthyaObject entry : new SanthyaObject[]{
                new SanthyaObject("Japji Sahib", "http://shabads.live/httpdocs/santhya/japji.mp3"),
                new SanthyaObject("12.mp3", "http://shabads.live/httpdocs/santhya/12.mp3")}) {
            FirebaseDatabase.getInstance().getReference().child("SantheyaSGGS").child("entries").push().setValue(entry);
        }
    }

    private static Intent next(Activity activity) {
        // Runs posted work first; getNextStartedActivity then consumes the intent and gives null
        // when nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Robolectric does not lay views out by itself; without measure and layout no view holders
        // are bound and findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    /** First open: the copy screen, then the list of the copied entries. */
    private static SanthyaAudios openFirstTime() {
        // With nothing stored yet, opening the list screen starts the copy screen instead of
        // showing a list.
        SanthyaAudios redirecting = Robolectric.buildActivity(SanthyaAudios.class).setup().get();
        Intent toCopy = next(redirecting);
        assertEquals(santhyaSnapshot.class.getName(), toCopy.getComponent().getClassName());
        santhyaSnapshot copy = Robolectric.buildActivity(santhyaSnapshot.class, toCopy).setup().get();
        Intent toList = next(copy);
        assertEquals(SanthyaAudios.class.getName(), toList.getComponent().getClassName());
        return Robolectric.buildActivity(SanthyaAudios.class, toList).setup().get();
    }

    @Test
    public void entriesAreCopiedOnceListedAndARowPlaysTheListFromIt() {
        SanthyaAudios audios = openFirstTime();
        RecyclerView rows = list(audios);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Japji Sahib", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.type)).getText().toString());

        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent player = next(audios);
        assertEquals(AudioPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The index extra is the tapped row, 1, and the title is "Ang " prefixed to that row's
        // name, 12.mp3.
        assertEquals(1, player.getIntExtra("EXTRA_INDEX", -1));
        assertEquals("Ang 12.mp3", player.getStringExtra("TITLE_OF_SHABAD"));
        // The whole list of 2 is queued, not just the tapped row, and the test expects the queued
        // address to differ from the one written in setUp.
        List<Samples.Sample> queue = App.getPlaylistManager().getItems();
        assertEquals(2, queue.size());
        assertEquals("http://www.shabads.live/santhya/japji.mp3", queue.get(0).getMediaUrl());

        // copied once: the next open lists the stored entries without going back to Firebase
        SanthyaAudios again = Robolectric.buildActivity(SanthyaAudios.class).setup().get();
        // A null intent means there is no redirect to the copy screen this time.
        assertNull(next(again));
        assertEquals(2, list(again).getAdapter().getItemCount());
    }

    @Test
    public void offlineARowTapPlaysNothing() {
        SanthyaAudios audios = openFirstTime();
        RecyclerView rows = list(audios);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes a connectivity check report that the device is offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(next(audios));
        // The tap neither starts the player nor fills the playlist queue.
        assertEquals(0, App.getPlaylistManager().getItems().size());
    }
}
