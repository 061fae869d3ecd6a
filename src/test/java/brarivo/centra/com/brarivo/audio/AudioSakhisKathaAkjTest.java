/*
 * Robolectric tests that follow three features to the shared AudioPlayerActivity. Audio sakhis
 * come from ApplicationNew.db, Katha Manji Sahib is scraped from an HTML page served by
 * TestServer, and AKJ entries are copied from Firebase into ApplicationNew1.db by akjSnapshot.
 * Each flow checks row counts, the intent a tap starts, and, through assertQueued, the titles and
 * URLs left in App's playlist manager. Firebase is reset before each test so pushed AKJ entries do
 * not carry over. The row helper forces a measure and layout so view holders exist before clicks.
 */
package brarivo.centra.com.brarivo.audio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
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

import java.util.List;

import brarivo.centra.com.brarivo.App;
import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.TestServer;
import brarivo.centra.com.brarivo.activities.Audio_Sakhis;
import brarivo.centra.com.brarivo.activities.ListSakhisOfType;
import brarivo.centra.com.brarivo.activities.ManjiSahibKatha;
import brarivo.centra.com.brarivo.akj.AkjContent;
import brarivo.centra.com.brarivo.akj.akjDisplay;
import brarivo.centra.com.brarivo.akj.akjSnapshot;
import brarivo.centra.com.brarivo.akj.akjTypes;
import brarivo.centra.com.brarivo.db.AppDatabase;
import brarivo.centra.com.brarivo.live_kirtan.Samples;
import brarivo.centra.com.brarivo.live_kirtan.audio.AudioPlayerActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Audio sakhis, Katha Manji Sahib and AKJ: each from its first screen to the shared player. */
@RunWith(RobolectricTestRunner.class)
public class AudioSakhisKathaAkjTest {
    /**
     * The application context shared by the databases, preferences and intents built in these
     * tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        FirebaseReset.reset();
    }

    private static RecyclerView.ViewHolder row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Measuring and laying out at 1000 by 5000 px creates view holders for visible positions
        // without idling the looper. The tall height keeps the rows these tests use on screen.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /**
     * titlesAndUrls alternates a title and a media URL for each queued item, so its length must be
     * twice the playlist size. For example, four strings mean two items, and item 1 is elements 2
     * and 3.
     */
    private static void assertQueued(Intent player, int index, String... titlesAndUrls) {
        assertEquals(AudioPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(index, player.getIntExtra("EXTRA_INDEX", -1));
        List<Samples.Sample> items = App.getPlaylistManager().getItems();
        assertEquals(titlesAndUrls.length / 2, items.size());
        for (int i = 0; i < items.size(); i++) {
            assertEquals(titlesAndUrls[2 * i], items.get(i).getTitle());
            assertEquals(titlesAndUrls[2 * i + 1], items.get(i).getMediaUrl());
        }
    }

    // ---- audio sakhis ----

    private void insertSakhis() {
        // getWritableDatabase() makes sure the tables exist before the inserts. The activities
        // under test read this same file and version.
        AppDatabase db = new AppDatabase(context, "ApplicationNew.db", null, 1);
        db.getWritableDatabase();
        db.insertSakhiSqlite("GURU NANAK DEV JI", "Sacha Sauda", "http://audio.example/s1.mp3");
        db.insertSakhiSqlite("GURU NANAK DEV JI", "Bebe Nanaki", "http://audio.example/s2.mp3");
        db.insertSakhiSqlite("GREAT SIKHS", "Bhai Taru Singh", "http://audio.example/s3.mp3");
        db.close();
    }

    private ListSakhisOfType openCategory(int position) {
        Audio_Sakhis categories = Robolectric.buildActivity(Audio_Sakhis.class).setup().get();
        // The category list always has 11 rows, whatever sakhis were inserted.
        assertEquals(11, rows(categories));
        row(categories, position).itemView.performClick();
        Intent next = shadowOf(categories).getNextStartedActivity();
        assertEquals(ListSakhisOfType.class.getName(), next.getComponent().getClassName());
        // The category travels as its position under "index". ListSakhisOfType also receives
        // "typeName", which the next test checks.
        assertEquals(position, next.getIntExtra("index", -1));
        return Robolectric.buildActivity(ListSakhisOfType.class, next).setup().get();
    }

    @Test
    public void sakhiCategoryListsItsSakhisAndTapQueuesThemAtThatRow() {
        insertSakhis();
        ListSakhisOfType sakhis = openCategory(0);
        assertEquals("GURU NANAK DEV JI", sakhis.getIntent().getStringExtra("typeName"));
        // Only the two GURU NANAK DEV JI sakhis are listed. Bhai Taru Singh, filed under GREAT
        // SIKHS, is left out.
        assertEquals(2, rows(sakhis));
        assertEquals("Bebe Nanaki", text(row(sakhis, 1), R.id.nameEng));

        row(sakhis, 1).itemView.performClick();
        // The whole category is queued, not just the tapped sakhi, and the player starts at the
        // tapped row, 1.
        assertQueued(shadowOf(sakhis).getNextStartedActivity(), 1,
                "Sacha Sauda", "http://audio.example/s1.mp3", "Bebe Nanaki", "http://audio.example/s2.mp3");
    }

    @Test
    public void sakhiCategoryWithoutSakhisShowsNoRows() {
        insertSakhis();
        // None of the three inserted sakhis belongs to the category at position 1, so its list is
        // empty.
        assertEquals(0, rows(openCategory(1)));
    }

    // ---- Katha Manji Sahib ----

    private ManjiSahibKatha openKatha(String link, String date) {
        // The screen scrapes the page named by this preference, so the link is committed before
        // the build. The optional "date" extra changes what happens once scraping ends.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("MANJI_SAHIB_KATHA_LINK", link).commit();
        Intent intent = new Intent(context, ManjiSahibKatha.class);
        if (date != null) intent.putExtra("date", date);
        ManjiSahibKatha katha = Robolectric.buildActivity(ManjiSahibKatha.class, intent).setup().get();
        ListView list = katha.findViewById(R.id.listView);
        // Waits up to 200 rounds of 50 ms for the scrape to set an adapter. An interrupted sleep
        // is rethrown unchecked because this helper declares no checked exceptions.
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(getMainLooper()).idle();
        }
        // An offline scrape must still set an adapter, even an empty one, or this check fails.
        assertTrue("the scrape did not finish", list.getAdapter() != null);
        return katha;
    }

