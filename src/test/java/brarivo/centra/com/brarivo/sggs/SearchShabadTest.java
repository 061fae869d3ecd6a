/*
 * Exercises the shabad search flow against a local TestServer. setUp points the search-domain
 * preference at it, typeOnKeypad opens SearchShabad and presses keypad keys, and the tests follow
 * each started intent into SearchedShabadResult and SearchedShabadResultDisplay. shabad and line
 * build the JSON bodies the server returns, so each expected screen text can be traced back to
 * their arguments. Network work finishes off the main thread, so waitForStart and closedWithToast
 * poll in 50 ms steps, idling the main looper, for up to 200 tries (about ten seconds).
 */
package brarivo.centra.com.brarivo.sggs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.SearchedShabadResultDisplay;
import brarivo.centra.com.brarivo.TestServer;
import brarivo.centra.com.brarivo.activities.SearchShabad;
import brarivo.centra.com.brarivo.activities.SearchedShabadResult;
import brarivo.centra.com.brarivo.activities.searchShabadHelper;

/** Search a shabad: SearchShabad -> SearchedShabadResult -> SearchedShabadResultDisplay. */
@RunWith(RobolectricTestRunner.class)
public class SearchShabadTest {

    private TestServer server;

    /**
     * Builds one search result: the id feeds the translation, writer and raag texts, the page
     * becomes the Ang shown on the display screen, and the source text is fixed.
     */
    static String shabad(String id, String page, String gurmukhi) {
        return "{\"shabad\":{\"pageno\":\"" + page + "\",\"shabadid\":\"" + id + "\","
                + "\"gurmukhi\":{\"unicode\":\"" + gurmukhi + "\"},"
                + "\"translation\":{\"english\":{\"default\":\"english " + id + "\"},"
                + "\"punjabi\":{\"default\":{\"unicode\":\"punjabi " + id + "\"}},\"spanish\":\"spanish " + id + "\"},"
                + "\"source\":{\"unicode\":\"sRI dsm gRMQ\"},\"writer\":{\"unicode\":\"writer " + id + "\"},"
                + "\"raag\":{\"unicode\":\"raag " + id + "\"}}}";
    }

    /**
     * Builds one verse of a shabad; the display screen writes each verse's akhar and translations
     * followed by a newline.
     */
    static String line(int n) {
        return "{\"line\":{\"gurmukhi\":{\"akhar\":\"akhar " + n + "\"},\"translation\":{"
                + "\"english\":{\"default\":\"english " + n + "\"},\"punjabi\":{\"default\":{\"unicode\":\"punjabi " + n + "\"}},"
                + "\"spanish\":\"spanish " + n + "\"}}}";
    }

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        // commit writes synchronously, so the preference is in place before any activity reads it;
        // the server's page keys show the query path appended after search/, as in search/as/.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("SEARCH_SHABAD_SGGS_DOMAIN", server.url() + "search/").commit();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static Intent waitForStart(Activity activity) throws InterruptedException {
        // peek leaves the intent in place so the final get can both return and consume it; if all
        // 200 tries pass, get returns null.
        for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    private static SearchShabad typeOnKeypad(int... keys) {
        SearchShabad search = Robolectric.buildActivity(SearchShabad.class).setup().get();
        GridView keypad = search.findViewById(R.id.gridView);
        // The keypad holds 30 keys; keys are pressed by position, not by label, with the position
        // also passed as the item id.
        assertEquals(30, keypad.getAdapter().getCount());
        for (int key : keys) {
            keypad.performItemClick(keypad.getAdapter().getView(key, null, keypad), key, key);
        }
        return search;
    }

