/*
 * Robolectric tests that build the app's reading and tool screens, lay out their lists, click rows
 * and check the text shown and the intents started. Data reaches each screen the way it reads it:
 * canned HTML from a local TestServer for scraped pages, pushes to FirebaseDatabase for remote
 * lists, AppDatabase inserts for local tables, and shared preferences written with putPref. The
 * static helpers share one pattern: lay the list out, fetch a bound row, read a TextView, then
 * idle the main looper and take the next started intent. Tests that wait on background threads
 * poll with waitFor.
 */
package brarivo.centra.com.brarivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.FirebaseReset;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import brarivo.centra.com.brarivo.activities.ForInserting;
import brarivo.centra.com.brarivo.activities.GurudwaraHukams;
import brarivo.centra.com.brarivo.activities.Learn_Gurmukhi;
import brarivo.centra.com.brarivo.activities.NewAppAd;
import brarivo.centra.com.brarivo.activities.VideoSakhisList;
import brarivo.centra.com.brarivo.affff.Prod;
import brarivo.centra.com.brarivo.affff.Prose;
import brarivo.centra.com.brarivo.constants.AppConstants;
import brarivo.centra.com.brarivo.db.AppDatabase;
import brarivo.centra.com.brarivo.gurudwaras.DescGurudwara;
import brarivo.centra.com.brarivo.gurudwaras.GurudwaraObject;
import brarivo.centra.com.brarivo.gurudwaras.GurudwarasList;
import brarivo.centra.com.brarivo.gurudwaras.gurudwarasSnapshot;
import brarivo.centra.com.brarivo.live_kirtan.Samples;
import brarivo.centra.com.brarivo.live_kirtan.audio.AudioPlayerActivity;

/** 52 Hukams, Learn Gurmukhi, news, newspapers, Jantri, Sikhi Cart, gurudwaras,
 * gurdwara Hukamnamas, video sakhis, and the screens started by their own intents. */
@RunWith(RobolectricTestRunner.class)
public class ReadingListsToolsTest {

    /**
     * The application context, so preferences and databases written here are the ones the
     * activities under test read.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test; the cart test also calls FirebaseReset.reset partway through to
     * change what the remote list holds between two openings.
     */
    @Before
    public void setUp() {
        FirebaseReset.reset();
    }

