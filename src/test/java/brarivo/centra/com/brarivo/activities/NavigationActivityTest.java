/*
 * Robolectric tests of the home screen. They cover grid and drawer navigation, the Hukamnama card,
 * the first-run copy of stories and links from Firebase Realtime Database into AppDatabase and
 * preferences, deep-link extras, the header music and the alarm dialog. The Hukamnama is fetched
 * from a TestServer URL that the tests place either in the database's links or directly in
 * preferences. Background work runs on the AsyncTask serial executor, which drainTasks waits on,
 * and idling the main looper delivers results and database callbacks. The preference flags
 * "khima", "videos_story" and "audio_sakhis_inserted" decide whether the copy runs.
 */
package brarivo.centra.com.brarivo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.FirebaseReset;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import brarivo.centra.com.brarivo.App;
import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.SikhGuruIntroWebview;
import brarivo.centra.com.brarivo.TestServer;
import brarivo.centra.com.brarivo.UserPhone;
import brarivo.centra.com.brarivo.activities.shabad_collection.collection;
import brarivo.centra.com.brarivo.activities.sundar_gutka.Nitnem;
import brarivo.centra.com.brarivo.constants.LinkHelper;
import brarivo.centra.com.brarivo.db.AppDatabase;
import brarivo.centra.com.brarivo.db.GGSJ_DB;
import brarivo.centra.com.brarivo.helpers.AudioStroryHelper;
import brarivo.centra.com.brarivo.hukamnama.HukamnamList;
import brarivo.centra.com.brarivo.live_kirtan.RadioList;
import brarivo.centra.com.brarivo.live_kirtan.audio.AudioPlayerActivity;
import brarivo.centra.com.brarivo.receivers.MediaPlayAlarmReceiver;