    @Test
    public void lettersAndSourceFindShabadsAndOneOpensWithItsTranslations() throws Exception {
        // The path carries the typed letters, as, and the chosen source, D; searchtype stays 1.
        server.pages.put("/search/as/?source=D&searchtype=1", "{\"shabads\":["
                + shabad("101", "12", "pihlw shbd") + "," + shabad("202", "34", "dUjw shbd") + "]}");
        server.pages.put("/v2/shabad/202", "{\"shabad\":[" + line(1) + "," + line(2) + "]}");

        SearchShabad search = typeOnKeypad(0, 3, 4);   // a s h
        // A source picker is already showing once SearchShabad opens, even with no keys pressed,
        // as the other tests also rely on.
        Dialog sourcePicker = ShadowDialog.getLatestDialog();
        assertTrue(sourcePicker.isShowing());
        ((RadioGroup) sourcePicker.findViewById(R.id.radioGroup)).check(R.id.source2);
        assertFalse(sourcePicker.isShowing());
        assertEquals("Sri Dasam Granth", ((TextView) search.findViewById(R.id.baniTextView)).getText().toString());
        // Backspace drops the last letter, turning ash into as, the query the server expects.
        search.backspace(null);
        TextView typed = search.findViewById(R.id.mainEditText);
        assertEquals("as", typed.getText().toString());
        search.startSearch(null);

        Intent toResults = waitForStart(search);
        assertEquals(SearchedShabadResult.class.getName(), toResults.getComponent().getClassName());
        SearchedShabadResult results = Robolectric.buildActivity(SearchedShabadResult.class, toResults).setup().get();
        RecyclerView list = results.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("dUjw shbd", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.text)).getText().toString());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toShabad = shadowOf(results).getNextStartedActivity();
        // The tapped result travels as a serializable searchShabadHelper under DATA_OBJECT.
        assertEquals("202", ((searchShabadHelper) toShabad.getSerializableExtra("DATA_OBJECT")).getShabadId());

        // The display screen fetches the shabad from port 443 rather than from the search-domain
        // preference, so the same pages are served there too; try-with-resources closes this
        // server when the block ends.
        try (TestServer gurbaniNow = new TestServer(443, true)) {
            gurbaniNow.pages.putAll(server.pages);
            SearchedShabadResultDisplay shabad = Robolectric.buildActivity(SearchedShabadResultDisplay.class, toShabad)
                    .setup().get();
            TextView gurmukhi = shabad.findViewById(R.id.gurmukhi);
            for (int i = 0; i < 200 && gurmukhi.getText().length() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("akhar 1\nakhar 2\n", gurmukhi.getText().toString());
            // The header comes from result 202's fields, one per line: source, Ang 34 from its
            // page, raag and writer.
            assertEquals("sRI dsm gRMQ\nAng: 34\nRaag: raag 202\nwriter 202",
                    ((TextView) shabad.findViewById(R.id.basic)).getText().toString());
            TextView english = shabad.findViewById(R.id.englishTrans);
            assertEquals("english 1\nenglish 2\n", english.getText().toString());
            assertEquals("punjabi 1\npunjabi 2\n", ((TextView) shabad.findViewById(R.id.punjabiTrans)).getText().toString());
            // The english switch hides its translation with GONE.
            shabad.findViewById(R.id.english).performClick();
            assertEquals(View.GONE, english.getVisibility());

            shadowOf(shabad).clickMenuItem(R.id.fonting);
            ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.group)).check(R.id.xxlarge);
            // The xxlarge choice stores 32 under fonts_size and applies it in sp, so the pixel
            // size is 32 times scaledDensity, the same for the gurmukhi and the hidden English
            // text.
            assertEquals(32, PreferenceManager.getDefaultSharedPreferences(shabad).getInt("fonts_size", 0));
            assertEquals(english.getTextSize(), gurmukhi.getTextSize(), 0.01f);
            assertEquals(32 * shabad.getResources().getDisplayMetrics().scaledDensity, gurmukhi.getTextSize(), 0.01f);
        }
    }

    /** Neither the search service nor api.gurbaninow.com answers: each wait dialog closes and the user is told. */
    @Test
    public void aSearchOrAShabadThatCannotBeFetchedClosesItsWaitDialogAndSaysSo() throws Exception {
        // The server is closed before searching, so the search request finds nothing listening.
        server.close();
        SearchShabad search = typeOnKeypad(4);   // h
        // Dismissing the source picker leaves the wait dialog as the latest dialog once
        // startSearch shows it.
        ShadowDialog.getLatestDialog().dismiss();
        search.startSearch(null);
        closedWithToast(ShadowDialog.getLatestDialog(), "Could not search. Please try again.");
        assertNull(shadowOf(search).getNextStartedActivity());

        // Opens the display screen directly with id 202; no port 443 server is running, so this
        // fetch fails too.
        Intent toShabad = new Intent(RuntimeEnvironment.getApplication(), SearchedShabadResultDisplay.class)
                .putExtra("DATA_OBJECT", new searchShabadHelper("202"));
        SearchedShabadResultDisplay shabad = Robolectric.buildActivity(SearchedShabadResultDisplay.class, toShabad).setup().get();
        closedWithToast(ShadowDialog.getLatestDialog(), "Could not load the shabad. Please try again.");
        assertEquals("", ((TextView) shabad.findViewById(R.id.gurmukhi)).getText().toString());
    }

    static void closedWithToast(Dialog wait, String toast) throws InterruptedException {
        // The toast is read only after the wait dialog is gone, so the check sees the message the
        // failure path shows.
        for (int i = 0; i < 200 && wait.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(wait.isShowing());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyQueryOnlyToastsAndASearchThatMatchesNothingSaysSo() throws Exception {
        server.pages.put("/search/h/?source=G&searchtype=1", "{\"shabads\":[]}");

        // With no keys pressed, startSearch rejects the empty query at once, so the toast is
        // already there and no activity starts.
        SearchShabad search = typeOnKeypad();
        ShadowDialog.getLatestDialog().dismiss();
        search.startSearch(null);
        assertEquals("Please type letters.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        ((GridView) search.findViewById(R.id.gridView)).performItemClick(null, 4, 4);   // h
        search.startSearch(null);
        // An empty result list still opens SearchedShabadResult; that screen shows the toast and
        // finishes itself.
        Intent toResults = waitForStart(search);
        SearchedShabadResult results = Robolectric.buildActivity(SearchedShabadResult.class, toResults).setup().get();
        assertEquals("No results found.", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isFinishing());
    }
}
