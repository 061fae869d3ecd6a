/*
 * Robolectric tests that drive four screens: the page picker for the scripture, the list of
 * gurdwara Hukamnamas, the daily Hukamnama screen and the turban tutorial list. Each test clicks a
 * view and checks the Intent that the click starts. Clicks post their work to the main looper, so
 * the helpers idle it before reading any result. The Hukamnama tests put the same tagged text
 * either in default shared preferences or in the GGSJ_DB copy. They then check each section's
 * TextView and the application-wide playlist that the audio button fills.
 */
package brarivo.centra.com.brarivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import brarivo.centra.com.brarivo.activities.DisplaySGGSWebview;
import brarivo.centra.com.brarivo.activities.GurudwaraHukams;
import brarivo.centra.com.brarivo.activities.HukamnamaActivity;
import brarivo.centra.com.brarivo.activities.SriGuruGranthSahibJi;
import brarivo.centra.com.brarivo.activities.TurbanTutor;
import brarivo.centra.com.brarivo.db.GGSJ_DB;
import brarivo.centra.com.brarivo.hukamnama.HukamnamList;
import brarivo.centra.com.brarivo.live_kirtan.audio.AudioPlayerActivity;

/** SriGuruGranthSahibJi, HukamnamList, the daily Hukamnama screen, TurbanTutor. */
@RunWith(RobolectricTestRunner.class)
public class ScreensSggsHukamnamaTurbanTest {

    /**
     * Tagged text with gurmukhi, punjabi, english and audio sections. Each section's content
     * starts and ends with a newline. The tests expect the text after the leading newline up to
     * the closing tag, with the trailing newline kept. The audio URL is only compared as a string.
     */
    static final String HUKAMNAMA = "<hukamnama><date>5/3/2024</date>\n"
            + "<gurmukhi>\nsoriT mhlw 5 ]\nhir hir nwmu jpIAY ]\n</gurmukhi>\n"
            + "<punjabi>\nsoriT rwg ivc gurU arjn dyv jI dI bwxI ]\n</punjabi>\n"
            + "<english>\nSorat'h, Fifth Mehl:\nMeditate on the Name of the Lord.\n</english>\n"
            + "<audio><url>http://127.0.0.1:8/hukamnama.mp3</url></audio></hukamnama>";