    /**
     * Runs every task posted to the main looper, so callbacks and activity starts posted by click
     * handlers have happened before the test checks them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Background threads (AsyncTask, Jsoup): idles the main looper until the condition holds, up to 10 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 50 ms for at most 200 rounds, so 200 × 50 ms gives the ten-second limit;
        // each round idles the looper so results posted back from background threads are
        // delivered.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        // Checks once more after the loop, so a condition met on the last round still passes;
        // otherwise the test fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Lays the list out by hand because Robolectric does no real layout pass; without it the
     * RecyclerView binds no view holders.
     */
    private static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // A 20000-pixel exact height lets lower rows, such as the fourth news item, get view
        // holders too.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /**
     * Re-lays the list on every call, so rows rebound after a click has changed the adapter are
     * found; a position without a bound holder throws NullPointerException here.
     */
    private static View row(Activity activity, int id, int position) {
        return list(activity, id).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Idles first so a startActivity posted by a click handler has run; getNextStartedActivity
     * removes the intent it returns, so a later call yields the following start or null.
     */
    private static Intent next(Activity activity) {
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void putPref(String key, String value) {
        // commit writes synchronously, so the value is there when the activity reads it during
        // setup.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    // 52 Hukams
    @Test
    public void hukam52ListsTheFiftyTwoHukamsSplitAtTheDashes() {
        // setup runs create, start and resume and makes the activity visible.
        Hukam52 activity = Robolectric.buildActivity(Hukam52.class).setup().get();
        assertEquals(52, list(activity, R.id.recyclerView).getAdapter().getItemCount());
        // Position 1 is the second hukam; its index view shows the one-based number "2".
        View second = row(activity, R.id.recyclerView, 1);
        assertEquals("2", text(second, R.id.index));
        assertEquals("ਹੁਕਮ 2", text(second, R.id.pun));
        assertEquals("Hukam 2", text(second, R.id.eng));
    }

    // 52 Hukams, the colour index: every colour of the set can come up, the last one too
    @Test
    public void hukam52RowColoursComeFromTheWholeSet() {
        Set<Integer> colours = new HashSet<>();
        // 3000 draws give each of the 11 colours ample chances to appear; a colour index that
        // could never reach the last entry would leave the set at 10 and fail the check below.
        for (int i = 0; i < 3000; i++) colours.add(Hukam52.returnRandomColor());
        assertEquals(11, colours.size());
        assertTrue(colours.contains(0xFFB30000));
    }

    // Learn Gurmukhi
    @Test
    public void learnGurmukhiShowsTheLettersOneByOneWithTheLoopingSound() throws Exception {
        // Registers a length of 1000 ms and no preparation delay for the raw sound resource, so
        // the shadow media player can prepare and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + context.getPackageName() + "/" + R.raw.sassa_bolna), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<Learn_Gurmukhi> controller = Robolectric.buildActivity(Learn_Gurmukhi.class).setup();
        Learn_Gurmukhi activity = controller.get();
        // The player is a private field, read through reflection to check it plays and loops.
        android.media.MediaPlayer player = ReflectionHelpers.getField(activity, "player");
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        View first = activity.findViewById(R.id.oodha);
        View third = activity.findViewById(R.id.edhi);
        View last = activity.findViewById(R.id.rdh);
        // The letters are revealed one after another: the third becomes visible after a wait while
        // the last one is still hidden.
        waitFor(() -> third.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.INVISIBLE, last.getVisibility());

        // the changing background does not hold up the other screens' background work
        Reading news = Robolectric.buildActivity(Reading.class).setup().get();
        waitFor(() -> news.findViewById(R.id.progress).getVisibility() == View.GONE);
        // Finishing and destroying the activity ends its background cycle, so it does not carry
        // into later tests.
        activity.finish();
        controller.pause().stop().destroy();
    }

    // Learn Gurmukhi destroyed without finishing (the device turned): the background stops changing at the cycle's end
    @Test
    public void learnGurmukhiStopsItsBackgroundCycleOnceDestroyed() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + context.getPackageName() + "/" + R.raw.sassa_bolna), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<Learn_Gurmukhi> controller = Robolectric.buildActivity(Learn_Gurmukhi.class).setup();
        Learn_Gurmukhi activity = controller.get();
        // Jumps the counter to 12, the cycle's last step per the trailing comment, so the next
        // step wraps it to 0.
        ReflectionHelpers.setField(activity, "counterBaby", 12); // the cycle's last step
        // Destroyed without finish(), as when the device is turned.
        controller.pause().stop().destroy();
        // Waits for the wrap to 0, which shows the last step still ran after destroy.
        waitFor(() -> ReflectionHelpers.<Integer>getField(activity, "counterBaby") == 0);
        idle();
        // 4.5 s with the looper idled on both sides leaves room for further steps; the counter
        // staying at 0 shows the cycle stopped.
        Thread.sleep(4500);
        idle();
        assertEquals(0, (int) ReflectionHelpers.<Integer>getField(activity, "counterBaby"));
    }

    /**
     * The page shell: items go inside the view-content div, where the news screen looks for them.
     */
    static final String NEWS_PAGE = "<html><body><div class=\"view-content\">%s</div></body></html>";
    /**
     * One news item; every %1$s takes the same name, so newsPage("one") yields the link path
     * /news/one, the title "Story one" and the summary "Summary one".
     */
    static final String NEWS_ITEM = "<div class=\"\">"
            + "<div class=\"views-field-field-image\"><div class=\"field-content\"><a href=\"/news/%1$s\">"
            + "<img src=\"http://www.sikhnet.com/%1$s.jpg\"></a></div></div>"
            + "<div class=\"views-field-title\"><span class=\"field-content\">Story %1$s</span></div>"
            + "<div class=\"views-field-field-summary\"><div class=\"field-content\">Summary %1$s</div></div></div>";

    /**
     * Formats one item per name and wraps them all in a single page; no names gives an empty
     * view-content div.
     */
    private static String newsPage(String... names) {
        StringBuilder items = new StringBuilder();
        for (String name : names) items.append(String.format(NEWS_ITEM, name));
        return String.format(NEWS_PAGE, items);
    }

    // News: the list, "load more" and a tap
    @Test
    public void readingShowsTheNewsLoadMoreAddsTheNextPageAndATapOpensTheLink() throws Exception {
        // A local server answering for the news site; pages maps a request path with its query to
        // the HTML returned.
        try (TestServer sikhnet = new TestServer(80, false)) {
            // The number after the encoded comma is the page index: the first load asks for 0, and
            // each "load more" asks for the next.
            sikhnet.pages.put("/news/current-events?page=1%2C0", newsPage("one", "two"));
            sikhnet.pages.put("/news/current-events?page=1%2C1", newsPage("three", "four"));
            Reading activity = Robolectric.buildActivity(Reading.class).setup().get();
            RecyclerView news = activity.findViewById(R.id.recyclerView);
            // The adapter is set once the first page arrives in the background, so the wait checks
            // for null before counting.
            waitFor(() -> news.getAdapter() != null && news.getAdapter().getItemCount() == 2);
            View first = row(activity, R.id.recyclerView, 0);
            assertEquals("Story one", text(first, R.id.titlee));
            assertEquals("Summary one", text(first, R.id.summary));

            // The button has no id lookup here, so it is found as the Button child of the list's
            // parent; if none existed the click below would throw.
            Button loadMore = null;
            ViewGroup root = (ViewGroup) news.getParent();
            for (int i = 0; i < root.getChildCount(); i++) {
                if (root.getChildAt(i) instanceof Button) loadMore = (Button) root.getChildAt(i);
            }
            loadMore.performClick();
            // the next page loads in the background while the list is shown: the list keeps its rows till then
            for (int i = 0; i < 40; i++) {
                Thread.sleep(50);
                assertEquals(2, news.getAdapter().getItemCount());
            }
            // Lays out again so the rows added by the second page get view holders before row 3 is
            // read.
            list(activity, R.id.recyclerView);
            waitFor(() -> activity.findViewById(R.id.progress).getVisibility() == View.GONE);
            assertEquals(4, news.getAdapter().getItemCount());
            View fourth = row(activity, R.id.recyclerView, 3);
            assertEquals("Story four", text(fourth, R.id.titlee));
            fourth.performClick();
            Intent intent = next(activity);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            // The item's relative link path comes out as a full address on the news site, so the
            // tap handler adds the site's base.
            assertEquals("http://www.sikhnet.com/news/four", intent.getDataString());
        }
    }

    // News: "load more" tapped, twice, before the first page is in: the list is attached and shows each page once
    @Test
    public void readingLoadMoreTappedBeforeTheFirstPageShowsEveryPage() throws Exception {
        try (TestServer sikhnet = new TestServer(80, false)) {
            sikhnet.pages.put("/news/current-events?page=1%2C0", newsPage("one"));
            sikhnet.pages.put("/news/current-events?page=1%2C1", newsPage("two"));
            sikhnet.pages.put("/news/current-events?page=1%2C2", newsPage("three"));
            // Holds the queue until both taps are made, so the taps land before the first page has
            // arrived.
            CountDownLatch firstPage = new CountDownLatch(1);
            // AsyncTask.execute runs on the serial executor, so this blocked task keeps every
            // AsyncTask queued after it, the news loads among them, waiting on the latch.
            AsyncTask.execute(() -> { // holds the news tasks back till the taps are done
                try { firstPage.await(); } catch (InterruptedException e) { }
            });
            Reading activity = Robolectric.buildActivity(Reading.class).setup().get();
            // Called directly with no view, as the button's click would; two calls should fetch
            // pages 1 and 2.
            activity.loadMore(null);
            activity.loadMore(null);
            firstPage.countDown();
            RecyclerView news = activity.findViewById(R.id.recyclerView);
            // Three rows in order, each page once, shows the early taps neither lost a page nor
            // added one twice.
            waitFor(() -> news.getAdapter() != null && news.getAdapter().getItemCount() == 3);
            assertEquals("Story two", text(row(activity, R.id.recyclerView, 1), R.id.titlee));
            assertEquals("Story three", text(row(activity, R.id.recyclerView, 2), R.id.titlee));
        }
    }

    // News offline: no server, an empty list and the progress gone
    @Test
    public void readingOfflineShowsAnEmptyList() throws Exception {
        // No TestServer runs here, so the page fetch fails.
        Reading activity = Robolectric.buildActivity(Reading.class).setup().get();
        // The progress bar goes away and the adapter is still set, with no rows.
        waitFor(() -> activity.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    // Newspapers
    @Test
    public void newspapersListsTheThirtyPapersAndATapOpensThePapersSite() {
        Newspapers activity = Robolectric.buildActivity(Newspapers.class).setup().get();
        assertEquals(30, list(activity, R.id.recyclerView).getAdapter().getItemCount());
        View second = row(activity, R.id.recyclerView, 1);
        assertEquals("Rozana Spokesman", text(second, R.id.nameEng));
        // The click listener sits on the row's layout child, not on the row view itself.
        second.findViewById(R.id.layout).performClick();
        Intent intent = next(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://rozanaspokesman.com/", intent.getDataString());
    }

    // Jantri
    @Test
    public void jantriOpensAMonthInTheZoomableImage() {
        // The title extra is passed on to the image screen, which shows it above the picture.
        Intent start = new Intent(context, Jantri.class).putExtra("title", "Sikh Calendar");
        Jantri jantri = Robolectric.buildActivity(Jantri.class, start).setup().get();
        assertEquals(12, list(jantri, R.id.recyclerView).getAdapter().getItemCount());
        View march = row(jantri, R.id.recyclerView, 2);
        assertEquals("March", text(march, R.id.titlee));
        march.performClick();
        Intent intent = next(jantri);
        assertEquals(JantriImage.class.getName(), intent.getComponent().getClassName());
        // The image number is the month's, one more than the position: March, at position 2, gives
        // 3.
        assertEquals("http://www.calendar-images.example/jantri/3.jpeg", intent.getStringExtra("url"));

        JantriImage image = Robolectric.buildActivity(JantriImage.class, intent).setup().get();
        assertEquals("March", text(image.getWindow().getDecorView(), R.id.titlee));
        // The image view's touch listener is the pinch-to-zoom handler, which is what makes the
        // picture zoomable.
        assertTrue(shadowOf((View) image.findViewById(R.id.logo)).getOnTouchListener() instanceof ImageMatrixTouchHandler);
    }

    /**
     * A product whose link and image address are both built from its name, so the tap test can
     * predict the link.
     */
    private static Prod product(String name) {
        Prod prod = new Prod();
        prod.setP_name(name);
        prod.setP_link("https://shop.example/" + name);
        prod.setP_image("https://shop.example/" + name + ".jpg");
        return prod;
    }

    /**
     * Opens the cart and waits until the list holds exactly rows items.
     */
    private Prose openProse(int rows) throws InterruptedException {
        Prose activity = Robolectric.buildActivity(Prose.class).setup().get();
        RecyclerView products = activity.findViewById(R.id.recyclerView);
        // The adapter appears only once the products are loaded, hence the null check before
        // counting.
        waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == rows);
        return activity;
    }

    // Sikhi Cart: copied once, read from the database after that, copied again after a cartRefresh push
    @Test
    public void sikhiCartCopiesTheProductsOnceAndAgainAfterACartRefresh() throws Exception {
        // The cart screen reads products from this node.
        DatabaseReference products = FirebaseDatabase.getInstance().getReference().child("SankatMochan").child("products");
        products.push().setValue(product("Kara"));
        products.push().setValue(product("Kanga"));
        Prose first = openProse(2);
        // The first opening copies the products into the local database and records that in the
        // PRODUCTS_INSRTED preference.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean(AppConstants.PRODUCTS_INSRTED, false));
        View kanga = row(first, R.id.recyclerView, 1);
        assertEquals("Kanga", text(kanga, R.id.name));
        kanga.performClick();
        assertEquals("https://shop.example/Kanga", next(first).getDataString());

        // After the reset the remote list holds only Kirpan, while the local database still has
        // the first two products.
        FirebaseReset.reset();
        products.push().setValue(product("Kirpan"));
        // Two rows, not one, shows that while the flag is set the screen reads the local copy and
        // ignores the remote list.
        openProse(2);  // from the database only

        // what MyFirebaseMessagingService does on a cartRefresh message
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(AppConstants.PRODUCTS_INSRTED, false).commit();
        // Three rows: the two stored products plus Kirpan, so the new copy adds to the stored
        // rows.
        Prose refreshed = openProse(3);
        assertEquals("Kirpan", text(row(refreshed, R.id.recyclerView, 2), R.id.name));
    }

    /** Refuses the screen's read before any data arrives; tells whether its progress dialog was still up then. */
    private static <T extends Activity> boolean dialogUpAfterRefusedRead(Class<T> screen) {
        // buildActivity alone does not run onCreate, so the controller's activity exists but has
        // no dialog yet.
        ActivityController<T> controller = Robolectric.buildActivity(screen);
        // A one-slot array, because the lambda can only capture effectively final locals and must
        // hand a result back.
        boolean[] showing = new boolean[1];
        // The posted task runs when setup idles the main looper, after onCreate has shown the
        // dialog and started its read but before any data is delivered.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Failing the pending read first, then checking the dialog, reports whether the
            // failure path dismissed it.
            FirebaseReset.failReads();
            showing[0] = ((ProgressDialog) ReflectionHelpers.getField(controller.get(), "progressDialog")).isShowing();
        });
        controller.setup();
        return showing[0];
    }

    // Sikhi Cart: a refused read closes the dialog and says so
    @Test
    public void sikhiCartRefusedReadClosesTheDialogWithAMessage() {
        // false means the refused read dismissed the dialog.
        assertFalse(dialogUpAfterRefusedRead(Prose.class));
        assertEquals("Could not get the list. Please try again later.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Address parts are joined with "&&&&" as country, state and city, which the list screen
     * splits into its three levels.
     */
    private static GurudwaraObject gurudwara(String name, String address, String pic) {
        GurudwaraObject g = new GurudwaraObject();
        g.setName(name);
        g.setAddress(address);
        // The GPS text keeps a trailing space; it reappears in the map query below as a double
        // space before the name.
        g.setLocationGPS("28.6262,77.2090 ");
        g.setContent("About " + name);
        g.setPic(pic);
        return g;
    }

    // Gurudwaras: first run copies the entries, then country -> state -> city -> gurudwara -> detail -> Maps
    @Test
    public void gurudwarasAreCopiedOnceThenBrowsedDownToTheMap() throws Exception {
        DatabaseReference entries = FirebaseDatabase.getInstance().getReference().child("SikhGurudwaras").child("entries");
        entries.push().setValue(gurudwara("Bangla Sahib", "India&&&&Delhi&&&&New Delhi", "https://img.example/bangla.jpg"));
        entries.push().setValue(gurudwara("Sis Ganj Sahib", "India&&&&Delhi&&&&New Delhi", "https://img.example/sisganj.jpg"));
        // This picture address carries no scheme, unlike the others.
        entries.push().setValue(gurudwara("Dukh Nivaran Sahib", "India&&&&Punjab&&&&Patiala", "img.example/patiala.jpg"));
        entries.push().setValue(gurudwara("Gurdwara Sahib Toronto", "Canada&&&&Ontario&&&&Toronto", "http://img.example/t.jpg"));

        // With no gurudwaras copied yet, the list screen starts the snapshot screen instead of
        // showing rows.
        GurudwarasList firstRun = Robolectric.buildActivity(GurudwarasList.class).setup().get();
        Intent snapshotIntent = next(firstRun);
        assertEquals(gurudwarasSnapshot.class.getName(), snapshotIntent.getComponent().getClassName());
        gurudwarasSnapshot snapshot = Robolectric.buildActivity(gurudwarasSnapshot.class, snapshotIntent).setup().get();
        // Once copying is done, the snapshot screen starts the list screen again.
        Intent listIntent = next(snapshot);
        assertEquals(GurudwarasList.class.getName(), listIntent.getComponent().getClassName());

        GurudwarasList activity = Robolectric.buildActivity(GurudwarasList.class, listIntent).setup().get();
        RecyclerView rows = list(activity, R.id.recyclerView);
        // Two countries from four entries: the three Indian ones collapse into one row and Canada
        // gives the other.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("India", text(row(activity, R.id.recyclerView, 0), R.id.type));
        row(activity, R.id.recyclerView, 0).performClick();
        // Tapping a country replaces the rows with its states in the same activity.
        assertEquals(2, list(activity, R.id.recyclerView).getAdapter().getItemCount());  // Delhi, Punjab
        assertEquals("Delhi", text(row(activity, R.id.recyclerView, 0), R.id.type));
        row(activity, R.id.recyclerView, 0).performClick();
        assertEquals("New Delhi", text(row(activity, R.id.recyclerView, 0), R.id.type));
        // Tapping a city lists its gurudwaras: Bangla Sahib and Sis Ganj Sahib.
        row(activity, R.id.recyclerView, 0).performClick();
        assertEquals(2, list(activity, R.id.recyclerView).getAdapter().getItemCount());
        View sisGanj = row(activity, R.id.recyclerView, 1);
        assertEquals("Sis Ganj Sahib", text(sisGanj, R.id.type));
        sisGanj.performClick();
        Intent descIntent = next(activity);
        assertEquals(DescGurudwara.class.getName(), descIntent.getComponent().getClassName());

        DescGurudwara desc = Robolectric.buildActivity(DescGurudwara.class, descIntent).setup().get();
        assertEquals("Sis Ganj Sahib", text(desc.getWindow().getDecorView(), R.id.title));
        assertEquals("About Sis Ganj Sahib", text(desc.getWindow().getDecorView(), R.id.desc));
        // Kept as given, since this address already has a scheme.
        assertEquals("https://img.example/sisganj.jpg", ReflectionHelpers.getField(desc, "imageUrl"));
        desc.findViewById(R.id.location).performClick();
        Intent maps = next(desc);
        assertEquals("com.google.android.apps.maps", maps.getComponent().getPackageName());
        // "loc:" plus the GPS text with its trailing space, then a space and the name in brackets,
        // hence the two spaces before the bracket.
        assertEquals("http://maps.google.com/maps?q=loc:28.6262,77.2090  (Sis Ganj Sahib)", maps.getDataString());

        // back climbs one level
        activity.onBackPressed();
        assertEquals("New Delhi", text(row(activity, R.id.recyclerView, 0), R.id.type));
    }

    // Gurudwaras: a later change on the server adds no rows and opens no list again; a refused read says so
    @Test
    public void gurudwarasSnapshotCopiesOnlyTheFirstDownloadAndReportsARefusedRead() {
        DatabaseReference entries = FirebaseDatabase.getInstance().getReference().child("SikhGurudwaras").child("entries");
        entries.push().setValue(gurudwara("Bangla Sahib", "India&&&&Delhi&&&&New Delhi", "img.example/b.jpg"));
        gurudwarasSnapshot snapshot = Robolectric.buildActivity(gurudwarasSnapshot.class).setup().get();
        // The snapshot starts the list once its first download is stored.
        assertEquals(GurudwarasList.class.getName(), next(snapshot).getComponent().getClassName());
        entries.push().setValue(gurudwara("Sis Ganj Sahib", "India&&&&Delhi&&&&New Delhi", "img.example/s.jpg"));
        // A second entry pushed afterwards starts no further list screen.
        assertEquals(null, next(snapshot));
        // The local table still holds one gurudwara, so only the first download was copied.
        assertEquals(1, new AppDatabase(context, "ApplicationNew1.db", null, 1).getAllGurudwaras().size());

        // The snapshot screen's refused read must close its dialog too.
        assertFalse(dialogUpAfterRefusedRead(gurudwarasSnapshot.class));
        assertEquals("Could not get the list of gurudwaras. Please try again later.", ShadowToast.getTextOfLatestToast());
    }

    // Gurudwaras: each level keeps to the country, state and city chosen above it
    @Test
    public void gurudwarasListKeepsToTheChosenCountryStateAndCity() {
        // Rows go straight into the local table, skipping the download.
        AppDatabase db = new AppDatabase(context, "ApplicationNew1.db", null, 1);
        db.insertGurudwara(gurudwara("Majnu ka Tilla", "India&&&&Delhi&&&&Delhi", "img.example/m.jpg"));
        db.insertGurudwara(gurudwara("Bangla Sahib", "India&&&&Delhi&&&&New Delhi", "img.example/b.jpg"));
        db.insertGurudwara(gurudwara("Harmandir Sahib", "India&&&&Punjab&&&&Amritsar", "img.example/h.jpg"));
        db.insertGurudwara(gurudwara("Dera Sahib", "Pakistan&&&&Punjab&&&&Lahore", "img.example/d.jpg"));
        // Marks the gurudwaras as copied, so the list opens on the countries instead of starting
        // the snapshot screen.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("GURUDWARAS", true).commit();
        GurudwarasList activity = Robolectric.buildActivity(GurudwarasList.class).setup().get();
        row(activity, R.id.recyclerView, 0).performClick();  // India
        row(activity, R.id.recyclerView, 0).performClick();  // Delhi
        // Position 0 here must be the city Delhi; the count of one shows the city filter is exact,
        // since matching "Delhi" inside "New Delhi" would give two.
        row(activity, R.id.recyclerView, 0).performClick();  // the city Delhi, not New Delhi
        assertEquals(1, list(activity, R.id.recyclerView).getAdapter().getItemCount());
        // Two steps back return from the gurudwaras to India's states.
        activity.onBackPressed();
        activity.onBackPressed();
        row(activity, R.id.recyclerView, 1).performClick();  // India's Punjab
        // One row, Amritsar, shows the cities keep to the country chosen earlier, since Pakistan
        // also has a Punjab.
        assertEquals(1, list(activity, R.id.recyclerView).getAdapter().getItemCount());  // Amritsar, not Lahore
    }

    // Gurdwara Hukamnamas: the Sangrand page from GURUDWARAS_HUKAMS + path, and its audio in the shared player
    @Test
    public void gurudwaraHukamsShowsTheSangrandHukamnamaAndPlaysItsAudio() throws Exception {
        try (TestServer server = new TestServer()) {
            // The page path is appended to the GURUDWARAS_HUKAMS address; the col-xs-12 blocks
            // carry the hukamnama, and the col-xs-6 block must be left out.
            server.pages.put("/hukumnama/mukhwak-sangrand-hukamnama/", "<html><body><div class=\"row\">"
                    + "<div class=\"col-xs-12\"><p class=\"gurmukhi\">ਸੋਰਠਿ ਮਹਲਾ ੫ ॥</p></div>"
                    + "<div class=\"col-xs-12\"><p class=\"english\">Sorat'h, Fifth Mehl:</p></div>"
                    + "<div class=\"col-xs-6\">menu</div></div></body></html>");
            putPref("GURUDWARAS_HUKAMS", server.url());
            // The Sangrand audio address comes from this preference.
            putPref("SANGRAND_AUDIO", server.url() + "sangrand.mp3");
            Intent start = new Intent(context, GurudwaraHukams.class).putExtra("gurudwaraHukamnama", AppConstants.SANGRAND);
            GurudwaraHukams activity = Robolectric.buildActivity(GurudwaraHukams.class, start).setup().get();
            // The title comes from the chosen hukamnama, here Sangrand's Gurmukhi title.
            assertEquals("ਸੰਗਰਾਂਦ ਹੁਕਮਨਾਮਾ", activity.getTitle().toString());
            WebView webView = activity.findViewById(R.id.webView);
            waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
            String page = shadowOf(webView).getLastLoadDataWithBaseURL().data;
            // The scraped blocks are wrapped in a page linking an asset stylesheet.
            assertTrue(page.contains("css/styles_gurudwara_hukams.css"));
            assertTrue(page.contains("ਸੋਰਠਿ ਮਹਲਾ ੫ ॥"));
            assertTrue(page.contains("Sorat'h, Fifth Mehl:"));
            assertFalse(page.contains("menu"));
            // The asset base lets that relative stylesheet path resolve inside the app's assets.
            assertEquals("file:///android_asset/", shadowOf(webView).getLastLoadDataWithBaseURL().baseUrl);

            ViewGroup boom = activity.findViewById(R.id.bmb3);
            // The audio menu is shown for Sangrand because it has an audio address.
            assertEquals(View.VISIBLE, boom.getVisibility());
            boom.getChildAt(0).performClick();
            Intent player = next(activity);
            assertEquals(AudioPlayerActivity.class.getName(), player.getComponent().getClassName());
            assertEquals(0, player.getIntExtra("EXTRA_INDEX", -1));
            // The player reads the shared playlist manager, which now holds the one Sangrand track
            // at index 0.
            List<Samples.Sample> queue = App.getPlaylistManager().getItems();
            assertEquals(1, queue.size());
            assertEquals(server.url() + "sangrand.mp3", queue.get(0).getMediaUrl());
        }
    }

    // Gurdwara Hukamnamas offline: the poor-weather message and page
    @Test
    public void gurudwaraHukamsOfflineShowsThePoorWeatherPage() throws Exception {
        // Port 9 on the loopback address has no server here, so the fetch fails.
        putPref("GURUDWARAS_HUKAMS", "http://127.0.0.1:9/");
        putPref("POOR_WEATHER_PAGE_LINK", "http://127.0.0.1:9/weather.html");
        Intent start = new Intent(context, GurudwaraHukams.class).putExtra("gurudwaraHukamnama", AppConstants.BANGLA_SAHIB);
        GurudwaraHukams activity = Robolectric.buildActivity(GurudwaraHukams.class, start).setup().get();
        // Bangla Sahib has no audio menu.
        assertEquals(View.GONE, activity.findViewById(R.id.bmb3).getVisibility());
        WebView webView = activity.findViewById(R.id.webView);
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        // After the failed fetch the web view loads the page named by POOR_WEATHER_PAGE_LINK, and
        // the text view shows the weather message.
        assertEquals("http://127.0.0.1:9/weather.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(text(activity.getWindow().getDecorView(), R.id.text).startsWith("Due to poor weather conditions"));
    }

    // Video sakhis
    @Test
    public void videoSakhisListsTheTableAndATapOpensTheVideoInYouTube() {
        // The sakhi videos live in a separate database file from the gurudwaras.
        AppDatabase db = new AppDatabase(context, "ApplicationNew.db", null, 1);
        // Each row is a guru, a title and a video id; the id becomes the link opened on a tap.
        db.insertSakhiSqliteVideos("GURU NANAK DEV JI", "Sacha Sauda", "vid111");
        db.insertSakhiSqliteVideos("GURU NANAK DEV JI", "Wali Qandhari", "vid222");
        VideoSakhisList activity = Robolectric.buildActivity(VideoSakhisList.class).setup().get();
        assertEquals(2, list(activity, R.id.recyclerView).getAdapter().getItemCount());
        View second = row(activity, R.id.recyclerView, 1);
        assertEquals("Wali Qandhari", text(second, R.id.nameEng));
        second.performClick();
        Intent intent = next(activity);
        // The intent targets the YouTube app's package and uses its own scheme with the id, here
        // vid222.
        assertEquals("com.google.android.youtube", intent.getPackage());
        assertEquals("vnd.youtube://vid222", intent.getDataString());
    }

    // SikhGurusIntro -> SikhGuruIntroWebview, on the pages and pictures under assets/gurus
    @Test
    public void sikhGurusIntroShowsTheGurusAndOpensTheirPage() throws Exception {
        SikhGurusIntro activity = Robolectric.buildActivity(SikhGurusIntro.class).setup().get();
        assertEquals(11, list(activity, R.id.recyclerView).getAdapter().getItemCount());
        View second = row(activity, R.id.recyclerView, 1);
        assertEquals("Sri Guru Angad Dev Ji", text(second, R.id.nameEng));
        // The portrait is a bitmap decoded from the assets, not a placeholder resource.
        assertTrue(((ImageView) second.findViewById(R.id.logo)).getDrawable() instanceof BitmapDrawable);
        second.findViewById(R.id.layout).performClick();
        Intent intent = next(activity);
        // Each row passes its page as an asset address in the "file" extra.
        assertEquals("file:///android_asset/gurus/guru_angad_dev_ji.html", intent.getStringExtra("file"));

        SikhGuruIntroWebview page = Robolectric.buildActivity(SikhGuruIntroWebview.class, intent).setup().get();
        // The second screen loads that address unchanged into its web view.
        assertEquals("file:///android_asset/gurus/guru_angad_dev_ji.html",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // Reads the asset itself, so a missing or renamed page fails here as well as in the view.
        try (InputStream in = context.getAssets().open("gurus/guru_angad_dev_ji.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Angad"));
        }
    }

    // Dragging: a drop is kept in DB2 and the next opening shows that order with the banis' numbers
    @Test
    public void draggingKeepsTheNewOrderOfTheBanis() {
        ActivityController<Dragging> controller = Robolectric.buildActivity(Dragging.class).setup();
        RecyclerView banis = list(controller.get(), R.id.recycler_view);
        // All 23 banis are listed, Gur Mantar first.
        assertEquals(23, banis.getAdapter().getItemCount());
        assertEquals("Gur Mantar", text(row(controller.get(), R.id.recycler_view, 0), R.id.english));
        // what the drag-and-drop manager calls on a drop of row 0 at row 2
        DraggableItemAdapter<?> adapter = ReflectionHelpers.getField(controller.get(), "mAdapter");
        adapter.onMoveItem(0, 2);
        // Destroying the screen stores the new order, so a fresh instance reads it back.
        controller.pause().stop().destroy();

        Dragging again = Robolectric.buildActivity(Dragging.class).setup().get();
        View first = row(again, R.id.recycler_view, 0);
        assertEquals("Japji Sahib", text(first, R.id.english));
        // The index shows the bani's own number, not its position: Japji Sahib now sits first with
        // number 1.
        assertEquals("1", text(first, R.id.index));
        View third = row(again, R.id.recycler_view, 2);
        assertEquals("Gur Mantar", text(third, R.id.english));
        // Gur Mantar keeps its number 0 after moving to the third row.
        assertEquals("0", text(third, R.id.index));
    }

    private Intent adIntent() {
        // The image address points at a closed loopback port, so no picture loads; the checks
        // below use only the text extras and buttons.
        return new Intent(context, NewAppAd.class).putExtra("imageApp", "http://127.0.0.1:9/app.png")
                .putExtra("titleApp", "Sankat Mochan").putExtra("descriptionApp", "Hanuman Chalisa and more")
                .putExtra("packageApp", "centra.com.sankatmochan");
    }

    // NewAppAd: shown from its extras; install opens the store page, close closes
    @Test
    public void newAppAdShowsTheAppAndInstallOpensItsStorePage() {
        NewAppAd activity = Robolectric.buildActivity(NewAppAd.class, adIntent()).setup().get();
        assertEquals("Sankat Mochan", text(activity.getWindow().getDecorView(), R.id.title));
        assertEquals("Hanuman Chalisa and more", text(activity.getWindow().getDecorView(), R.id.description));
        activity.findViewById(R.id.installButton).performClick();
        Intent store = next(activity);
        // Without a Play Store app installed, install opens the store's web page for the package
        // and finishes the screen.
        assertEquals("https://play.google.com/store/apps/details?id=centra.com.sankatmochan", store.getDataString());
        assertTrue(activity.isFinishing());

        // Registers the Play Store package, so install uses the market scheme instead of the web
        // page.
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        shadowOf(context.getPackageManager()).installPackage(playStore);
        NewAppAd withStore = Robolectric.buildActivity(NewAppAd.class, adIntent()).setup().get();
        withStore.findViewById(R.id.installButton).performClick();
        assertEquals("market://details?id=centra.com.sankatmochan", next(withStore).getDataString());

        NewAppAd closed = Robolectric.buildActivity(NewAppAd.class, adIntent()).setup().get();
        // The close control is found as the first child of the title's parent, as it is looked up
        // by position.
        ViewGroup root = (ViewGroup) closed.findViewById(R.id.title).getParent();
        root.getChildAt(0).performClick();
        assertTrue(closed.isFinishing());
        // Closing starts nothing.
        assertEquals(null, next(closed));
    }

    // ForInserting: scrapes the lines of one ang page
    @Test
    public void forInsertingScrapesTheLinesOfOneAngPage() throws Exception {
        // Serves the page as the scripture site over port 443.
        try (TestServer searchGurbani = new TestServer(443, true)) {
            // One line block: lang_1 holds the Gurmukhi, lang_2 the transliteration, lang_4 the
            // English meaning and line_info its position.
            String block = "<div class=\"row\"><div class=\"col-md-10 col-sm-12\">"
                    + "<p class=\"lang_1\">%s</p><p class=\"lang_2\">%s</p><p class=\"lang_4\">%s</p>"
                    + "<p class=\"line_info\">%s</p></div></div>";
            searchGurbani.pages.put("/guru-granth-sahib/ang/1", "<html><body>"
                    + "<div class=\"ang-content\">" + String.format(block, "ੴ ਸਤਿ ਨਾਮੁ", "ik oankaar", "One Universal Creator God.", "Ang 1 Line 1") + "</div>"
                    + "<div class=\"ang-content\">" + String.format(block, "॥ ਜਪੁ ॥", "jap", "Chant And Meditate:", "Ang 1 Line 2") + "</div>"
                    + "</body></html>");
            ForInserting activity = Robolectric.buildActivity(ForInserting.class).setup().get();
            WebView webView = activity.findViewById(R.id.webview);
            waitFor(() -> shadowOf(webView).getLastLoadData() != null);
            // The scraped columns are kept in private lists, read here through reflection.
            List<String> lines = ReflectionHelpers.getField(activity, "line_info_list");
            List<String> english = ReflectionHelpers.getField(activity, "meaning_eng4");
            assertEquals(List.of("Ang 1 Line 1", "Ang 1 Line 2"), lines);
            assertEquals("Chant And Meditate:", english.get(1));
            String page = shadowOf(webView).getLastLoadData().data;
            // Each line is rendered as Gurmukhi, then the transliteration in italics, then the
            // meaning underlined, joined with line breaks.
            assertTrue(page.contains("ੴ ਸਤਿ ਨਾਮੁ<br><i>ik oankaar</i><br><u>One Universal Creator God.</u>"));
            // The second line also shows its line info in small type after the meaning.
            assertTrue(page.contains("॥ ਜਪੁ ॥<br><i>jap</i><br><u>Chant And Meditate:</u><br><small>Ang 1 Line 2</small>"));
        }
    }
}
