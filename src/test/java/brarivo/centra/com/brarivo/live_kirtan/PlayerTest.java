/*
 * Exercises the audio player from the screens that fill its queue: the sakhi list, the radio list
 * and the alarm receiver. playFromRow and startService carry each started intent by hand to the
 * next component, list to player activity to media service. ShadowMediaPlayer gives every known
 * URL a 1000 ms duration, so the tests can drive completion by advancing the main looper clock.
 * The player field always holds the newest MediaPlayer created, and the playback assertions read
 * it.
 */
package brarivo.centra.com.brarivo.live_kirtan;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.FirebaseReset;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.activities.ListSakhisOfType;
import brarivo.centra.com.brarivo.db.AppDatabase;
import brarivo.centra.com.brarivo.live_kirtan.audio.AudioPlayerActivity;
import brarivo.centra.com.brarivo.live_kirtan.service.MediaService;
import brarivo.centra.com.brarivo.receivers.MediaPlayAlarmReceiver;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private static final String TYPE = "GURU NANAK DEV JI";
    private static final String URL1 = "http://audio.example/sakhi1.mp3";
    private static final String URL2 = "http://audio.example/sakhi2.mp3";

    /**
     * The Robolectric application context, used for the database, preferences and system services.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by the create listener registered in setUp to the most recently created MediaPlayer.
     * Assertions therefore look at whichever player the service made last.
     */
    private MediaPlayer player;
    /**
     * The player activity under test. shownTitle reads from it, so tests that recreate the
     * activity must reassign it.
     */
    private AudioPlayerActivity screen;

    @Before
    public void setUp() {
        // Writes the two sakhis of TYPE into the database file the list screen reads, so row 0 is
        // URL1 and row 1 is URL2.
        AppDatabase db = new AppDatabase(context, "ApplicationNew.db", null, 1);
        db.getWritableDatabase();
        db.insertSakhiSqlite(TYPE, "Sakhi one", URL1);
        db.insertSakhiSqlite(TYPE, "Sakhi two", URL2);
        db.close();
        // Registers each URL with a 1000 ms duration and no preparation delay. Without this entry
        // the shadow player has no media to prepare for that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL1), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL2), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
    }

    /** Taps a row of the sakhis list, opens the player it starts and runs the service it starts. */
    private MediaService playFromRow(int row) {
        // The list is opened with the "typeName" extra naming TYPE, so it shows exactly the two
        // inserted rows.
        ListSakhisOfType list = Robolectric.buildActivity(ListSakhisOfType.class,
                new Intent(context, ListSakhisOfType.class).putExtra("typeName", TYPE)).setup().get();
        // Idling lets the list load its rows before a view holder is looked up. Otherwise
        // findViewHolderForAdapterPosition could return null.
        shadowOf(getMainLooper()).idle();
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();

        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(AudioPlayerActivity.class.getName(), started.getComponent().getClassName());
        // The tapped row's position travels as EXTRA_INDEX, and the player starts from that queue
        // index.
        assertEquals(row, started.getIntExtra("EXTRA_INDEX", -1));
        screen = Robolectric.buildActivity(AudioPlayerActivity.class, started).setup().get();
        // The player activity starts the media service in its setup; that intent is handed to a
        // new service.
        return startService(shadowOf(screen).getNextStartedService(), null);
    }

    /** Hands a started-service intent to the service (a new one when service is null). */
    private MediaService startService(Intent intent, MediaService service) {
        // The first start builds and creates the service and delivers startCommand with startId 1.
        // A later start reuses the running service and delivers the intent with startId 2, as a
        // second startService call would.
        assertEquals(MediaService.class.getName(), intent.getComponent().getClassName());
        if (service == null)
            service = Robolectric.buildService(MediaService.class, intent).create().startCommand(0, 1).get();
        else
            service.onStartCommand(intent, 0, 2);
        // Idles so that preparing and starting playback, which the shadow player posts to the
        // looper, has happened before the caller asserts.
        shadowOf(getMainLooper()).idle();
        return service;
    }

    private void assertPlaying(String url) {
        // Checks both which source the newest player was given and that it is actually playing.
        assertEquals(DataSource.toDataSource(url), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
    }

    private String shownTitle() {
        return ((TextView) screen.findViewById(R.id.player_title)).getText().toString();
    }

    @Test
    public void tappedRowPlaysThatItem() {
        playFromRow(1);
        assertPlaying(URL2);
        assertEquals("Sakhi two", shownTitle());
    }

    @Test
    public void nextButtonPlaysTheNextItem() {
        // Starting at row 0 plays URL1. The next button makes the screen send a new start intent,
        // which must move the same service to URL2.
        MediaService service = playFromRow(0);
        assertPlaying(URL1);

        screen.findViewById(R.id.player_next).performClick();
        startService(shadowOf(screen).getNextStartedService(), service);
        assertPlaying(URL2);
        assertEquals("Sakhi two", shownTitle());
    }

    @Test
    public void rotatedPlayerShowsTheRadioNowPlaying() {
        // Clears the database tree so only the two radios written below exist. Reset again at the
        // end so other tests start empty.
        FirebaseReset.reset();
        FirebaseDatabase.getInstance().getReference().child("RadioList/radios/r1").setValue(new DisplayHelper("Darbar Sahib", "", URL1));
        FirebaseDatabase.getInstance().getReference().child("RadioList/radios/r2").setValue(new DisplayHelper("Bangla Sahib", "", URL2));
        RadioList radios = Robolectric.buildActivity(RadioList.class).setup().get();
        shadowOf(getMainLooper()).idle();
        ((RecyclerView) radios.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The controller is kept so the player activity can be recreated later, as a rotation
        // would.
        ActivityController<AudioPlayerActivity> controller =
                Robolectric.buildActivity(AudioPlayerActivity.class, shadowOf(radios).getNextStartedActivity()).setup();
        screen = controller.get();
        MediaService service = startService(shadowOf(screen).getNextStartedService(), null);
        assertEquals("Darbar Sahib", shownTitle());

        screen.findViewById(R.id.player_next).performClick();
        startService(shadowOf(screen).getNextStartedService(), service);
        // After recreation the new activity must show the radio the service moved to, "Bangla
        // Sahib". The title therefore has to come from the service's current item, not from the
        // launching intent.
        screen = controller.recreate().get();
        assertPlaying(URL2);
        assertEquals("Bangla Sahib", shownTitle());
        FirebaseReset.reset();
    }

    @Test
    public void endOfItemGoesOnAndEndOfQueueStopsService() {
        MediaService service = playFromRow(0);

        // Advancing 1100 ms passes the 1000 ms duration of the first item, so its completion
        // starts the second. The service keeps running while items remain.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertPlaying(URL2);
        assertFalse(shadowOf(service).isStoppedBySelf());

        // Another 1100 ms ends the last item, and with nothing left in the queue the service stops
        // itself.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void itemThatCannotOpenIsSkipped() {
        // Opening URL1 now throws. Playback must still go on to URL2 instead of halting on the
        // failed item.
        ShadowMediaPlayer.addException(DataSource.toDataSource(URL1), new IOException("unreachable"));
        playFromRow(0);
        assertPlaying(URL2);
    }

    @Test
    public void alarmPlaysAtFullVolumeOverTheLockScreen() {
        // A switched-on alarm naming URL1 as its radio, which the receiver reads to build the
        // player intent.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("alarm_status", true)
                .putString("AlarmRadioTitle", "Radio").putString("AlarmRadioUrl", URL1).commit();
        // Puts the keyguard in restricted input mode, so the device counts as locked when the
        // alarm fires.
        shadowOf(context.getSystemService(android.app.KeyguardManager.class)).setinRestrictedInputMode(true);
        AudioManager audioManager = context.getSystemService(AudioManager.class);
        // Music volume starts at 1, so reaching the maximum proves the alarm path raised it.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);

        new MediaPlayAlarmReceiver().onReceive(context, new Intent());
        // The receiver starts the player activity from the application context, so the intent is
        // taken from the application shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(AudioPlayerActivity.class, started).setup().get();
        startService(shadowOf(screen).getNextStartedService(), null);

        assertPlaying(URL1);
        assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The player window must carry FLAG_SHOW_WHEN_LOCKED so it appears over the lock screen.
        assertNotEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }
}
