/*
 * Shows the bani chosen in Nitnem (AppConstants.namePathConstant) from the assets in Punjabi,
 * Hindi or English, and plays its audio in the shared player when returnUrlPathh has one.
 */
package brarivo.centra.com.brarivo.activities.sundar_gutka;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

import brarivo.centra.com.brarivo.App;
import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.constants.AppConstants;
import brarivo.centra.com.brarivo.constants.Utils;
import brarivo.centra.com.brarivo.live_kirtan.Samples;
import brarivo.centra.com.brarivo.live_kirtan.audio.AudioPlayerActivity;

/**
 * The chosen language decides which text showBani loads. audioUrl is looked up once in onCreate
 * and is then used by playBani.
 */
public class ViewNitnemNew extends AppCompatActivity {
    TextView baniTitle, baniText;
    RadioGroup languageGroup;
    Button playAudio;
    String audioUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
        setContentView(R.layout.activity_view_nitnem_new);
        setTitle("Sundar Gutka");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        baniTitle = (TextView) findViewById(R.id.baniTitle);
        baniText = (TextView) findViewById(R.id.baniText);
        languageGroup = (RadioGroup) findViewById(R.id.languageGroup);
        playAudio = (Button) findViewById(R.id.playAudio);

        // The title is written in the Gurmukhi font encoding that Nitnem's rows use.
        baniTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/abc.ttf"), Typeface.BOLD);
        // namePathConstant is the static value that names the bani; it is read again here and in
        // playBani.
        baniTitle.setText(AppConstants.namePathConstant);

        languageGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The radio ids map to readData indexes: hindi to "1", english to "2", and any
                // other id, punjabi included, to "0".
                if (checkedId == R.id.hindi) {
                    showBani("1");
                } else if (checkedId == R.id.english) {
                    showBani("2");
                } else {
                    showBani("0");
                }
            }
        });
        // The listener is attached before this check, so checking punjabi can trigger
        // showBani("0") and load the Punjabi text on open.
        languageGroup.check(R.id.punjabi);

        // "notFound" marks a bani without audio and "" one that returnUrlPathh does not know.
        audioUrl = new AppConstants().returnUrlPathh();
        // When either value is found the button is hidden, so playBani is only reachable with a
        // real url.
        if (audioUrl.equals("notFound") || audioUrl.equals("")) {
            playAudio.setVisibility(View.GONE);
        }
        playAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playBani();
            }
        });
    }

    /**
     * index "0" Punjabi, "1" Hindi, "2" English, as AppConstants.readData takes it.
     */
    void showBani(String index) {
        // readData returns HTML, which fromHtml turns into styled text for the view.
        baniText.setText(Html.fromHtml(AppConstants.readData(this, index)));
    }

    void playBani() {
        // Checked before the playlist is reset, so with no connection the current queue is kept.
        if (!new AppConstants().checkConnection(this)) {
            new Utils().showToast(this, "Please connect to the internet.");
            return;
        }
        List<Samples.Sample> samples = new LinkedList<>();
        // A single sample holds the bani's name, its url and an empty third field; EXTRA_INDEX 0
        // below points at it.
        samples.add(new Samples.Sample(AppConstants.namePathConstant, audioUrl, ""));
        // The shared manager is reset before the new sample is handed over, the same order the
        // other audio screens use.
        App.getPlaylistManager().reset();
        Samples.provideMeAudioSamples(samples);
        Intent intent = new Intent(this, AudioPlayerActivity.class);
        intent.putExtra("EXTRA_INDEX", 0);
        intent.putExtra("TITLE_OF_SHABAD", AppConstants.namePathConstant);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish comes before the transition so the exit uses slide_out; onBackPressed does
            // the same.
            finish();
            overridePendingTransition(R.anim.nothing, R.anim.slide_out);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out);
    }
}
