/*
 * Feeds data messages straight into the messaging service's onMessageReceived and checks the
 * effects. Those effects are saved preferences, notifications with their tap intents, and the
 * started job service. Each message carries a "function" name and an optional "json" payload,
 * built by receive. Assets fetched by the service come from local test servers. Because that work
 * finishes after onMessageReceived returns, the tests poll the notification manager and idle the
 * main looper until a result shows up.
 */
package brarivo.centra.com.brarivo.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.Reading;
import brarivo.centra.com.brarivo.TestServer;
import brarivo.centra.com.brarivo.activities.NavigationActivity;

/** A push data message becomes its notification or preference, and schedules MyJobService. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * Two story blocks in the markup the news handler parses. The test expects the title and
     * summary of the first block, not the second, on the notification.
     */
    static final String NEWS = "<html><body><div class=\"view-content\">"
            + "<div class=\"\"><div class=\"views-field-title\">Vaisakhi in Toronto</div>"
            + "<div class=\"views-field-field-summary\">Thousands join the parade.</div>"
            + "<div class=\"field-content\"><a href=\"/news/vaisakhi-toronto\"><img src=\"/files/parade.jpg\"></a></div></div>"
            + "<div class=\"\"><div class=\"views-field-title\">Langar week</div>"
            + "<div class=\"views-field-field-summary\">Free kitchens open.</div>"
            + "<div class=\"field-content\"><a href=\"/news/langar\"><img src=\"/files/langar.jpg\"></a></div></div>"
            + "</div></body></html>";

    /**
     * These fields are set up again for every test method, because JUnit makes a new instance of
     * the class for each one. So each test starts from the application, preferences and
     * notification shadow of its own Robolectric environment.
     */
    Context app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /** The data payload as sent: its "message" is a JSON array text whose "json" is itself JSON text. */
    private void receive(String function, String json) {
        // Example: receive("cartRefresh", null) builds [{"function":"cartRefresh"}]. With a
        // payload, every quote inside the json text is escaped, so the payload sits inside the
        // outer JSON as one string and must be parsed a second time.
        String message = "[{\"function\":\"" + function + "\""
                + (json == null ? "" : ",\"json\":\"" + json.replace("\"", "\\\"") + "\"") + "}]";
        // Each call builds and creates a fresh service instance, so no state carries over from one
        // message to the next.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage("/topics/sikh123", Collections.singletonMap("message", message), null));
    }

    /**
     * Polls at most 200 times with 50 ms sleeps, about 10 seconds, and stops as soon as any
     * notification exists. Idling the main looper each round lets notification work posted from a
     * background thread run.
     */
    private Notification waitForNotification() throws InterruptedException {
        for (int i = 0; i < 200 && notifications.size() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return notifications.getNotification(0);
    }

    @Test
    public void collectionSavesTheArtistNotifiesWithItsImageAndSchedulesTheJob() throws Exception {
        // The server answers the artist image path, so the notification's image download has
        // something to fetch. The try-with-resources block closes the server at the end.
        try (TestServer server = new TestServer()) {
            server.pages.put("/artist.png", "png");
            receive("collection", "[{\"artist\":\"Bhai Harjinder Singh\",\"image\":\"" + server.url() + "artist.png\","
                    + "\"message\":\"New shabads added\",\"title\":\"Shabad Collection\"}]");
            // The artist preference is checked before any waiting, so it must be written during
            // onMessageReceived itself.
            assertEquals("Bhai Harjinder Singh", prefs.getString("artist", null));
            Notification notification = waitForNotification();
            // A recorded request body shows the service actually fetched the image URL from the
            // payload.
            assertNotNull(server.lastBody);
            assertEquals("Shabad Collection", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("New shabads added", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            // The tap intent must open the navigation screen on the collection menu item and carry
            // the artist along.
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(NavigationActivity.class.getName(), tap.getComponent().getClassName());
            assertEquals(R.id.collection, tap.getIntExtra("menuId", 0));
            assertEquals("Bhai Harjinder Singh", tap.getStringExtra("artist"));

            // Besides notifying, the message must start the job service; it is the next service
            // started on the application.
            Intent job = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(MyJobService.class.getName(), job.getComponent().getClassName());
        }
    }

    @Test
    public void cartRefreshClearsTheCartFlagWithoutNotifying() {
        // commit writes the flag synchronously, so the true value is in place before the message
        // arrives.
        prefs.edit().putBoolean("inserted", true).commit();
        receive("cartRefresh", null);
        assertFalse(prefs.getBoolean("inserted", true));
        // cartRefresh only clears the flag and posts nothing.
        assertEquals(0, notifications.size());
    }

    @Test
    public void newsNotifiesTheFirstSikhnetStoryAndNothingWhenThePageIsMissing() throws Exception {
        // This server is created without any page for the news path, so the first "news" message
        // gets no story.
        try (TestServer sikhnet = new TestServer(80, false)) {
            receive("news", null);
            // Waits until the server records a request, then gives the handler a further 300 ms
            // and one looper idle. A notification it might post late would therefore already be
            // counted when the test asserts none.
            for (int i = 0; i < 200 && sikhnet.lastBody == null; i++) {
                Thread.sleep(50);
            }
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, notifications.size());

            // Now the exact news path the service requests returns the two-story markup.
            sikhnet.pages.put("/news/current-events?page=1%2C0", NEWS);
            receive("news", null);
            Notification notification = waitForNotification();
            assertEquals("Vaisakhi in Toronto", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("Thousands join the parade.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            // Tapping a news notification opens the Reading activity rather than the navigation
            // screen.
            assertEquals(Reading.class.getName(),
                    shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        }
    }
}
