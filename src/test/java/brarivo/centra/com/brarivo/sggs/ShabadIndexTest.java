/*
 * Walks the shabad index on the database bundled in the app's assets. indexToAng opens IndexLipi
 * and taps a letter, checks the titles AngTitleActivity lists for it, then taps one and checks the
 * page MainActivity loads into its WebView, returning that page's HTML. clickRow and rowText build
 * each row through the adapter, so no layout pass is needed. The other tests check that gurbaniDB
 * copies the bundled database and that the index still works beside the GGSJ_DB hukamnama cache.
 */
package brarivo.centra.com.brarivo.sggs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import brarivo.centra.com.brarivo.AngTitleActivity;
import brarivo.centra.com.brarivo.IndexLipi;
import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.activities.MainActivity;
import brarivo.centra.com.brarivo.db.GGSJ_DB;
import brarivo.centra.com.brarivo.db.gurbaniDB;

/** Shabad index: IndexLipi letter -> AngTitleActivity titles -> MainActivity ang, on the shipped asset database. */
@RunWith(RobolectricTestRunner.class)
public class ShabadIndexTest {

    private static Intent clickRow(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.list_view);
        // Idles the main looper so work posted by the click runs before the started intent is read
        // and consumed.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String rowText(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.list_view);
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.alphabet)).getText().toString();
    }

    /** Letter at lipiRow -> its titles (checked) -> title at titleRow -> the page MainActivity loads. */
    private static String indexToAng(int lipiRow, String letter, String[] titles, int titleRow, String ang) {
        IndexLipi lipi = Robolectric.buildActivity(IndexLipi.class).setup().get();
        assertEquals(30, ((ListView) lipi.findViewById(R.id.list_view)).getAdapter().getCount());
        assertEquals(letter, rowText(lipi, lipiRow));
        Intent toTitles = clickRow(lipi, lipiRow);
        assertEquals(AngTitleActivity.class.getName(), toTitles.getComponent().getClassName());
        // The tapped letter is passed on as the title screen's header.
        assertEquals(letter, toTitles.getStringExtra("header"));

        AngTitleActivity titleScreen = Robolectric.buildActivity(AngTitleActivity.class, toTitles).setup().get();
        ListAdapter rows = ((ListView) titleScreen.findViewById(R.id.list_view)).getAdapter();
        assertEquals(titles.length, rows.getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], rowText(titleScreen, i));
        }
        Intent toAng = clickRow(titleScreen, titleRow);
        assertEquals(MainActivity.class.getName(), toAng.getComponent().getClassName());
        // The chosen ang travels as a string under sggs_page, and the screen title is Ang:
        // followed by it.
        assertEquals(ang, toAng.getStringExtra("sggs_page"));

        MainActivity angScreen = Robolectric.buildActivity(MainActivity.class, toAng).setup().get();
        assertEquals("Ang:" + ang, angScreen.getTitle().toString());
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) angScreen.findViewById(R.id.webview))
                .getLastLoadDataWithBaseURL();
        // The base URL is the assets css folder, so the page's relative mobile.css link resolves
        // there.
        assertEquals("file:///android_asset/www/css/", page.baseUrl);
        assertTrue(page.data.contains("<LINK href=\"mobile.css\""));
        // The chosen title appears in the page wrapped in bold with a background colour, marking
        // it as highlighted.
        assertTrue(page.data.contains("<b style='background-color:#53b99e;'>" + titles[titleRow] + "</b>"));
        return page.data;
    }

    @Test
    public void letterListsItsTitlesAndATitleOpensItsAngHighlighted() {
        // Letter row 3 has two titles; row 1 opens ang 2, and the check that a line of ang 1 is
        // absent shows that only the one ang is loaded.
        String ang2 = indexToAng(3, "s", new String[]{"socY soic n hoveI jy socI lK vwr ]",
                "swcw swihbu swcu nwie BwiKAw Bwau Apwru ]"}, 1, "2");
        assertTrue(ang2.contains("gwvY ko qwxu hovY iksY qwxu ]"));
        assertFalse(ang2.contains("Awid scu jugwid scu"));

        // Same letter, row 0: ang 1 loads without ang 2's line.
        String ang1 = indexToAng(3, "s", new String[]{"socY soic n hoveI jy socI lK vwr ]",
                "swcw swihbu swcu nwie BwiKAw Bwau Apwru ]"}, 0, "1");
        assertTrue(ang1.contains("Awid scu jugwid scu ]"));
        assertFalse(ang1.contains("gwvY ko qwxu"));
    }

    @Test
    public void gurbaniDbCopiesTheBundledDatabaseIntoTheDatabasesFolderOnFirstCreate() throws Exception {
        // createDatabase places a copy named sw-sggs-db in the app's databases folder; opening it
        // read-only and counting shabadindex rows shows the copy holds data.
        new gurbaniDB(RuntimeEnvironment.getApplication()).createDatabase();
        SQLiteDatabase copied = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("sw-sggs-db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor titles = copied.rawQuery("select count(*) from shabadindex", null)) {
            assertTrue(titles.moveToFirst() && titles.getInt(0) > 0);
        }
        copied.close();
    }

    @Test
    public void indexWorksAfterTheHomeScreensHukamnamaCacheWasWrittenAndTheCacheKeepsWorking() {
        // clearPreviousHukamnamaContents followed by addHukamnamaString leaves exactly this one
        // cached string, which must read back unchanged after the index has run.
        GGSJ_DB cache = new GGSJ_DB(RuntimeEnvironment.getApplication());
        cache.clearPreviousHukamnamaContents();
        cache.addHukamnamaString("<hukamnama>cached</hukamnama>");

        // Letter row 25 has a single title, which opens ang 3.
        String ang3 = indexToAng(25, "m", new String[]{"mMny kI giq khI n jwie ]"}, 0, "3");
        assertTrue(ang3.contains("pMc prvwx pMc prDwnu ]"));
        assertEquals("<hukamnama>cached</hukamnama>", cache.getHukamnamaString());
    }
}