    private TestServer kathaServer() throws Exception {
        TestServer server = new TestServer();
        // The links are li anchors inside the section_w560 div. The first href contains a space,
        // so the tests can check that it is sent encoded as %20.
        server.pages.put("/katha", "<html><head><title>Katha</title></head><body><div class=\"section_w560\">"
                + "<li><a href=\"" + server.url() + "katha 1.mp3\">Katha one</a></li>"
                + "<li><a href=\"" + server.url() + "katha2.mp3\">Katha two</a></li>"
                + "</div></body></html>");
        return server;
    }

    @Test
    public void kathaListIsScrapedAndTapPlaysIt() throws Exception {
        try (TestServer server = kathaServer()) {
            ManjiSahibKatha katha = openKatha(server.url() + "katha", null);
            // Without a "date" extra nothing starts by itself; playback waits for a list tap.
            assertNull(shadowOf(katha).getNextStartedActivity());
            ListView list = katha.findViewById(R.id.listView);
            assertEquals(2, list.getAdapter().getCount());

            // performItemClick needs a view for position 1, which getView builds fresh from the
            // adapter.
            list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
            // The whole scraped list is queued with index 1. The space in "katha 1.mp3" comes back
            // as %20, while the other link passes through unchanged.
            assertQueued(shadowOf(katha).getNextStartedActivity(), 1,
                    "Katha one", server.url() + "katha%201.mp3", "Katha two", server.url() + "katha2.mp3");
        }
    }

