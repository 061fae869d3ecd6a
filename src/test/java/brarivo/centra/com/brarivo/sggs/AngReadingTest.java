/*
 * Checks the ang reading screens against a local server that serves generated ang JSON at the base
 * URL stored under SRI_GURU_GRANTH_SAHIB_JI_ANG_WISE. It covers the shown sections, the checkboxes
 * that toggle them, and paging from one ang to the next, including the separate screen for the
 * last ang. It also covers failure and offline cases, saving the font and colour choices, and
 * queuing ang audio in the player. The page text arrives from an HTTP call off the main thread, so
 * loaded polls and idles until the Gurmukhi view fills.
 */
package brarivo.centra.com.brarivo.sggs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import brarivo.centra.com.brarivo.App;
import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.TestServer;
import brarivo.centra.com.brarivo.activities.DisplaySGGSWebview;
import brarivo.centra.com.brarivo.activities.DisplaySGGSWebview1430;
import brarivo.centra.com.brarivo.live_kirtan.Samples;
import brarivo.centra.com.brarivo.live_kirtan.audio.AudioPlayerActivity;

/** Read an ang, its reading appearance, listen to an ang. */
@RunWith(RobolectricTestRunner.class)
public class AngReadingTest {

    /**
     * A new server for each test, closed in tearDown; one test closes it early to make fetches
     * fail.
     */
    private TestServer server;
    /**
     * The default preferences: they hold the base URL and the saved font and colour choices.
     */
    private SharedPreferences prefs;

