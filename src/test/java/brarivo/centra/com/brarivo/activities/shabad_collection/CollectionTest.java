/*
 * Robolectric tests that drive the artist collection screen and the LoadRagi track screen from
 * data to the player. Artists are written under ArtistsList/artists in the Firebase database, the
 * collection activity is built, and the tests check its RecyclerView counts, filtering from the
 * search box and the intent a row tap starts. Album taps must fill App's shared playlist manager
 * and start AudioPlayerActivity, or show a toast when there is no active network. LoadRagi fetches
 * its track JSON from a TestServer whose URLs are committed to default shared preferences before
 * the activity is built.
 */
package brarivo.centra.com.brarivo.activities.shabad_collection;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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


import brarivo.centra.com.brarivo.App;
import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.TestServer;
import brarivo.centra.com.brarivo.constants.AppConstants;
import brarivo.centra.com.brarivo.live_kirtan.audio.AudioPlayerActivity;
import brarivo.centra.com.brarivo.ragis.AppUrls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    /** The Firebase stand-in keeps its tree and listeners in statics: start and leave each test empty. */
    @Before
    @After
    public void emptyFirebase() {
        FirebaseReset.reset();
    }

    /**
     * Writes one artist as a new push child under ArtistsList/artists. The nid, title and image
     * set here come back later as the intent extras a tap sends, for example 102 and ns.jpg.
     */
    private static void pushArtist(String nid, String title, String image) {
        DisplayHelperGlide artist = new DisplayHelperGlide();
        artist.setNid(nid);
        artist.setTitle(title);
        artist.setImage_filename(image);
        FirebaseDatabase.getInstance().getReference().child("ArtistsList").child("artists").push().setValue(artist);
    }

    /**
     * Drains the main looper first so pending adapter updates and layout run. Without that,
     * findViewHolderForAdapterPosition can return null and the itemView dereference throws. The
     * position is an adapter position, so after filtering 0 means the first match, not the first
     * artist that was pushed.
     */
    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void artistsFromFirebaseAreListedSearchedByNameAndOpenLoadRagi() {
        pushArtist("101", "Bhai Harjinder Singh", "http://127.0.0.1/hs.jpg");
        pushArtist("102", "Bhai Niranjan Singh", "http://127.0.0.1/ns.jpg");

        // setup() runs create, start and resume, and the test expects both pushed artists to be
        // listed as soon as it returns.
        collection activity = Robolectric.buildActivity(collection.class).setup().get();
        RecyclerView artists = activity.findViewById(R.id.recyclerView);
        assertEquals(2, artists.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.searchInput)).setText("Niranjan");
        // The filter applies synchronously with no looper idling. "Niranjan" matches only the
        // second title, so the count drops from 2 to 1.
        assertEquals(1, artists.getAdapter().getItemCount());
        View first = row(artists, 0);
        assertEquals("Bhai Niranjan Singh", ((TextView) first.findViewById(R.id.nameEng)).getText().toString());
        // The filtered row must send the matched artist's own nid, name and image (102, not 101).
        // This shows the click reads from the filtered list, not the full one.
        first.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadRagi.class.getName(), started.getComponent().getClassName());
        assertEquals("102", started.getStringExtra(AppConstants.NID));
        assertEquals("Bhai Niranjan Singh", started.getStringExtra(AppConstants.NAME_NID));
        assertEquals("http://127.0.0.1/ns.jpg", started.getStringExtra(AppConstants.IMAGE_NID));

        ((EditText) activity.findViewById(R.id.searchInput)).setText("Jaswant");
        // A name that matches nothing leaves the adapter empty rather than falling back to the
        // full list.
        assertEquals(0, artists.getAdapter().getItemCount());
    }

    @Test
    public void pushedArtistOpensThatArtistOnce() {
        pushArtist("101", "Bhai Harjinder Singh", "http://127.0.0.1/hs.jpg");
        pushArtist("102", "Bhai Niranjan Singh", "http://127.0.0.1/ns.jpg");
        // A title stored under "artist" makes the collection screen open LoadRagi straight away
        // for the artist with that title, here nid 101.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("artist", "Bhai Harjinder Singh").commit();

        collection activity = Robolectric.buildActivity(collection.class).setup().get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadRagi.class.getName(), started.getComponent().getClassName());
        assertEquals("101", started.getStringExtra(AppConstants.NID));

        // A second build with the same preference starts no activity, so the jump happens only
        // once for a stored artist.
        collection again = Robolectric.buildActivity(collection.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void albumTapQueuesTheAlbumAndOfflineTapPlaysNothing() {
        // No Firebase data is written here. The album rows come from AppUrls.displayAlbum, which
        // the playlist size check below uses as the expected count.
        collection activity = Robolectric.buildActivity(collection.class).setup().get();
        RecyclerView albums = activity.findViewById(R.id.albumsRecyclerView);
        // The click goes to the inner layout view of the row, not to the row root.
        row(albums, 0).findViewById(R.id.layout).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioPlayerActivity.class.getName(), started.getComponent().getClassName());
        // After the tap, the playlist manager must hold exactly album 0's tracks, and its first
        // title is that album's first track.
        assertEquals(new AppUrls().displayAlbum(0).size(), App.getPlaylistManager().getItems().size());
        assertEquals("Aval Allah Noor Upaya", App.getPlaylistManager().getItems().get(0).getTitle());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network puts the device offline. The next album tap must then start
        // nothing and toast the connect message.
        shadowOf(cm).setActiveNetworkInfo(null);
        row(albums, 1).findViewById(R.id.layout).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please connect to the internet.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadRagiListsTheTracksByNameSearchesThemAndPlaysOne() throws Exception {
        // Try-with-resources shuts the server down even when an assertion fails.
        try (TestServer server = new TestServer()) {
            // The path is the ARTIST_TRACKS base plus "102/format/json", taken from the nid extra.
            // Two tracks are served, in this order.
            server.pages.put("/tracks/102/format/json", "[{\"audio_nid\":\"1\",\"display_name\":\"Sabh Gobind Hai\",\"download_link\":\"x\"},"
                    + "{\"audio_nid\":\"2\",\"display_name\":\"Aval Allah Noor\",\"download_link\":\"y\"}]");
            Context context = RuntimeEnvironment.getApplication();
            // LoadRagi reads both endpoints from these preference keys, so they are committed
            // before the activity is built.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString("ARTIST_TRACKS", server.url() + "tracks/")
                    .putString("AUDIO_DOWNLOAD_LINK", server.url() + "download.php").commit();
            Intent intent = new Intent(context, LoadRagi.class).putExtra(AppConstants.NID, "102")
                    .putExtra(AppConstants.NAME_NID, "Bhai Niranjan Singh").putExtra(AppConstants.IMAGE_NID, "http://127.0.0.1/ns.jpg");
            LoadRagi activity = Robolectric.buildActivity(LoadRagi.class, intent).setup().get();
            RecyclerView tracks = activity.findViewById(R.id.recyclerView);
            // The fetch completes off the main thread, so the loop sleeps and drains the main
            // looper until an adapter appears, for at most 200 rounds of 50 ms (about 10 s). A
            // timeout shows up as a NullPointerException on the next line.
            for (int i = 0; i < 200 && tracks.getAdapter() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(2, tracks.getAdapter().getItemCount());
            assertEquals("Sabh Gobind Hai", ((TextView) row(tracks, 0).findViewById(R.id.name)).getText().toString());
            View second = row(tracks, 1);
            assertEquals("Aval Allah Noor", ((TextView) second.findViewById(R.id.name)).getText().toString());

            // Tapping the second row queues every track and starts the player at EXTRA_INDEX 1.
            second.findViewById(R.id.layout).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(AudioPlayerActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(1, started.getIntExtra("EXTRA_INDEX", -1));
            assertEquals("Aval Allah Noor", App.getPlaylistManager().getItems().get(1).getTitle());
            // The media URL is AUDIO_DOWNLOAD_LINK with name and path both set to the display name
            // (spaces as %20) and stream=1. The JSON download_link value "y" does not appear in
            // it.
            assertEquals(server.url() + "download.php?name=Aval%20Allah%20Noor&stream=1&path=Aval%20Allah%20Noor",
                    App.getPlaylistManager().getItems().get(1).getMediaUrl());

            ((EditText) activity.findViewById(R.id.contentEditText)).setText("Gobind");
            // "Gobind" matches only the first track's display name, and "Jaap" below matches
            // neither track.
            assertEquals(1, tracks.getAdapter().getItemCount());
            ((EditText) activity.findViewById(R.id.contentEditText)).setText("Jaap");
            assertEquals(0, tracks.getAdapter().getItemCount());
        }
    }

    @Test
    public void loadRagiMediaButtonsWithoutAPlayerDoNothing() {
        // The activity is built with no intent extras. Each media button handler must return
        // without throwing when no player exists, and the activity must stay alive.
        LoadRagi activity = Robolectric.buildActivity(LoadRagi.class).setup().get();
        View button = new View(activity);
        activity.pause(button);
        activity.stop(button);
        activity.seekForward(button);
        activity.seekBackward(button);
        assertFalse(activity.isFinishing());
    }
}
