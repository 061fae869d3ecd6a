/*
 * Robolectric tests that open a bani from the Nitnem list and check what ViewNitnemNew shows. The
 * row's started intent is replayed into a new ViewNitnemNew, whose baniText shows the title, a
 * blank line, then the text in the chosen language. The Hindi and English buttons replace that
 * text in place. The listen button fills the shared playlist with the bani's audio URL, or is
 * hidden when the bani has no audio.
 */
package brarivo.centra.com.brarivo.activities.sundar_gutka;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import brarivo.centra.com.brarivo.App;
import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.live_kirtan.audio.AudioPlayerActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewNitnemNewTest {

    /** Taps the Nitnem row at position and opens the screen it starts. */
    private static ViewNitnemNew openBani(int position) {
        Nitnem nitnem = Robolectric.buildActivity(Nitnem.class).setup().get();
        // Idles the main looper so the list's rows exist before a view holder is looked up by
        // position.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = nitnem.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout).performClick();
        Intent started = shadowOf(nitnem).getNextStartedActivity();
        assertEquals(ViewNitnemNew.class.getName(), started.getComponent().getClassName());
        // Builds the bani screen from the very intent the row started, so it gets the same extras
        // the Nitnem list sent.
        return Robolectric.buildActivity(ViewNitnemNew.class, started).setup().get();
    }

    private static String text(ViewNitnemNew activity) {
        // trim() drops surrounding whitespace so the comparisons match the title and text exactly.
        return ((TextView) activity.findViewById(R.id.baniText)).getText().toString().trim();
    }

    @Test
    public void nitnemRowShowsTheBaniInEachLanguageAndPlaysItsAudio() {
        ViewNitnemNew activity = openBani(1);   // jpujI swihb
        assertEquals("Japji Sahib\n\nJapji Sahib in Punjabi.", text(activity));
        activity.findViewById(R.id.hindi).performClick();
        assertEquals("Japji Sahib\n\nJapji Sahib in Hindi.", text(activity));
        activity.findViewById(R.id.english).performClick();
        assertEquals("Japji Sahib\n\nJapji Sahib in English.", text(activity));

        activity.findViewById(R.id.playAudio).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioPlayerActivity.class.getName(), started.getComponent().getClassName());
        // The audio URL is checked only on the first queued item, which is the bani that was
        // opened.
        assertEquals("https://audio-files.example/pathhs/japji_sahib.mp3",
                App.getPlaylistManager().getItems().get(0).getMediaUrl());
    }

    @Test
    public void baniWithoutAudioHasNoListenButton() {
        ViewNitnemNew activity = openBani(0);   // gur mMqR: returnUrlPathh says "notFound"
        assertEquals("Gur Mantar\n\nGur Mantar in Punjabi.", text(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.playAudio).getVisibility());
    }
}