    /** The ang JSON of the SRI_GURU_GRANTH_SAHIB_JI_ANG_WISE service: two lines, each field named by ang and line. */
    static String angJson(int ang) {
        // Example: angJson(5) gives two lines whose fields read "gurmukhi 5.1" and "gurmukhi 5.2",
        // "english 5.1" and so on. Each screen view can then be checked for which field and which
        // lines it joined.
        StringBuilder page = new StringBuilder("{\"page\":[");
        for (int n = 1; n <= 2; n++) {
            String l = ang + "." + n;
            // A comma goes before every line but the first, so the array stays valid JSON.
            page.append(n > 1 ? "," : "").append("{\"line\":{")
                    .append("\"gurmukhi\":{\"akhar\":\"gurmukhi " + l + "\"},")
                    .append("\"larivaar\":{\"akhar\":\"larivaar " + l + "\"},")
                    .append("\"translation\":{\"english\":{\"default\":\"english " + l + "\"},")
                    .append("\"punjabi\":{\"default\":{\"akhar\":\"punjabi " + l + "\"}},\"spanish\":\"spanish " + l + "\"},")
                    .append("\"transliteration\":{\"english\":{\"text\":\"translit " + l + "\"},")
                    .append("\"devanagari\":{\"text\":\"devanagari " + l + "\"}},")
                    .append("\"writer\":{\"akhar\":\"mhlw 1\",\"english\":\"Guru Nanak Dev Ji\"},")
                    .append("\"raag\":{\"akhar\":\"jpu\",\"unicode\":\"jpu\",\"english\":\"Jap\"}}}");
        }
        return page.append("]}").toString();
    }

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        // Only these angs are served; those are the pages the tests open or page to.
        for (int ang : new int[]{1, 5, 6, 1427, 1429, 1430}) {
            server.pages.put("/ang/" + ang, angJson(ang));
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The base ends in "ang/", so appending an ang number gives a served path such as /ang/5.
        prefs.edit().putString("SRI_GURU_GRANTH_SAHIB_JI_ANG_WISE", server.url() + "ang/").commit();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static <T extends Activity> T open(Class<T> screen, String ang) {
        // The ang is passed as a string extra, the form paging also sends.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("ang", ang)).setup().get();
    }

    /** Waits (up to 10 s) for the OkHttp answer to reach the Gurmukhi view. */
    private static String loaded(Activity activity) throws InterruptedException {
        TextView gurmukhi = activity.findViewById(R.id.webViewGurmukhi);
        // Up to 200 rounds of 50 ms. Each round idles the main looper so the posted UI update can
        // run, and the loop stops as soon as any text is shown.
        for (int i = 0; i < 200 && gurmukhi.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return gurmukhi.getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static Intent next(Activity activity) {
        // Idles first so a start posted by a click is recorded. Robolectric returns null when no
        // activity was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void angShowsItsSectionsCheckboxesToggleThemAndPrevNextTurnPages() throws Exception {
        DisplaySGGSWebview ang5 = open(DisplaySGGSWebview.class, "5");
        // Each line's Gurmukhi is followed by a newline, so two lines give two newline-ended
        // entries.
        assertEquals("gurmukhi 5.1\ngurmukhi 5.2\n", loaded(ang5));
        assertEquals("Ang: 5", ang5.getTitle().toString());
        assertEquals("english 5.1\nenglish 5.2\n", text(ang5, R.id.english_textview));
        assertEquals("translit 5.1\ntranslit 5.2\n", text(ang5, R.id.english_trans_textview));
        assertEquals("larivaar 5.1\nlarivaar 5.2\n", text(ang5, R.id.Larivaar_textview));
        assertEquals("punjabi 5.1\npunjabi 5.2\n", text(ang5, R.id.translation_punjabi_textview));

        // "English" shows the English translation, "Eng. Transliteration" the transliteration.
        ang5.findViewById(R.id.english).performClick();
        assertEquals(View.VISIBLE, visibility(ang5, R.id.english_textview));
        assertEquals(View.VISIBLE, visibility(ang5, R.id.head_english));
        assertEquals(View.GONE, visibility(ang5, R.id.english_trans_textview));
        ang5.findViewById(R.id.Transliteration_english).performClick();
        assertEquals(View.VISIBLE, visibility(ang5, R.id.english_trans_textview));
        assertEquals(View.VISIBLE, visibility(ang5, R.id.head_english_trans));
        ang5.findViewById(R.id.english).performClick();
        assertEquals(View.GONE, visibility(ang5, R.id.english_textview));
        assertEquals(View.VISIBLE, visibility(ang5, R.id.english_trans_textview));
        ang5.findViewById(R.id.spanish).performClick();
        assertEquals(View.VISIBLE, visibility(ang5, R.id.spanish_textview));

        ang5.findViewById(R.id.nextP).performClick();
        Intent toNext = next(ang5);
        assertEquals(DisplaySGGSWebview.class.getName(), toNext.getComponent().getClassName());
        // Paging starts the next ang's screen and finishes this one.
        assertTrue(ang5.isFinishing());
        DisplaySGGSWebview ang6 = Robolectric.buildActivity(DisplaySGGSWebview.class, toNext).setup().get();
        assertEquals("gurmukhi 6.1\ngurmukhi 6.2\n", loaded(ang6));
        ang6.findViewById(R.id.previousP).performClick();
        // Previous from ang 6 sends "5" as the ang extra.
        assertEquals("5", next(ang6).getStringExtra("ang"));

        // the next of ang 1429 is the last ang's own screen, which loads it the same way
        DisplaySGGSWebview ang1429 = open(DisplaySGGSWebview.class, "1429");
        ang1429.findViewById(R.id.nextP).performClick();
        Intent toLast = next(ang1429);
        // Next from 1429 opens the last ang's own screen class, which fetches ang 1430 the same
        // way.
        assertEquals(DisplaySGGSWebview1430.class.getName(), toLast.getComponent().getClassName());
        DisplaySGGSWebview1430 ang1430 = Robolectric.buildActivity(DisplaySGGSWebview1430.class, toLast).setup().get();
        assertEquals("gurmukhi 1430.1\ngurmukhi 1430.2\n", loaded(ang1430));
        assertEquals("devanagari 1430.1\ndevanagari 1430.2\n", text(ang1430, R.id.transli_dev_textview));
        assertEquals("spanish 1430.1\nspanish 1430.2\n", text(ang1430, R.id.spanish_textview));
        ang1430.findViewById(R.id.Transliteration_Devanagari).performClick();
        assertEquals(View.VISIBLE, visibility(ang1430, R.id.transli_dev_textview));
        ang1430.findViewById(R.id.previousP).performClick();
        Intent back = next(ang1430);
        assertEquals(DisplaySGGSWebview.class.getName(), back.getComponent().getClassName());
        // Previous from the last ang returns to the ordinary screen with "1429".
        assertEquals("1429", back.getStringExtra("ang"));
    }

    @Test
    public void angThatCannotBeFetchedClosesItsWaitDialogAndSaysSo() throws Exception {
        // With the server closed, the ang request fails and the screen must recover from the
        // failure.
        server.close();
        DisplaySGGSWebview ang5 = open(DisplaySGGSWebview.class, "5");
        SearchShabadTest.closedWithToast(ShadowDialog.getLatestDialog(), "Could not load the ang. Please try again.");
        // Nothing from the failed request reaches the Gurmukhi view.
        assertEquals("", text(ang5, R.id.webViewGurmukhi));
        open(DisplaySGGSWebview1430.class, "1430");
        SearchShabadTest.closedWithToast(ShadowDialog.getLatestDialog(), "Could not load the ang. Please try again.");
    }

    @Test
    public void firstAndLastAngHideTheirEndButtonAndOfflineTurnsNoPage() throws Exception {
        DisplaySGGSWebview ang1 = open(DisplaySGGSWebview.class, "1");
        // Ang 1 hides previous and ang 1430 hides next. Each screen keeps the other button
        // visible.
        assertEquals(View.GONE, visibility(ang1, R.id.previousP));
        assertEquals(View.VISIBLE, visibility(ang1, R.id.nextP));
        DisplaySGGSWebview1430 ang1430 = open(DisplaySGGSWebview1430.class, "1430");
        assertEquals(View.GONE, visibility(ang1430, R.id.nextP));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network: the next tap must start nothing and show the connect toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        ang1.findViewById(R.id.nextP).performClick();
        assertNull(next(ang1));
        assertEquals("Please connect to the internet.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fontSizeAndColoursAreSavedAndAppliedOnTheNextOpen() throws Exception {
        DisplaySGGSWebview first = open(DisplaySGGSWebview.class, "5");
        TextView gurmukhi = first.findViewById(R.id.webViewGurmukhi);
        // first run: black text on white, and those colours are what is saved
        assertEquals(Color.BLACK, gurmukhi.getCurrentTextColor());
        assertEquals(Color.WHITE, ((ColorDrawable) gurmukhi.getBackground()).getColor());
        // On a first run the default text colour is also written to preferences.
        assertEquals(Color.BLACK, prefs.getInt("text_color", 0));

        shadowOf(first).clickMenuItem(R.id.fonting);
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.group)).check(R.id.xlarge);
        shadowOf(first).clickMenuItem(R.id.coloring);
        pickColour(0); // the first hue of the wheel: red
        shadowOf(first).clickMenuItem(R.id.backgrounding);
        pickColour(13); // after the 12 hues: black, grey, white
        assertEquals(25, prefs.getInt("fonts_size", 0));
        assertEquals(Color.RED, prefs.getInt("text_color", 0));
        assertEquals(Color.GRAY, prefs.getInt("background_color_sggs", 0));

        // Both screen classes, opened afresh, must apply the saved choices to each of the three
        // views checked.
        for (Activity again : new Activity[]{open(DisplaySGGSWebview.class, "6"), open(DisplaySGGSWebview1430.class, "1430")}) {
            for (int id : new int[]{R.id.webViewGurmukhi, R.id.translation_punjabi_textview, R.id.more_info_textView}) {
                TextView view = again.findViewById(id);
                // The saved 25 is taken as sp and converted with the display metrics; the size is
                // compared within 0.01 px.
                assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25,
                        again.getResources().getDisplayMetrics()), view.getTextSize(), 0.01f);
                assertEquals(Color.RED, view.getCurrentTextColor());
                assertEquals(Color.GRAY, ((ColorDrawable) view.getBackground()).getColor());
            }
        }
    }

