/*
 * Shows the cached Hukamnama in three text views and offers its audio. onCreate loads the markup
 * once into hukamnamaString, fills each view through section(), then looks up the audio url. A
 * click on the play button replaces the shared playlist with that single track and opens
 * AudioPlayerActivity on it. section() and the audio lookup both read hukamnamaString, so it has
 * to be loaded before either of them runs.
 */
package brarivo.centra.com.brarivo.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

import brarivo.centra.com.brarivo.App;
import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.constants.AppConstants;
import brarivo.centra.com.brarivo.constants.Utils;
import brarivo.centra.com.brarivo.db.GGSJ_DB;
import brarivo.centra.com.brarivo.live_kirtan.Samples;
import brarivo.centra.com.brarivo.live_kirtan.audio.AudioPlayerActivity;
import brarivo.centra.com.brarivo.live_kirtan.manager.PlaylistManager;

/**
 * The whole daily Hukamnama of Sri Harmandir Sahib that the home screen cached (pref
 * "hukamnamaString", else GGSJ_DB): its <gurmukhi>, <punjabi> and <english> sections, and the
 * <url> inside its <audio> element played in the shared player.
 */
public class HukamnamaActivity extends AppCompatActivity {

    private static final String TAG = "HukamnamaActivity";
    TextView gurmukhi, punjabi, english;
    Button playAudio;
    String hukamnamaString;
    String audioUrl;
    private PlaylistManager playlistManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hukamnama);
        setTitle(getString(R.string.hukamnama_harmandir_title));
        gurmukhi = (TextView) findViewById(R.id.gurmukhi);
        punjabi = (TextView) findViewById(R.id.punjabi);
        english = (TextView) findViewById(R.id.english);
        playAudio = (Button) findViewById(R.id.playAudio);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The preference is tried first. The database copy is read only when the preference was
        // never written, which is when getString returns the null default.
        hukamnamaString = sharedPreferences.getString(AppConstants.HUKAMANAMA_STRING, null);
        if (hukamnamaString == null) {
            hukamnamaString = new GGSJ_DB(this).getHukamnamaString();
        }

        // The Gurmukhi script sections use the font of the home screen's Hukamnama card.
        Typeface face = Typeface.createFromAsset(getAssets(), "www/css/WebAkharThick.ttf");
        gurmukhi.setTypeface(face);
        punjabi.setTypeface(face);
        // Each section is parsed separately, so a missing tag blanks only its own view and the
        // others still show.
        gurmukhi.setText(section("gurmukhi"));
        punjabi.setText(section("punjabi"));
        english.setText(section("english"));

        try {
            // The url found by parseAudioLinks is trimmed of surrounding whitespace. The button is
            // made visible only after this succeeds. If the lookup throws, the button keeps its
            // visibility from the layout and audioUrl stays null.
            audioUrl = new Utils().parseAudioLinks("url", hukamnamaString).trim();
            playAudio.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.e(TAG, "onCreate: no audio in the hukamnama: " + e.toString());
        }
        playAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The playlist is a single entry: the title, the parsed url and an empty third
                // field.
                List<Samples.Sample> list = new LinkedList<>();
                list.add(new Samples.Sample(getString(R.string.hukamnama_harmandir_title), audioUrl, ""));
                // The manager is fetched from App at click time and reset before the new list is
                // handed to Samples, in the same order used by the other audio screens.
                playlistManager = App.getPlaylistManager();
                playlistManager.reset();
                Samples.provideMeAudioSamples(list);
                Intent intent = new Intent(HukamnamaActivity.this, AudioPlayerActivity.class);
                // Index 0 points the player at the only sample in the list.
                intent.putExtra("EXTRA_INDEX", 0);
                startActivity(intent);
            }
        });
    }

    /**
     * A section missing from the Hukamnama reads as no data.
     */
    private String section(String tag) {
        // A fresh Utils is created for every section; nothing is cached between the three calls.
        try {
            return new Utils().parseHukamnamaByType(tag, hukamnamaString);
        } catch (Exception e) {
            Log.e(TAG, "section: no " + tag + " in the hukamnama: " + e.toString());
            // This text is what the user sees in place of a missing section. It is also returned
            // when hukamnamaString could not be parsed at all.
            return "no data found";
        }
    }
}