    @Test
    public void kathaForTodayPlaysTheFirstAndOfflineShowsNothing() throws Exception {
        String url;
        try (TestServer server = kathaServer()) {
            url = server.url() + "katha";
            // With "today", the screen plays the first scraped entry at once: index 0, with both
            // entries queued.
            ManjiSahibKatha katha = openKatha(url, "today");
            assertQueued(shadowOf(katha).getNextStartedActivity(), 0,
                    "Katha one", server.url() + "katha%201.mp3", "Katha two", server.url() + "katha2.mp3");
        }
        // the server is gone now
        ManjiSahibKatha offline = openKatha(url, "today");
        assertEquals(0, ((ListView) offline.findViewById(R.id.listView)).getAdapter().getCount());
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    // ---- AKJ ----

    private static void pushAkj(String kirtaneeaa, String type, String id) {
        // Every entry gets the same place string and an mp3 URL built from the id. The same id is
        // later used for the YouTube link.
        FirebaseDatabase.getInstance().getReference().child("Akj").child("contents").child("allEntries").push()
                .setValue(new AkjContent(kirtaneeaa, type, "http://audio.example/" + id + ".mp3", id, "Delhi 2019"));
    }

    private akjDisplay openAkjType(int position, String type) {
        akjTypes types = Robolectric.buildActivity(akjTypes.class).setup().get();
        assertEquals(type, text(row(types, position), R.id.type));
        // The click listener is on mainLayout inside the row.
        row(types, position).itemView.findViewById(R.id.mainLayout).performClick();
        Intent next = shadowOf(types).getNextStartedActivity();
        // The tapped row's type label is passed to akjDisplay as the "type" extra.
        assertEquals(type, next.getStringExtra("type"));
        return Robolectric.buildActivity(akjDisplay.class, next).setup().get();
    }

    @Test
    public void akjFirstRunCopiesEntriesOnceThenSearchAndPlay() {
        pushAkj("Bhai Amolak Singh", "Kirtan", "vidA");
        pushAkj("Bhai Harpreet Singh", "Kirtan", "vidB");
        pushAkj("Bhai Sahib", "Katha", "vidC");

        akjTypes first = Robolectric.buildActivity(akjTypes.class).setup().get();
        // On first run ApplicationNew1.db has no entries, so akjTypes hands off to akjSnapshot
        // instead of listing types.
        Intent snapshot = shadowOf(first).getNextStartedActivity();
        assertEquals(akjSnapshot.class.getName(), snapshot.getComponent().getClassName());
        akjSnapshot copy = Robolectric.buildActivity(akjSnapshot.class, snapshot).setup().get();
        // akjSnapshot copies all three Firebase entries into SQLite, then starts akjTypes again.
        assertEquals(akjTypes.class.getName(), shadowOf(copy).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, new AppDatabase(context, "ApplicationNew1.db", null, 1).getAkjShabads().size());

        akjTypes again = Robolectric.buildActivity(akjTypes.class).setup().get();
        // With the copy present, akjTypes starts nothing and lists two distinct types, Kirtan and
        // Katha, from three entries.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(2, rows(again));

        akjDisplay display = openAkjType(0, "Kirtan");
        assertEquals(2, rows(display));
        ((EditText) display.findViewById(R.id.searchInput)).setText("harpreet");
        // Lower-case "harpreet" still matches "Bhai Harpreet Singh", and the Kirtan list drops
        // from 2 rows to 1.
        assertEquals(1, rows(display));
        RecyclerView.ViewHolder found = row(display, 0);
        assertEquals("Bhai Harpreet Singh", text(found, R.id.kirtania));

        found.itemView.findViewById(R.id.playMp3).performClick();
        Intent player = shadowOf(display).getNextStartedActivity();
        // Only the found entry is queued, titled with the kirtania name. The same name is also
        // passed as TITLE_OF_SHABAD.
        assertQueued(player, 0, "Bhai Harpreet Singh", "http://audio.example/vidB.mp3");
        assertEquals("Bhai Harpreet Singh", player.getStringExtra("TITLE_OF_SHABAD"));

        found.itemView.findViewById(R.id.playYoutube).performClick();
        Intent youtube = shadowOf(display).getNextStartedActivity();
        // The YouTube button targets the YouTube app package with a vnd.youtube URI built from the
        // entry id.
        assertEquals("com.google.android.youtube", youtube.getPackage());
        assertEquals("vnd.youtube://vidB", youtube.getDataString());
    }

    @Test
    public void akjCopyThatHandedOffIgnoresLaterChanges() {
        pushAkj("Bhai Amolak Singh", "Kirtan", "vidA");
        ActivityController<akjSnapshot> copy = Robolectric.buildActivity(akjSnapshot.class).setup();
        assertEquals(akjTypes.class.getName(), shadowOf(copy.get()).getNextStartedActivity().getComponent().getClassName());
        // After the handoff and destroy, a later push must neither start another activity nor
        // reach SQLite, so the copy stays at one row.
        copy.pause().stop().destroy();

        pushAkj("Bhai Harpreet Singh", "Kirtan", "vidB");
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(copy.get()).getNextStartedActivity());
        assertEquals(1, new AppDatabase(context, "ApplicationNew1.db", null, 1).getAkjShabads().size());
    }

    @Test
    public void akjSearchKeepsTheChosenType() {
        pushAkj("Bhai Amolak Singh", "Kirtan", "vidA");
        pushAkj("Bhai Sahib", "Katha", "vidC");
        // Runs the copy and discards its handoff intent, leaving both entries in SQLite.
        shadowOf(Robolectric.buildActivity(akjSnapshot.class).setup().get()).getNextStartedActivity();

        akjDisplay display = openAkjType(0, "Kirtan");
        ((EditText) display.findViewById(R.id.searchInput)).setText("bhai");
        // "bhai" matches both names, yet only the Kirtan entry is shown, so search stays within
        // the chosen type.
        assertEquals(1, rows(display));
        assertEquals("Bhai Amolak Singh", text(row(display, 0), R.id.kirtania));
    }

    @Test
    public void akjSearchWithoutMatchShowsNothingAndOfflineMp3DoesNothing() {
        pushAkj("Bhai Amolak Singh", "Kirtan", "vidA");
        pushAkj("Bhai Harpreet Singh", "Kirtan", "vidB");
        shadowOf(Robolectric.buildActivity(akjSnapshot.class).setup().get()).getNextStartedActivity();

        akjDisplay display = openAkjType(0, "Kirtan");
        // A null active network puts the device offline, so the mp3 tap must start nothing.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        row(display, 1).itemView.findViewById(R.id.playMp3).performClick();
        assertNull(shadowOf(display).getNextStartedActivity());

        ((EditText) display.findViewById(R.id.searchInput)).setText("nobody");
        // A query that matches nothing leaves the list empty.
        assertEquals(0, rows(display));
    }
}