    /**
     * Idling first lets any click handler that posted to the main looper run.
     * getNextStartedActivity then removes the oldest started Intent from the shadow's queue, or
     * returns null when none was started. Because each call consumes an Intent, successive calls
     * see successive launches.
     */
    private static Intent next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * A RecyclerView binds no view holders until it is measured and laid out. The row is scrolled
     * to before the fixed 1080 by 5000 layout so that a row outside the first screen also gets
     * bound. If the row is still unbound, findViewHolderForAdapterPosition returns null and the
     * click throws a NullPointerException.
     */
    private static void clickRow(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Typing 254 must open the web page screen with the same text in the "ang" extra. The index
     * button must open IndexLipi.
     */
    @Test
    public void sggsOpensTheChosenAngAndTheIndex() {
        SriGuruGranthSahibJi activity = Robolectric.buildActivity(SriGuruGranthSahibJi.class).setup().get();
        ((EditText) activity.findViewById(R.id.angNumber)).setText("254");
        activity.findViewById(R.id.openAng).performClick();
        Intent intent = next(activity);
        assertEquals(DisplaySGGSWebview.class.getName(), intent.getComponent().getClassName());
        assertEquals("254", intent.getStringExtra("ang"));

        activity.findViewById(R.id.openIndex).performClick();
        assertEquals(IndexLipi.class.getName(), next(activity).getComponent().getClassName());
    }

    /**
     * 1431 and 0 sit just outside each end of the range, and the empty string covers no input at
     * all. Every one of them must start nothing.
     */
    @Test
    public void sggsAngOutsideOneTo1430OrEmptyOnlyToasts() {
        SriGuruGranthSahibJi activity = Robolectric.buildActivity(SriGuruGranthSahibJi.class).setup().get();
        for (String ang : new String[]{"1431", "0", ""}) {
            ((EditText) activity.findViewById(R.id.angNumber)).setText(ang);
            activity.findViewById(R.id.openAng).performClick();
            // The tried value is the assertion message, so a failure names the input that started
            // an activity.
            assertNull(ang, next(activity));
        }
        // Only the latest toast is read, after the loop, so this checks the text shown for the
        // last input, the empty string.
        assertEquals(activity.getString(R.string.sggs_ang_out_of_range), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Row 1 and row 7 both open GurudwaraHukams, with different keys in the "gurudwaraHukamnama"
     * extra. Row 0 opens HukamnamaActivity instead.
     */
    @Test
    public void hukamnamListOpensEachGurdwaraAndHarmandirSahib() {
        HukamnamList activity = Robolectric.buildActivity(HukamnamList.class).setup().get();
        clickRow(activity, 1);
        Intent intent = next(activity);
        assertEquals(GurudwaraHukams.class.getName(), intent.getComponent().getClassName());
        assertEquals("banglaSahib", intent.getStringExtra("gurudwaraHukamnama"));

        clickRow(activity, 7);
        assertEquals("sangrandHukamnama", next(activity).getStringExtra("gurudwaraHukamnama"));

        clickRow(activity, 0);
        assertEquals(HukamnamaActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void hukamnamaShowsTheCachedSectionsAndPlaysItsAudio() {
        // commit writes synchronously, so the value is in place before onCreate reads it during
        // setup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("hukamnamaString", HUKAMNAMA).commit();
        HukamnamaActivity activity = Robolectric.buildActivity(HukamnamaActivity.class).setup().get();
        assertEquals("soriT mhlw 5 ]\nhir hir nwmu jpIAY ]\n",
                ((TextView) activity.findViewById(R.id.gurmukhi)).getText().toString());
        assertEquals("soriT rwg ivc gurU arjn dyv jI dI bwxI ]\n",
                ((TextView) activity.findViewById(R.id.punjabi)).getText().toString());
        assertEquals("Sorat'h, Fifth Mehl:\nMeditate on the Name of the Lord.\n",
                ((TextView) activity.findViewById(R.id.english)).getText().toString());

        activity.findViewById(R.id.playAudio).performClick();
        Intent intent = next(activity);
        assertEquals(AudioPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The default of -1 separates a missing extra from index 0.
        assertEquals(0, intent.getIntExtra("EXTRA_INDEX", -1));
        // The playlist manager belongs to App, not to the activity. Exactly one item, the
        // hukamnama audio URL, must be queued.
        assertEquals(1, App.getPlaylistManager().getItems().size());
        assertEquals("http://127.0.0.1:8/hukamnama.mp3", App.getPlaylistManager().getItems().get(0).getMediaUrl());
    }

    @Test
    public void hukamnamaReadsTheDatabaseCopyWhenNoPreference() {
        // No preference is written here, so the screen can only get its text from the database
        // copy.
        new GGSJ_DB(RuntimeEnvironment.getApplication()).addHukamnamaString(HUKAMNAMA);
        HukamnamaActivity activity = Robolectric.buildActivity(HukamnamaActivity.class).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.english)).getText().toString().startsWith("Sorat'h"));
    }

    /**
     * A stored empty string must show the "no data found" placeholder and hide the play button
     * entirely (GONE, not just invisible).
     */
    @Test
    public void emptyCachedHukamnamaShowsNoDataAndNoAudio() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("hukamnamaString", "").commit();
        HukamnamaActivity activity = Robolectric.buildActivity(HukamnamaActivity.class).setup().get();
        assertEquals("no data found", ((TextView) activity.findViewById(R.id.gurmukhi)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.playAudio).getVisibility());
    }

    @Test
    public void turbanTutorListsTheTurbanVideosAndOpensOneInYouTube() {
        TurbanTutor activity = Robolectric.buildActivity(TurbanTutor.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter must hold 12 videos. Row 2 is checked by its English name after the click
        // binds it.
        assertEquals(12, list.getAdapter().getItemCount());
        clickRow(activity, 2);
        assertEquals("Morni Style", ((TextView) list.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.nameEng)).getText().toString());
        Intent intent = next(activity);
        // The click must send an ACTION_VIEW Intent aimed at the YouTube app package, with a
        // vnd.youtube URI carrying the video id.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.google.android.youtube", intent.getPackage());
        assertEquals("vnd.youtube://GmTtmZp3c40", intent.getDataString());
    }
}