    private static void pickColour(int row) {
        // Picks the given row of the newest colour list dialog, confirms with the positive button,
        // then idles so the choice is saved.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(row);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void boomButtonQueuesThisAngAndTheNextFiveUpTo1430InThePlayer() throws Exception {
        DisplaySGGSWebview ang5 = open(DisplaySGGSWebview.class, "5");
        ((ViewGroup) ang5.findViewById(R.id.bmb3)).getChildAt(0).performClick();
        Intent player = next(ang5);
        assertEquals(AudioPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(0, player.getIntExtra("EXTRA_INDEX", -1));
        List<Samples.Sample> queue = App.getPlaylistManager().getItems();
        // From ang 5 the queue holds six items, angs 5 through 10, and playback starts at index 0.
        assertEquals(6, queue.size());
        assertEquals("Ang 5", queue.get(0).getTitle());
        assertEquals("http://sggs-audio.example/sggs/sggsaudiofiles/5.mp3", queue.get(0).getMediaUrl());
        assertEquals("Ang 10", queue.get(5).getTitle());

        DisplaySGGSWebview ang1427 = open(DisplaySGGSWebview.class, "1427");
        ((ViewGroup) ang1427.findViewById(R.id.bmb3)).getChildAt(0).performClick();
        assertEquals(AudioPlayerActivity.class.getName(), next(ang1427).getComponent().getClassName());
        queue = App.getPlaylistManager().getItems();
        // From ang 1427 the queue stops at the last ang, 1430, so it holds four items instead of
        // six.
        assertEquals(4, queue.size());
        assertEquals("Ang 1430", queue.get(3).getTitle());
    }
}