/** Section A of JOBS.md: the home screen, its grid, drawer, Hukamnama card, sync, extras, music and alarm. */
@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    /**
     * Four gurmukhi lines. The card is expected to show only the first three of them, which
     * FIRST_LINES holds with their newlines.
     */
    static final String HUKAMNAMA = "<hukamnama><date>18/12/2026</date>\n<gurmukhi>\n"
            + "soriT mhlw 5 ]\nhir hir nwmu jpIAY ]\nsB ikCu pRB kY hwiQ ]\nnwnk pRB srxwgqI ]\n</gurmukhi>\n"
            + "<english>\nSorat'h, Fifth Mehl:\n</english></hukamnama>";
    static final String FIRST_LINES = "soriT mhlw 5 ]\nhir hir nwmu jpIAY ]\nsB ikCu pRB kY hwiQ ]\n";

    Context app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Runs before every test. FirebaseReset.reset is called first, then the bundled raw clip is
     * registered with the shadow media player so that a player given that clip can prepare it.
     */
    @Before
    public void setUp() {
        FirebaseReset.reset();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                + R.raw.sassa_bolna), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * setup takes the activity through create, start and resume. Idling afterwards runs work those
     * steps posted to the main looper.
     */
    private static NavigationActivity start(Intent intent) {
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static NavigationActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class));
    }

    /**
     * Returns the class name of the next started activity. An implicit Intent has no component, so
     * its action is returned instead, for example ACTION_CHOOSER. Null means nothing was started.
     */
    private static String next(NavigationActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /**
     * The tall 1080 by 8000 box lets tiles far down the list, such as position 16, get view
     * holders without any scrolling.
     */
    private static RecyclerView laidOutGrid(NavigationActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 8000);
        return grid;
    }

    private static void clickTile(NavigationActivity activity, int position) {
        laidOutGrid(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * which is a DialogInterface button constant. The latest dialog may be a support or a platform
     * AlertDialog, so the matching getButton is used. Idling before the click lets the dialog be
     * shown. Idling after it runs whatever the click handler posted.
     */
    private static void clickDialogButton(int which) {
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * performIdentifierAction calls the menu's item-selection callback as if the item were tapped,
     * without opening the drawer.
     */
    private static void selectDrawerItem(NavigationActivity activity, int id) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        navigationView.getMenu().performIdentifierAction(id, 0);
    }

    /**
     * Asserts that the app wrapped its Intent in a chooser, and returns the wrapped Intent taken
     * from EXTRA_INTENT.
     */
    private static Intent chosen(NavigationActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Lets every AsyncTask queued so far finish, then delivers their results. */
    private static void drainTasks() throws InterruptedException {
        // SERIAL_EXECUTOR runs one task at a time in submission order. The countdown runnable
        // therefore runs only after every task queued before it. The wait is capped at 10 seconds
        // and fails the test on timeout. The final idle runs the results those tasks posted back
        // to the main thread.
        CountDownLatch drained = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        assertTrue(drained.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsToolbarGridOfTwentyThreeTilesCardAndDrawer() {
        // The launcher Intent must resolve to this activity, which proves it is the home screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(NavigationActivity.class.getName(), launch.getComponent().getClassName());
        NavigationActivity activity = start(launch);
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.findViewById(R.id.panorama_image_view));
        RecyclerView grid = laidOutGrid(activity);
        assertEquals(23, grid.getAdapter().getItemCount());
        assertEquals("Daily Hukamnamas", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.english)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_view).getVisibility());

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opening without animation makes isDrawerOpen true at once.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertNotNull(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.hukamnama));
    }

    @Test
    public void gridTilesOpenTheirScreensAndRehatMaryadaAsksTheLanguage() throws Exception {
        NavigationActivity activity = start();
        // Tiles 0, 2 and 6 open their screens directly.
        clickTile(activity, 0);
        assertEquals(HukamnamList.class.getName(), next(activity));
        clickTile(activity, 2);
        assertEquals(Nitnem.class.getName(), next(activity));
        clickTile(activity, 6);
        assertEquals(RadioList.class.getName(), next(activity));

        // Tile 16 first asks for a language. The positive button picks the page without the
        // english suffix and the negative button picks the english one. Both go to
        // SikhGuruIntroWebview as a "file" extra.
        clickTile(activity, 16);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // clickDialogButton has already idled the looper, so the started Intent can be read
        // directly.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(SikhGuruIntroWebview.class.getName(), page.getComponent().getClassName());
        assertEquals("file:///android_asset/gurus/sikh_rehat_maryada.html", page.getStringExtra("file"));
        clickTile(activity, 16);
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        page = shadowOf(activity).getNextStartedActivity();
        assertEquals("file:///android_asset/gurus/sikh_rehat_maryada_english.html", page.getStringExtra("file"));
        // AssetManager.open throws IOException for a missing file, so these two calls prove both
        // pages ship with the app.
        activity.getAssets().open("gurus/sikh_rehat_maryada.html").close();
        activity.getAssets().open("gurus/sikh_rehat_maryada_english.html").close();

        // Offline, "Gurudwaras Nearby" opens no map and says so.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A null active network means offline. The tile must start nothing and show the connect
        // toast.
        clickTile(activity, 1);
        assertNull(next(activity));
        assertEquals("Please connect to the internet.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerItemsOpenScreensAndSendTheirIntents() {
        NavigationActivity activity = start();
        selectDrawerItem(activity, R.id.hukamnama);
        assertEquals(HukamnamList.class.getName(), next(activity));
        selectDrawerItem(activity, R.id.collection);
        assertEquals(collection.class.getName(), next(activity));

        // Share text must carry the store listing id of this package.
        selectDrawerItem(activity, R.id.nav_share);
        Intent share = chosen(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=brarivo.centra.com.brarivo"));

        selectDrawerItem(activity, R.id.feedback);
        // Feedback goes out as a mailto URI whose encoded text includes the subject.
        Intent mail = chosen(activity);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getData().toString().contains(Uri.encode("Your Feedback to Sikhism")));

        // Every remaining drawer item starts a fixed URI directly, without a chooser. The map item
        // is also pinned to the maps app package.
        selectDrawerItem(activity, R.id.gurudwaras_nearby);
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals("geo:0,0?q=gurudwaras", map.getData().toString());
        assertEquals("com.google.android.apps.maps", map.getPackage());

        selectDrawerItem(activity, R.id.duties);
        assertEquals("http://old.sgpc.net/Ragi%20List_pun.pdf", shadowOf(activity).getNextStartedActivity().getDataString());

        selectDrawerItem(activity, R.id.sankatMochan);
        assertEquals("https://play.google.com/store/apps/details?id=centra.com.sankatmochan",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void firstLaunchGetsTheHukamnamaUrlFromLinksThenPostsCachesShowsAndOpensIt() throws Exception {
        // The server is closed at the end of the try block even when an assertion fails.
        try (TestServer server = new TestServer()) {
            server.pages.put("/hukamnama", HUKAMNAMA);
            // The link under key "Hukamnama_harmandir_sahib" points the app at this server's
            // /hukamnama page.
            FirebaseDatabase.getInstance().getReference().child("TORONTO").child("links").push()
                    .setValue(new LinkHelper("Hukamnama_harmandir_sahib", server.url() + "hukamnama"));
            NavigationActivity activity = start();
            drainTasks();

            Calendar today = Calendar.getInstance();
            // The app POSTs the current date form-encoded, with "/" as %2F, no zero padding and
            // the zero-based Calendar month plus one. So the 7th day of Calendar month 2 gives
            // "date=7%2F3%2F" followed by the year.
            assertEquals("date=" + today.get(Calendar.DAY_OF_MONTH) + "%2F" + (today.get(Calendar.MONTH) + 1) + "%2F"
                    + today.get(Calendar.YEAR), server.lastBody);
            assertEquals(FIRST_LINES, ((TextView) activity.findViewById(R.id.textView)).getText().toString());
            // The raw response is kept in both preferences and GGSJ_DB. HukamnamaActivity can read
            // either copy.
            assertEquals(HUKAMNAMA, prefs.getString("hukamnamaString", null));
            assertEquals(HUKAMNAMA, new GGSJ_DB(app).getHukamnamaString());

            activity.findViewById(R.id.linearlayout_hukamnama).performClick();
            assertEquals(HukamnamaActivity.class.getName(), next(activity));
        }
    }

    @Test
    public void aLinksChangeFetchesTheHukamnamaAgainAndShowsItsLinesOnce() throws Exception {
        try (TestServer server = new TestServer()) {
            server.pages.put("/hukamnama", HUKAMNAMA);
            DatabaseReference links = FirebaseDatabase.getInstance().getReference().child("TORONTO").child("links");
            links.push().setValue(new LinkHelper("Hukamnama_harmandir_sahib", server.url() + "hukamnama"));
            NavigationActivity activity = start();
            drainTasks();
            // An unrelated link change still triggers a new fetch. Idling delivers the database
            // event, and draining lets the queued fetch finish.
            links.push().setValue(new LinkHelper("SANGRAND_AUDIO", "http://127.0.0.1:9/s.mp3"));
            shadowOf(Looper.getMainLooper()).idle();
            drainTasks();
            // After two fetches, the card still holds the three lines once, so each fetch replaces
            // the card's text instead of adding to it.
            assertEquals(FIRST_LINES, ((TextView) activity.findViewById(R.id.textView)).getText().toString());
        }
    }

    @Test
    public void anErrorPageKeepsTheCachedHukamnamaAndAShortOneShowsItsLines() throws Exception {
        try (TestServer server = new TestServer()) {
            // With the URL preset and "khima" set, links are not copied from the database, so the
            // preset URL is the one fetched.
            prefs.edit().putString("Hukamnama_harmandir_sahib", server.url() + "hukamnama").putBoolean("khima", true).commit();
            new GGSJ_DB(app).addHukamnamaString(HUKAMNAMA);
            start();
            drainTasks();
            // At this point the server has no page and answers 404 "not found". The cached
            // database copy must stay unchanged.
            assertEquals(HUKAMNAMA, new GGSJ_DB(app).getHukamnamaString());

            server.pages.put("/hukamnama", "<hukamnama><gurmukhi>\nsoriT mhlw 5 ]\n</gurmukhi></hukamnama>");
            NavigationActivity activity = start();
            drainTasks();
            // A page with a single line shows just that line, so fewer than three lines is
            // accepted.
            assertEquals("soriT mhlw 5 ]\n", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
        }
    }

    @Test
    public void offlineCardShowsTheCachedHukamnamaAndNothingWhenTheCacheIsEmpty() {
        prefs.edit().putString("Hukamnama_harmandir_sahib", "http://127.0.0.1:9/hukamnama").putBoolean("khima", true).commit();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // Offline with an empty cache, the card is blank and tapping it starts nothing.
        NavigationActivity empty = start();
        assertEquals("", ((TextView) empty.findViewById(R.id.textView)).getText().toString());
        empty.findViewById(R.id.linearlayout_hukamnama).performClick();
        assertNull(next(empty));

        new GGSJ_DB(app).addHukamnamaString(HUKAMNAMA);
        NavigationActivity activity = start();
        // Once the database holds a copy, the card shows its first three lines without any
        // network.
        assertEquals(FIRST_LINES, ((TextView) activity.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void firstRunCopiesStoriesAndLinksOnce() {
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        db.getReference().child("VideoStories").child("story").push().setValue(new VideoStory("GURU NANAK DEV JI", "Sacha Sauda", "vid1"));
        db.getReference().child("VideoStories").child("story").push().setValue(new VideoStory("GURU NANAK DEV JI", "Mecca", "vid2"));
        db.getReference().child("AudioStories").child("story").push().setValue(new AudioStroryHelper("GREAT SIKHS", "Bhai Taru Singh", "http://127.0.0.1:9/a1.mp3"));
        db.getReference().child("AudioStories").child("story").push().setValue(new AudioStroryHelper("GREAT SIKHS", "Bhai Mani Singh", "http://127.0.0.1:9/a2.mp3"));
        db.getReference().child("TORONTO").child("links").push().setValue(new LinkHelper("Hukamnama_harmandir_sahib", "http://127.0.0.1:9/hukamnama"));
        db.getReference().child("TORONTO").child("links").push().setValue(new LinkHelper("SANGRAND_AUDIO", "http://127.0.0.1:9/s.mp3"));

        // Two starts must still leave exactly two rows of each kind. The flags set by the first
        // start keep the second from copying again.
        start();
        start();
        AppDatabase local = new AppDatabase(app, "ApplicationNew.db", null, 1);
        local.getWritableDatabase();
        assertEquals(2, local.listVideoSakhis().size());
        // Index 1 is the second story pushed, so rows follow push order.
        assertEquals("Mecca", local.listVideoSakhis().get(1).getName());
        assertEquals(2, local.listAudioSakhis("GREAT SIKHS").size());
        assertEquals("http://127.0.0.1:9/hukamnama", prefs.getString("Hukamnama_harmandir_sahib", null));
        assertEquals("http://127.0.0.1:9/s.mp3", prefs.getString("SANGRAND_AUDIO", null));
        // The first run must set all three flags.
        assertTrue(prefs.getBoolean("videos_story", false) && prefs.getBoolean("audio_sakhis_inserted", false)
                && prefs.getBoolean("khima", false));
    }

    @Test
    public void sakhiTablesWorkAfterTheVideoInsertClosedTheDatabase() {
        AppDatabase local = new AppDatabase(app, "ApplicationNew.db", null, 1);
        // The test's name says the video insert closes the database. The later audio insert and
        // both list calls must still work.
        local.insertSakhiSqliteVideos("GURU NANAK DEV JI", "Mecca", "vid2");
        local.insertSakhiSqlite("GREAT SIKHS", "Bhai Taru Singh", "http://127.0.0.1:9/a1.mp3");
        assertEquals("Mecca", local.listVideoSakhis().get(0).getName());
        assertEquals(1, local.listAudioSakhis("GREAT SIKHS").size());
    }

    @Test
    public void aRefusedStoriesReadClosesThePleaseWaitDialogs() {
        // Only create runs, so the activity never reaches resume. After FirebaseReset.failReads,
        // neither please-wait dialog may still be showing.
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).create().get();
        FirebaseReset.failReads();
        assertFalse(activity.progressdialogVideos.isShowing());
        assertFalse(activity.progressdialogAudios.isShowing());
    }

    @Test
    public void aDestroyedHomeScreenReleasesItsMusicAndCopiesNoStoriesAgain() {
        DatabaseReference stories = FirebaseDatabase.getInstance().getReference().child("AudioStories").child("story");
        stories.push().setValue(new AudioStroryHelper("GREAT SIKHS", "Bhai Taru Singh", "http://127.0.0.1:9/a1.mp3"));
        // One audio story exists before start, so the first copy stores one row.
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer music = controller.get().mediaPlayer;
        controller.pause().stop().destroy();
        // END is the state a released MediaPlayer reaches, so destroy must have released the
        // header music.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());

        // A story pushed after destroy must not be copied, which shows the listener no longer
        // writes rows. The count stays at one.
        stories.push().setValue(new AudioStroryHelper("GREAT SIKHS", "Bhai Mani Singh", "http://127.0.0.1:9/a2.mp3"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, new AppDatabase(app, "ApplicationNew.db", null, 1).listAudioSakhis("GREAT SIKHS").size());
    }

    @Test
    public void setFlagsSkipTheSync() {
        // All three flags are preset. The pushed story and link must therefore both be ignored: no
        // audio rows under "all", and no SANGRAND_AUDIO preference.
        prefs.edit().putBoolean("videos_story", true).putBoolean("audio_sakhis_inserted", true).putBoolean("khima", true).commit();
        FirebaseDatabase.getInstance().getReference().child("AudioStories").child("story").push()
                .setValue(new AudioStroryHelper("GREAT SIKHS", "Bhai Taru Singh", "http://127.0.0.1:9/a1.mp3"));
        FirebaseDatabase.getInstance().getReference().child("TORONTO").child("links").push()
                .setValue(new LinkHelper("SANGRAND_AUDIO", "http://127.0.0.1:9/s.mp3"));
        start();
        assertEquals(0, new AppDatabase(app, "ApplicationNew.db", null, 1).listAudioSakhis("all").size());
        assertNull(prefs.getString("SANGRAND_AUDIO", null));
    }

    @Test
    public void deepLinkExtrasOpenTheirSectionAndSaveThePhone() {
        // menuId picks the section to open, and the other extras are passed through to it.
        // typeMobile is stored under Users/mobile exactly as given, spaces included.
        NavigationActivity activity = start(new Intent(app, NavigationActivity.class)
                .putExtra("menuId", R.id.collection).putExtra("artist", "Bhai Harjinder Singh")
                .putExtra("typeMobile", " 9876543210 "));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(collection.class.getName(), opened.getComponent().getClassName());
        assertEquals("Bhai Harjinder Singh", opened.getStringExtra("artist"));
        assertEquals(" 9876543210 ", savedPhones().get(0));

        activity = start(new Intent(app, NavigationActivity.class).putExtra("menuId", R.id.live_kirtan)
                .putExtra("whichGurudwara", "Bangla Sahib"));
        assertEquals("Bangla Sahib", shadowOf(activity).getNextStartedActivity().getStringExtra("whichGurudwara"));
        activity = start(new Intent(app, NavigationActivity.class).putExtra("menuId", R.id.manji_sahib)
                .putExtra("date", "today"));
        assertEquals("today", shadowOf(activity).getNextStartedActivity().getStringExtra("date"));

        // A one-character number is not saved, and no menuId opens nothing.
        activity = start(new Intent(app, NavigationActivity.class).putExtra("typeMobile", " 9 "));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The count stays at one, the number saved by the first start.
        assertEquals(1, savedPhones().size());
    }

    /**
     * A value listener on Users/mobile rebuilds the list from the snapshot. Idling delivers the
     * current data before the list is returned.
     */
    private static List<String> savedPhones() {
        final List<String> phones = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference().child("Users").child("mobile").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                phones.clear();
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    phones.add(child.getValue(UserPhone.class).mobile);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return phones;
    }

    @Test
    public void headerMusicTogglesTheLoopingClipAndADrawerItemPausesIt() {
        NavigationActivity activity = start();
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        ImageView button = navigationView.getHeaderView(0).findViewById(R.id.musicPlay);

        // Click one starts a looping clip with the playing icon. Click two pauses it and shows the
        // mute icon. Click three resumes it, so that the drawer selection can be seen to pause it.
        button.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertTrue(activity.mediaPlayer.isLooping());
        assertEquals(R.drawable.playing, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.mute, shadowOf(button.getDrawable()).getCreatedFromResId());

        button.performClick();
        selectDrawerItem(activity, R.id.hukamas);
        assertFalse(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void alarmDialogSetsTheAlarmAndItPlaysTheChosenRadio() {
        // Two radios are stored so that the picker list later has two rows. Position 1 picks the
        // second radio.
        AppDatabase local = new AppDatabase(app, "ApplicationNew.db", null, 1);
        local.insertRadios("Darbar Sahib", "", "http://127.0.0.1:9/darbar.mp3");
        local.insertRadios("Bangla Sahib", "", "http://127.0.0.1:9/bangla.mp3");
        NavigationActivity activity = start();
        // The alarm menu item only shares, through a chooser. The alarm_setting item opens the
        // dialog.
        shadowOf(activity).clickMenuItem(R.id.alarm);
        assertEquals(Intent.ACTION_SEND, chosen(activity).getAction());

        shadowOf(activity).clickMenuItem(R.id.alarm_setting);
        shadowOf(Looper.getMainLooper()).idle();
        // The change button opens a date picker, then a time picker. Each is confirmed with its
        // positive button before the radio list appears.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonChange).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(tomorrow.get(Calendar.YEAR),
                tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(6, 30);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        ListView radios = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertEquals(2, radios.getAdapter().getCount());
        radios.performItemClick(null, 1, 1);

        assertEquals("http://127.0.0.1:9/bangla.mp3", prefs.getString("AlarmRadioUrl", null));
        assertTrue(prefs.getBoolean("alarm_status", false));
        // ALARM_DAY stores the day of the month that was chosen.
        assertEquals(tomorrow.get(Calendar.DAY_OF_MONTH), prefs.getInt("ALARM_DAY", 0));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        tomorrow.set(Calendar.HOUR_OF_DAY, 6);
        tomorrow.set(Calendar.MINUTE, 30);
        tomorrow.set(Calendar.SECOND, 0);
        // tomorrow still carries the current milliseconds from getInstance, because only the
        // seconds were zeroed. Comparing whole seconds ignores that difference.
        assertEquals(tomorrow.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);
        // The alarm repeats daily.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // Delivering the alarm's saved Intent to the receiver by hand stands in for the
        // AlarmManager firing it.
        new MediaPlayAlarmReceiver().onReceive(app, fired);
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AudioPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getBooleanExtra("sent_by_alarm", false));
        assertEquals("http://127.0.0.1:9/bangla.mp3", App.getPlaylistManager().getItems().get(0).getMediaUrl());
        // Firing the alarm clears alarm_status.
        assertFalse(prefs.getBoolean("alarm_status", true));
    }

    @Test
    public void alarmNeedsATimeAndRejectsAPastOne() {
        NavigationActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.alarm_setting);
        shadowOf(Looper.getMainLooper()).idle();
        ((Switch) ShadowDialog.getLatestDialog().findViewById(R.id.alarm_on)).setChecked(true);
        assertEquals("You need to set time for alarm first.", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("alarm_status", false));

        ShadowDialog.getLatestDialog().findViewById(R.id.buttonChange).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(yesterday.get(Calendar.YEAR),
                yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The second positive click accepts the time picker's default time. With yesterday's date,
        // the dialog shows "Invalid Date/Time" and schedules no alarm.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Invalid Date/Time", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }
}
