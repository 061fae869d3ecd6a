/*
 * Shows one shabad chosen from a search: a header built from the searchShabadHelper passed in the
 * intent, then the shabad's lines fetched from the GurbaniNow API. run sends the request with
 * OkHttp on a background thread and sends the JSON body back to the UI thread, where karParse adds
 * each line's Gurmukhi text and its Punjabi, English and Spanish translations to four TextViews.
 * Checkboxes set up after parsing show or hide each translation. English and Spanish are hidden
 * from the start when they came back blank. A font-size dialog resizes the text and stores the
 * size in the default shared preferences.
 */
package brarivo.centra.com.brarivo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brarivo.centra.com.brarivo.activities.searchShabadHelper;

public class SearchedShabadResultDisplay extends AppCompatActivity {

    private static final String TAG = "SSRD";
    TextView basic;
    Typeface parbhaki;
    TextView gurmukhiT;
    CheckBox english, punjabi, spanish;
    TextView punjabiTrans, englishTrans, spanishTrans;
    String fullData = "";
    String textakhar = "";
    SharedPreferences.Editor editor;
    String HINI = "";
    Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_searched_shabad_result_display);
        overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
        // The preferences must be loaded here, before the editor is created, because setFontSize
        // saves through that editor.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        basic = (TextView) findViewById(R.id.basic);
        parbhaki = Typeface.createFromAsset(getAssets(), "fonts/gurbaniakhar_thick.ttf");
        gurmukhiT = (TextView) findViewById(R.id.gurmukhi);

        english = (CheckBox) findViewById(R.id.english);
        punjabi = (CheckBox) findViewById(R.id.punjabi);
        spanish = (CheckBox) findViewById(R.id.spanish);
        punjabiTrans = (TextView) findViewById(R.id.punjabiTrans);
        englishTrans = (TextView) findViewById(R.id.englishTrans);
        spanishTrans = (TextView) findViewById(R.id.spanishTrans);
        gurmukhiT.setTextIsSelectable(true);
        basic.setTextIsSelectable(true);
        punjabiTrans.setTextIsSelectable(true);
        englishTrans.setTextIsSelectable(true);
        spanishTrans.setTextIsSelectable(true);
        gurmukhiT.setTypeface(parbhaki);

        intent = getIntent();
        // The caller must put a Serializable searchShabadHelper under "DATA_OBJECT". Without any
        // extras, getExtras returns null and this line fails.
        searchShabadHelper object = (searchShabadHelper) intent.getExtras().getSerializable("DATA_OBJECT");
        basic.setText(object.getSource() + "\nAng: " +
                object.getPageNo() + "\nRaag: " + object.getRaag() + "\n" + object.getWriter());

        try {
            // run only queues the request. The text views fill in later, when the response
            // callback runs.
            run(object.getShabadId());

        } catch (IOException e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.display_shabad_id, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.nothing, R.anim.slide_out);
                break;
            case R.id.fonting:
                showDialogForFontSize();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * setTextSize(int) uses scaled pixels, so the sizes below follow the user's font scaling. The
     * chosen size is written to disk at once under "fonts_size".
     */
    private void setFontSize(int size) {
        gurmukhiT.setTextSize(size);
        punjabiTrans.setTextSize(size);
        englishTrans.setTextSize(size);
        spanishTrans.setTextSize(size);
        editor.putInt("fonts_size",size).commit();

    }

    Dialog fontSize;

    /**
     * A new dialog is built and shown each time the menu item is picked. Picking a radio button
     * applies the size right away, and the dialog stays open until it is cancelled.
     */
    private void showDialogForFontSize() {
        View dialog = getLayoutInflater().inflate(R.layout.dialog_font_size, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialog);
        fontSize = builder.create();
        fontSize.setCancelable(true);
        fontSize.show();

        RadioGroup group = (RadioGroup) dialog.findViewById(R.id.group);
        final RadioButton small = (RadioButton) findViewById(R.id.small);
        final RadioButton large = (RadioButton) findViewById(R.id.large);
        final RadioButton xlarge = (RadioButton) findViewById(R.id.xlarge);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Maps each radio id to a size: small 15, large 20, xlarge 25, xxlarge 32. Any
                // other id leaves the size unchanged.
                if (checkedId == R.id.small) {
                    setFontSize(15);
                } else if (checkedId == R.id.large) {
                    setFontSize(20);
                } else if (checkedId == R.id.xlarge) {
                    setFontSize(25);
                } else if (checkedId == R.id.xxlarge) {
                    setFontSize(32);
                }
            }
        });
    }

    SharedPreferences sharedPreferences;


    void run(String n) throws IOException {
        // The progress dialog appears before the request is queued. It is dismissed in the
        // UI-thread runnable once a response body has been read.
        final ProgressDialog progress = new ProgressDialog(SearchedShabadResultDisplay.this);
        progress.setMessage("Please wait...");
        progress.show();
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url
                ("https://api.gurbaninow.com/v2/shabad/" + n).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                // On a network failure the call is cancelled and the error logged. Nothing is
                // appended to the views; the progress dialog is dismissed and the user told.
                call.cancel();
                Log.e(TAG, "onFailure: run");
                SearchedShabadResultDisplay.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        Toast.makeText(SearchedShabadResultDisplay.this, "Could not load the shabad. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body can be read only once, and here it is read on OkHttp's worker thread.
                // The view changes in karParse must run on the UI thread, so runOnUiThread is
                // needed.
                final String myResponse = response.body().string();
                        Log.e(TAG, "onResponse: data" + myResponse);
                SearchedShabadResultDisplay.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        Log.e(TAG, "run: data a ;" + myResponse);
                        karParse(myResponse);
                    }
                });
            }
        });
    }


    /**
     * Expects an object holding a "shabad" array. For each entry it reads line.gurmukhi.akhar,
     * line.translation.english.default, translation.punjabi.default.unicode and
     * translation.spanish. If any key is missing, a JSONException stops the loop: lines already
     * added stay on screen, but no checkbox listeners are attached, and the user is told.
     */
    private void karParse(String data) {
        try {

            JSONObject main = new JSONObject(data);
            JSONArray shabadArray = main.getJSONArray("shabad");
            for (int i = 0; i < shabadArray.length(); i++) {

                JSONObject shabadd = shabadArray.getJSONObject(i);
                JSONObject line = shabadd.getJSONObject("line");
                JSONObject gurmukhi = line.getJSONObject("gurmukhi");
                String akhar = gurmukhi.getString("akhar");

                JSONObject translation = line.getJSONObject("translation");
                JSONObject eng = translation.getJSONObject("english");
                JSONObject pun = translation.getJSONObject("punjabi");

                String englishText = eng.getString("default");

                JSONObject punjabiDefault = pun.getJSONObject("default");
                String punjabiText = punjabiDefault.getString("unicode");

                String spanish = translation.getString("spanish");


                Log.e(TAG, "karParse:gurmukhi:::::: " + akhar);

                // The akhar strings are joined with no separator. For example, "ab" and "cd" give
                // "abcd". The result is only logged.
                textakhar += akhar;
                Log.e(TAG, "karParse: default eng" + englishText);
                Log.e(TAG, "karParse: defaultPUN" + punjabiText);
                Log.e(TAG, "karParse: defaultSPAN" + spanish);

                // Every line adds a newline to each view. Two entries therefore leave gurmukhiT
                // holding "line1\nline2\n", with the translations lined up line by line.
                gurmukhiT.append(akhar + "\n");
                punjabiTrans.append(punjabiText + "\n");
                englishTrans.append(englishText + "\n");
                spanishTrans.append(spanish + "\n");
            }


            Log.e(TAG, "textakhar " + textakhar);
            String fl = englishTrans.getText().toString();
            // The text is trimmed first, so a translation made only of empty strings and newlines
            // counts as empty. Its view and checkbox are then hidden. Punjabi is never hidden this
            // way.
            if (fl.trim().length() == 0) {
                englishTrans.setVisibility(View.GONE);
                english.setVisibility(View.GONE);
            }
            String hl = spanishTrans.getText().toString();
            if (hl.trim().length() == 0) {
                spanishTrans.setVisibility(View.GONE);
                spanish.setVisibility(View.GONE);

            }

            // These listeners are attached only after a successful parse. Before then, toggling a
            // checkbox does nothing.
            english.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {
                        englishTrans.setVisibility(View.VISIBLE);

                    } else {
                        englishTrans.setVisibility(View.GONE);
                    }
                }
            });
            punjabi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        punjabiTrans.setVisibility(View.VISIBLE);

                    } else {
                        punjabiTrans.setVisibility(View.GONE);
                    }
                }
            });

            spanish.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {

                        spanishTrans.setVisibility(View.VISIBLE);

                    } else {
                        spanishTrans.setVisibility(View.GONE);
                    }
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "karParse: EXCEPTION " + e.toString());
            Toast.makeText(this, "Could not load the shabad. Please try again.", Toast.LENGTH_SHORT).show();
        }

    }
}
