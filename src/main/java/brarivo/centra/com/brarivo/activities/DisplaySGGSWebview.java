/*
 * Shows one ang (page) of scripture text. It fetches JSON over HTTP from a base URL kept in shared
 * preferences, with the "ang" intent extra appended to it. onCreate binds the views, applies the
 * saved font size and colours, and calls run(); the OkHttp callback hops to the UI thread, where
 * karParse appends every line's Gurmukhi, larivaar, translations and transliterations to their
 * TextViews and wires checkboxes that show or hide each section. Page navigation never reloads in
 * place: openAng starts a fresh copy of this activity (or DisplaySGGSWebview1430 for ang 1430)
 * and finishes the current one. The boom menu queues audio for the current ang and up to five
 * following angs in the shared PlaylistManager, then opens the player.
 */
package brarivo.centra.com.brarivo.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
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

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.OnBoomListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import brarivo.centra.com.brarivo.App;
import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.constants.AppConstants;
import brarivo.centra.com.brarivo.live_kirtan.Samples;
import brarivo.centra.com.brarivo.live_kirtan.audio.AudioPlayerActivity;
import brarivo.centra.com.brarivo.live_kirtan.manager.PlaylistManager;

public class DisplaySGGSWebview extends AppCompatActivity {
    private static final String TAG = "DisplaySGGSWebview";
    private static final String TAG2 = "TYAG";
    /**
     * Current ang number as text, taken from the intent in onCreate; Integer.parseInt reads it in
     * several places, so a non-numeric value throws NumberFormatException.
     */
    String ang;
    /**
     * These four lists are created in Task.onPreExecute and filled by Task.doInBackground, one
     * entry per scraped "div.ang-content" block, so index n in each list refers to the same block.
     */
    ArrayList<String> tukk_unicode1;
    ArrayList<String> tukk_in_english2;
    ArrayList<String> meaning_eng4;
    ArrayList<String> line_info_list;
    TextView webViewGurmukhi;
    TextView translation_punjabi_textview;
    TextView more_info_textView;
    TextView larivaar_text;
    TextView devnagri_text;
    TextView english_text;
    TextView english_trans_text;
    TextView spanish_text;
    TextView head_trans_punjabi,head_larivaar_punjabi,head_devnagri,head_english,head_english_trans,head_spanish;

    /**
     * Preferences hold the font size and colours shared by every copy of this activity; the editor
     * is reused for every commit.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    Dialog fontSize;
    Intent intent;
    Typeface gurbaniakharTypeFace;
    CheckBox larivaarCheckbox, punjabi_checkbox,spanish_checkbox,Devanagari_check,More_info_check,Transliteration_english_checkbox,english_translation;
    private BoomMenuButton bmb3;
    /**
     * The per-line values below are overwritten on each iteration of karParse's loop, so after
     * parsing they hold only the last line of the page.
     */
    String english_transliteration;
    String english_transliteration_writer;
    String hindi_transliteration;
    String unicode_punjabi_meaning;
    String unicode_transliteration_writer;
    String raag_english;
    String raag_unicode;
    String larivaar;
    String english_mean;
    String unicode;
    String spanish_potra;
    /**
     * Filled from App.getPlaylistManager() when the audio boom button is clicked.
     */
    private PlaylistManager playlistManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flags are set before setContentView so the first layout already uses the
        // whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        setContentView(R.layout.activity_display_sggswebview);
        // Loaded once here; karParse applies it to the Gurmukhi, larivaar and Punjabi translation
        // views as text arrives.
        gurbaniakharTypeFace = Typeface.createFromAsset(getAssets(), "fonts/gurbaniakhar_heavy.ttf");
        webViewGurmukhi=(TextView) findViewById(R.id.webViewGurmukhi);
        translation_punjabi_textview=(TextView) findViewById(R.id.translation_punjabi_textview);
        more_info_textView=(TextView)findViewById(R.id.more_info_textView);
        larivaar_text=(TextView)findViewById(R.id.Larivaar_textview);
        devnagri_text=(TextView)findViewById(R.id.transli_dev_textview);
        english_text=(TextView)findViewById(R.id.english_textview);
        english_trans_text=(TextView)findViewById(R.id.english_trans_textview);
        spanish_text=(TextView)findViewById(R.id.spanish_textview);
        head_trans_punjabi=(TextView)findViewById(R.id.head_trans_punjabi);
        head_larivaar_punjabi=(TextView)findViewById(R.id.head_larivaar_punjabi);
        head_devnagri=(TextView)findViewById(R.id.head_devnagri);
        head_english=(TextView)findViewById(R.id.head_english);
        head_english_trans=(TextView)findViewById(R.id.head_english_trans);
        head_spanish=(TextView)findViewById(R.id.head_spanish);


        // Lets the reader select and copy text from these views.
        webViewGurmukhi.setTextIsSelectable(true);
        translation_punjabi_textview.setTextIsSelectable(true);
        more_info_textView.setTextIsSelectable(true);
        larivaar_text.setTextIsSelectable(true);
        devnagri_text.setTextIsSelectable(true);
        english_text.setTextIsSelectable(true);
        spanish_text.setTextIsSelectable(true);

        larivaarCheckbox=(CheckBox)findViewById(R.id.larivaar);
        english_translation=(CheckBox)findViewById(R.id.english);
        punjabi_checkbox=(CheckBox)findViewById(R.id.punjabi);
        spanish_checkbox=(CheckBox)findViewById(R.id.spanish);
        Transliteration_english_checkbox=(CheckBox)findViewById(R.id.Transliteration_english);
               Devanagari_check=(CheckBox)findViewById(R.id.Transliteration_Devanagari);
        More_info_check=(CheckBox)findViewById(R.id.More_info);

        intent = getIntent();
        // getStringExtra returns null when the extra is missing, so trim() would throw; every
        // launcher of this screen must put "ang" as a string.
        ang = intent.getStringExtra("ang").trim();
        setTitle("Ang: " + ang);

        //disabling some buttons beyond limits
        int tempAng = Integer.parseInt(ang);
        if (tempAng == 1430)
            findViewById(R.id.nextP).setVisibility(View.GONE);
        if (tempAng == 1)
            findViewById(R.id.previousP).setVisibility(View.GONE);


        // Saved size and colours are applied before the request so the views are styled when text
        // is appended.
        loadSavedAppearance();

        try {
            // run() only enqueues the request; network errors arrive in its onFailure callback,
            // not in this catch.
            run();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Builds the audio boom button after the content request has been started.
        setUpBoomMenu();

    }

    /**
     * Click handler for the next button. Worked cases: ang 5 becomes 6 and openAng("6") starts a
     * new screen; ang 1429 becomes 1430, which hides next and opens the 1430 screen; ang 1 is
     * handled by its own branch and becomes 2; ang 1430 only adjusts button visibility and does
     * not navigate; any value outside 1..1430 shows the toast.
     */
    public void next_page(View view) {
        //increasing or incrementing ang
        int tempAng = Integer.parseInt(ang);

        if (tempAng < 1430 && tempAng > 1) { //if not last or not first

            // The field must change before openAng, because the new activity receives the ang
            // only through the intent extra built from it.
            ang = "" + (++tempAng);


            // Both buttons are reset to visible first, then next is hidden only if the new ang is
            // the last one.
            findViewById(R.id.nextP).setVisibility(View.VISIBLE);
            findViewById(R.id.previousP).setVisibility(View.VISIBLE);
            if (tempAng == 1430)
                findViewById(R.id.nextP).setVisibility(View.GONE);

            Log.e(TAG2, "next_page:  if(tempAng<1430 && tempAng>1)  ang" + ang);

            openAng(ang);

        } else if (tempAng == 1430) {
            findViewById(R.id.nextP).setVisibility(View.GONE);
            findViewById(R.id.previousP).setVisibility(View.VISIBLE);
            Log.e(TAG2, "next_page: tempAng==1430 ang" + ang);
        } else if (tempAng == 1) {
            findViewById(R.id.previousP).setVisibility(View.VISIBLE);
            findViewById(R.id.nextP).setVisibility(View.VISIBLE);
            ang = "" + (++tempAng);

            Log.e(TAG2, "next_page: (tempAng==1) ang" + ang);
            openAng(ang);

        } else {
            Toast.makeText(this, "This one is the last Ang.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Click handler for the previous button, mirroring next_page. Worked cases: ang 2 becomes 1
     * and hides previous; ang 1430 becomes 1429; ang 1 only adjusts visibility and does not
     * navigate; values outside 1..1430 show the toast.
     */
    public void previous_page(View view) {


        int tempAng = Integer.parseInt(ang);

        //check for first page visit or out of limit minimum

        if (tempAng > 1 && tempAng < 1430) {

            ang = "" + (--tempAng);

            findViewById(R.id.nextP).setVisibility(View.VISIBLE);
            findViewById(R.id.previousP).setVisibility(View.VISIBLE);
            if (tempAng == 1)
                findViewById(R.id.previousP).setVisibility(View.GONE);
            Log.e(TAG2, "previous_page: tempAng>1 && tempAng<1430 ang" + ang);
            openAng(ang);

        } else if (tempAng == 1430) {
            findViewById(R.id.nextP).setVisibility(View.GONE);
            findViewById(R.id.previousP).setVisibility(View.VISIBLE);
            ang = "" + (--tempAng);
            Log.e(TAG2, "previous_page: tempAng==1430 ang" + ang);
            // tempAng was just decremented from 1430, so it is 1429 here and next is always shown
            // again.
            if (tempAng < 1430)
                findViewById(R.id.nextP).setVisibility(View.VISIBLE);
            openAng(ang);
        } else if (tempAng == 1) {
            findViewById(R.id.previousP).setVisibility(View.GONE);
            findViewById(R.id.nextP).setVisibility(View.VISIBLE);
            Log.e(TAG2, "previous_page: (tempAng==1) ang" + ang);
        } else {
            Toast.makeText(this, "This one is the first Ang.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Turns an ang string into a navigation. With a connection it starts a new activity with the
     * ang extra and finishes this one, whose overridden finish plays the slide-out animation. Ang
     * 1430 goes to DisplaySGGSWebview1430, every other number to this class. Without a connection
     * it only shows a centred toast and stays on the current page.
     */
    private void openAng(String ang) {
        int position = Integer.parseInt(ang.trim());
        Log.e(TAG, "openAng: position is : " + position);

        if (new AppConstants().checkConnection(this)) {
            if (position == 1430) {
                Intent intent = new Intent(getApplicationContext(), DisplaySGGSWebview1430.class);
                intent.putExtra("ang", "" + position);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(getApplicationContext(), DisplaySGGSWebview.class);
                intent.putExtra("ang", "" + position);
                startActivity(intent);
                finish();
            }
        } else {
            new AppConstants().centralToast(this, "Please connect to the internet.");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.display_sggs_webview, menu);
        // Inflates the options menu that offers font size, text colour and background colour.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up button closes the screen; finish() itself also sets the same slide-out
            // transition.
            case android.R.id.home:
                overridePendingTransition(R.anim.nothing, R.anim.slide_out);

                finish();
                break;
            case R.id.fonting:
                showDialogForFontSize();
                break;
            case R.id.coloring:
                pickTextColor();
                break;
            case R.id.backgrounding:
                pickBackgroundColor();
                break;

        }

        // Every item, handled or not, is still passed to the superclass and its result returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a dialog of size choices. Each radio selection is applied and saved at once through
     * setFontSize, so closing the dialog needs no confirm step: small gives 15, large 20, xlarge
     * 25, xxlarge 32 (sp, the unit TextView.setTextSize uses by default).
     */
    private void showDialogForFontSize() {
        View view = getLayoutInflater().inflate(R.layout.dialog_font_size, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        fontSize = builder.create();
        fontSize.setCancelable(true);
        fontSize.show();
        // The group lives in the inflated dialog view, so it must be looked up on view, not on the
        // activity layout.
        RadioGroup group = (RadioGroup) view.findViewById(R.id.group);
        RadioButton small = (RadioButton) findViewById(R.id.small);
        RadioButton large = (RadioButton) findViewById(R.id.large);
        RadioButton xlarge = (RadioButton) findViewById(R.id.xlarge);

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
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

    /**
     * Opens a colour wheel for the text colour. onColorChanged applies and commits each colour
     * while the wheel moves, and the ok button applies the final one again, so a colour previewed
     * before cancelling stays applied and saved.
     */
    private void pickTextColor() {
        ColorPickerDialogBuilder
                .with(this)
                .setTitle(R.string.color_dialog_title)
                .initialColor(ContextCompat.getColor(this, R.color.index_color))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorChangedListener(new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int selectedColor) {
                        // Handle on color change
                        Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
                        changeTextColor(selectedColor);
                    }
                })
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                        toast("onColorSelected: 0x" + Integer.toHexString(selectedColor));
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        changeTextColor(selectedColor);
                        if (allColors != null) {
                            StringBuilder sb = null;
                            for (Integer color : allColors) {
                                if (color == null) continue;
                                if (sb == null) sb = new StringBuilder("Color List:");
                                sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                            }
                        }
                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(ContextCompat.getColor(this, android.R.color.holo_blue_bright))
                .build()
                .show();

    }

    /**
     * Same picker flow as pickTextColor, but it drives changeBackgroundColor; each previewed
     * colour is applied and committed immediately.
     */
    private void pickBackgroundColor() {


        ColorPickerDialogBuilder
                .with(this)
                .setTitle(R.string.color_dialog_title)
                .initialColor(ContextCompat.getColor(this, R.color.index_color))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorChangedListener(new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int selectedColor) {
                        // Handle on color change
                        Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
                        changeBackgroundColor(selectedColor);
                    }
                })
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                        toast("onColorSelected: 0x" + Integer.toHexString(selectedColor));
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        changeBackgroundColor(selectedColor);
                        if (allColors != null) {
                            StringBuilder sb = null;
                            for (Integer color : allColors) {
                                if (color == null) continue;
                                if (sb == null) sb = new StringBuilder("Color List:");
                                sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                            }
                        }
                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(ContextCompat.getColor(this, android.R.color.holo_blue_bright))
                .build()
                .show();


    }

    /**
     * Reapplies the three saved appearance values, each only when its stored (or default) int is
     * non-zero. The font size defaults to 20. Each setter writes its value back to preferences, so
     * loading also rewrites the same keys.
     */
    public void loadSavedAppearance() {
        if (sharedPreferences.getInt("fonts_size", 20) != 0) {
            setFontSize(sharedPreferences.getInt("fonts_size", 20));
        }

        if (sharedPreferences.getInt("background_color_sggs", ContextCompat.getColor(this, R.color.white)) != 0) {
            changeBackgroundColor(sharedPreferences.getInt("background_color_sggs", ContextCompat.getColor(this, R.color.white)));
        }

        if (sharedPreferences.getInt("text_color", ContextCompat.getColor(this, R.color.black)) != 0) {
            changeTextColor(sharedPreferences.getInt("text_color", ContextCompat.getColor(this, R.color.black)));
        }
    }

    /**
     * Only the Gurmukhi, Punjabi translation and more-info views are resized; the other text views
     * keep their layout size. commit() writes synchronously, so the value is stored before the
     * next screen reads it in loadSavedAppearance.
     */
    private void setFontSize(int fontSize) {
        webViewGurmukhi.setTextSize(fontSize);
        translation_punjabi_textview.setTextSize(fontSize);
        more_info_textView.setTextSize(fontSize);
        editor.putInt("fonts_size", fontSize).commit();


    }

    /**
     * Colours the same three views as setFontSize and saves the colour under
     * "background_color_sggs".
     */
    private void changeBackgroundColor(int color) {

        webViewGurmukhi.setBackgroundColor(color);
        translation_punjabi_textview.setBackgroundColor(color);
        more_info_textView.setBackgroundColor(color);
        editor.putInt("background_color_sggs", color).commit();
    }

    /**
     * Sets the text colour of the same three views and saves it under "text_color".
     */
    private void changeTextColor(int color) {
        webViewGurmukhi.setTextColor(color);
        translation_punjabi_textview.setTextColor(color);
        more_info_textView.setTextColor(color);
        editor.putInt("text_color", color).commit();
    }

    private void toast(String message) {
    }

    /**
     * Sets up the boom menu. The loop adds a builder only when i is 0, so the menu gets exactly
     * one button whatever the piece count of the layout. Failures while adding are caught and
     * logged, and the animation and listener setup below still run.
     */
    private void setUpBoomMenu() {

        bmb3 = (BoomMenuButton) findViewById(R.id.bmb3);

        try {

            // pieceNumber() is the number of pieces that the layout set on bmb3 defines.
            for(int i=0;i<bmb3.getPiecePlaceEnum().pieceNumber();i++){
                if(i==0) bmb3.addBuilder(audioButtonBuilder());
                Log.e(TAG, "setUpBoomMenu: i: "+i);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Buttons use a 3D transform animation lasting 1000 ms.
        bmb3.setUse3DTransformAnimation(true);

        bmb3.setDuration(1000);

        bmb3.setOnBoomListener(new OnBoomListener() {
            @Override
            public void onClicked(int index, BoomButton boomButton) {

                if (index == 0) {

                    // queue the current ang and up to five following angs for playback
                    List<Samples.Sample> samples = fillNextFive();
                    // The shared manager is reset before the new list is provided, so no
                    // previously queued angs remain.
                    playlistManager = App.getPlaylistManager();
                    playlistManager.reset();

                    Samples.provideMeAudioSamples(samples);

                    final Intent audi = new Intent(DisplaySGGSWebview.this,
                            AudioPlayerActivity.class);
                    // Index 0 makes the player start at the current ang, the first entry of the
                    // list.
                    audi.putExtra("EXTRA_INDEX", 0);
                    startActivity(audi);

                }

            }

            // Builds the audio queue: the current ang, then up to five next angs, never past 1430.
            // Example: ang 100 gives 100 through 105 (6 entries); ang 1427 gives 1427, 1428, 1429
            // and 1430 (4 entries), since 1431 fails the bound. Each entry's title is "Ang N" and
            // its URL is the same audio base with N plus ".mp3".
            private List<Samples.Sample> fillNextFive() {
                List<Samples.Sample> list=new LinkedList<Samples.Sample>();
                list.add(new Samples.Sample("Ang "+ang,
                        "http://sggs-audio.example/sggs/sggsaudiofiles/"+ang+".mp3",""));
                int i=1;
                while (Integer.parseInt(ang)+i<=1430&&i<=5){
                    list.add(new Samples.Sample("Ang "+(Integer.parseInt(ang)+i),
                            "http://sggs-audio.example/sggs/sggsaudiofiles/"+(Integer.parseInt(ang)+i)+".mp3",""));
                    Log.e(TAG, "http://sggs-audio.example/sggs/sggsaudiofiles/"+(Integer.parseInt(ang)+i)+".mp3");
                    i++;
                }

                return list;
            }

            // The remaining boom callbacks are required by OnBoomListener and do nothing here.
            @Override
            public void onBackgroundClick() {
            }

            @Override
            public void onBoomWillHide() {
            }

            @Override
            public void onBoomDidHide() {
            }

            @Override
            public void onBoomWillShow() {
            }

            @Override
            public void onBoomDidShow() {
            }
        });
    }

    /**
     * Every way of closing this screen (up button, navigation in openAng, the error path in
     * Task) goes through this override and gets the slide-out animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out);
    }

    /**
     * Shows a progress dialog and requests the ang as JSON. The URL is the stored base string with
     * the ang number concatenated directly, with no separator added. The request runs
     * asynchronously, and the dialog is dismissed in both the success and the failure path.
     */
    void run() throws IOException {


        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        String url = sharedPreferences.getString("SRI_GURU_GRANTH_SAHIB_JI_ANG_WISE", null);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url+ang)
                .build();
        // enqueue runs the call on OkHttp's own threads, so both callbacks run off the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // On failure the call is cancelled and logged; the screen gets no text, the
                // progress dialog is dismissed and the user told.
                call.cancel();
                Log.e(TAG, "onFailure: run");
                DisplaySGGSWebview.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        Toast.makeText(DisplaySGGSWebview.this, "Could not load the ang. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // string() reads the whole body into memory and can be called only once; it runs
                // here on the background thread.
                final String myResponse = response.body().string();
                Log.e(TAG, "onResponse: data" +myResponse);
                // Views may be touched only on the main thread, so parsing and appending are
                // posted there.
                DisplaySGGSWebview.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // progressDialog is captured from run()'s local scope, so it must stay
                        // effectively final.
                        progressDialog.dismiss();
                        Log.e(TAG, "run: data a ;"+myResponse);
                        karParse(myResponse);
                    }
                });
            }
        });
    }

    /**
     * Expects {"page":[{"line":{...}}]} where each line has gurmukhi.akhar, larivaar.akhar,
     * translation.english.default, translation.punjabi.default.akhar, translation.spanish,
     * transliteration.english.text, transliteration.devanagari.text, writer.akhar and
     * writer.english, raag.unicode and raag.english. A missing key throws JSONException and ends
     * the whole parse: lines already appended stay, the checkbox listeners below are never
     * attached, and the user is told.
     */
    private void karParse(String myResponse) {
        try {
            JSONObject jsonObject = new JSONObject(myResponse);
            JSONArray jsonArray=jsonObject.getJSONArray("page");
            // Lines are handled in array order, one text row per line in each view.
            for(int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                JSONObject lineObject = jsonObject1.getJSONObject("line");
                JSONObject unicodeObject=lineObject.getJSONObject("gurmukhi");
                 unicode = unicodeObject.getString("akhar");
                Log.e(TAG, "karParse: unicode of path : i : "+i+ " and value is : " + unicode);
                JSONObject larivaarObject=lineObject.getJSONObject("larivaar");
                larivaar=larivaarObject.getString("akhar");
                Log.e(TAG, "karParse: LARIVAAR"+larivaar);
                 JSONObject translationobject=lineObject.getJSONObject("translation");
                JSONObject english=translationobject.getJSONObject("english");
                 english_mean=english.getString("default");
                Log.e(TAG, "karParse: ENGLISH"+english_mean);
                JSONObject punjabi=translationobject.getJSONObject("punjabi");
                JSONObject defaulted= punjabi.getJSONObject("default");
                unicode_punjabi_meaning=defaulted.getString("akhar");
                Log.e(TAG, "karParse: LARIVAAR"+unicode_punjabi_meaning);
                spanish_potra=translationobject.getString("spanish");
                Log.e(TAG, "karParse: LARIVAAR"+spanish_potra);
                JSONObject transliterationObject=lineObject.getJSONObject("transliteration");
                JSONObject englishTransliteration=transliterationObject.getJSONObject("english");
                english_transliteration=englishTransliteration.getString("text");
                Log.e(TAG, "karParse: english_transliteration"+english_transliteration);
                JSONObject hindiTransliteration=transliterationObject.getJSONObject("devanagari");
                hindi_transliteration=hindiTransliteration.getString("text");
                Log.e(TAG, "karParse: hindi_transliteration"+hindi_transliteration);
                JSONObject writer=lineObject.getJSONObject("writer");
                unicode_transliteration_writer=writer.getString("akhar");
                english_transliteration_writer=writer.getString("english");
                Log.e(TAG, "karParse: UNICODE_TRANSLITERATION"+unicode_transliteration_writer);
                Log.e(TAG, "karParse: ENGLISH_TRANSLITERATION"+english_transliteration_writer);
                JSONObject raagObject=lineObject.getJSONObject("raag");
                raag_unicode=raagObject.getString("unicode");
                raag_english=raagObject.getString("english");
                Log.e(TAG, "karParse: raag _UNICODE"+raag_unicode);
                Log.e(TAG, "karParse: RAAG_ENGLISH"+raag_english);
                // append adds to what each view already holds, followed by a newline, so the text
                // grows one line per element of "page".
                webViewGurmukhi.append(unicode + "\n");
                // Setting the same typeface on every iteration has no extra effect after the
                // first.
                webViewGurmukhi.setTypeface(gurbaniakharTypeFace);
                larivaar_text.append(larivaar+"\n");
                larivaar_text.setTypeface(gurbaniakharTypeFace);
                english_text.append(english_mean+"\n");
                spanish_text.append(spanish_potra+"\n");
                english_trans_text.append(english_transliteration+"\n");
                devnagri_text.append(hindi_transliteration+"\n");
                translation_punjabi_textview.append(unicode_punjabi_meaning+"\n");
                translation_punjabi_textview.setTypeface(gurbaniakharTypeFace);
            }
            // Checkbox listeners are attached only after a successful parse, so toggling before
            // the data arrives changes no visibility. Each one shows or hides a text view together
            // with its header: english_translation drives english_text and head_english, while
            // Transliteration_english_checkbox drives english_trans_text and head_english_trans.
            english_translation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        english_text.setVisibility(View.VISIBLE);
                        head_english.setVisibility(View.VISIBLE);
                    }
                    else {
                        english_text.setVisibility(View.GONE);
                        head_english.setVisibility(View.GONE);
                    }
                }
            });
            Transliteration_english_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        english_trans_text.setVisibility(View.VISIBLE);
                        head_english_trans.setVisibility(View.VISIBLE);
                    }
                    else {
                        english_trans_text.setVisibility(View.GONE);
                        head_english_trans.setVisibility(View.GONE);
                    }
                }
            });
            spanish_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        spanish_text.setVisibility(View.VISIBLE);
                        head_spanish.setVisibility(View.VISIBLE);
                    }
                    else {
                        spanish_text.setVisibility(View.GONE);
                        head_spanish.setVisibility(View.GONE);
                    }
                }
            });
            punjabi_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        translation_punjabi_textview.setVisibility(View.VISIBLE);
                        head_trans_punjabi.setVisibility(View.VISIBLE);
                    }
                    else {
                        translation_punjabi_textview.setVisibility(View.GONE);
                        head_trans_punjabi.setVisibility(View.GONE);
                    }
                }
            });
            // The more-info view has no header, so only the text view is toggled.
            More_info_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        more_info_textView.setVisibility(View.VISIBLE);
                    }
                    else {
                        more_info_textView.setVisibility(View.GONE);
                    }
                }
            });
            Devanagari_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        devnagri_text.setVisibility(View.VISIBLE);
                        head_devnagri.setVisibility(View.VISIBLE);
                    }
                    else {
                        devnagri_text.setVisibility(View.GONE);
                        head_devnagri.setVisibility(View.GONE);
                    }
                }
            });
            larivaarCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        larivaar_text.setVisibility(View.VISIBLE);
                        head_larivaar_punjabi.setVisibility(View.VISIBLE);
                    }
                    else {
                        larivaar_text.setVisibility(View.GONE);
                        head_larivaar_punjabi.setVisibility(View.GONE);
                    }
                }
            });

        } catch (JSONException e) {
            // Parse errors are logged and the user told.
            e.printStackTrace();
            Log.e(TAG, "karParse: EXCEPTION "+e.toString());
            Toast.makeText(this, "Could not load the ang. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Alternative loader that scrapes HTML with Jsoup from the same stored base URL plus args[0],
     * instead of reading JSON. Preparation, scraping and display run in AsyncTask order:
     * onPreExecute on the UI thread, doInBackground off it, onPostExecute on the UI thread again.
     */
    private class Task extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The Cancel button only dismisses the dialog; it does not cancel the background work.
            progressDialog = new ProgressDialog(DisplaySGGSWebview.this);
            progressDialog.setMessage("Getting contents...");
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    progressDialog.dismiss();
                }
            });
            progressDialog.show();
            // The lists are recreated on the UI thread before doInBackground fills them, so each
            // run starts empty.
            tukk_unicode1 = new ArrayList<>();
            tukk_in_english2 = new ArrayList<>();
            meaning_eng4 = new ArrayList<>();
            line_info_list = new ArrayList<>();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                String url= sharedPreferences.getString("SRI_GURU_GRANTH_SAHIB_JI_ANG_WISE",null);
                // Jsoup.connect(...).get() blocks on the network, which is why it sits in
                // doInBackground.
                Document d = Jsoup.connect(url + args[0]).get();
                Elements ang_content = d.select("div.ang-content");

                for (int i = 0; i < ang_content.size(); i++) {

                    Element ang_cont = ang_content.get(i);

                    Elements tukk_collection = ang_cont.getElementsByClass("col-md-10 col-sm-12");

                    // Within each block, p.lang_1, p.lang_2, p.lang_4 and p.line_info are
                    // gathered; html() on an Elements set joins the inner HTML of every match, so
                    // several paragraphs become one string.
                    Elements tukku_unicode = tukk_collection.select("p.lang_1");

                    Elements tukk_translations_in_english = tukk_collection.select("p.lang_2");

                    Elements meaning_eng = tukk_collection.select("p.lang_4");

                    Elements line_info = tukk_collection.select("p.line_info");
                    tukk_unicode1.add(tukku_unicode.html());
                    Log.e(TAG, "doInBackground: TUKKUNICODE HGI OOOO"+tukku_unicode.text());
                    tukk_in_english2.add(tukk_translations_in_english.html());
                     meaning_eng4.add(meaning_eng.html());
                   line_info_list.add(line_info.html());
                }



            } catch (Exception e){
                e.printStackTrace();
                Log.e(TAG, "doInBackground: error:"+e.toString() );
                // Any error returns null, while success returns an empty string; onPostExecute
                // does not check this value.
                return null;
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {

                // Logs each English translation entry with its index.
                for(int x=0;x<tukk_in_english2.size();x++)
                    Log.e(TAG, "onPostExecute: line:"+x+" and data: "+tukk_in_english2.get(x));
                progressDialog.dismiss();
                String whole = "";
                // Each block is joined as Gurmukhi, then the translation in italics, then the
                // meaning underlined, separated by br tags.
                for (int n = 0; n < tukk_unicode1.size(); n++) {
                    whole = whole + tukk_unicode1.get(n) + " <br>" + "<i>" + tukk_in_english2.get(n) + "</i>"+" <br>"+"<u>"+meaning_eng4.get(n)+"</u><br>";

                }
                // Only the first block is shown, as raw HTML text; with no blocks scraped, get(0)
                // throws, the catch below runs and the screen closes through finish().
                webViewGurmukhi.setText(tukk_unicode1.get(0));
                translation_punjabi_textview.setText(tukk_in_english2.get(0));
                more_info_textView.setText(meaning_eng4.get(0));
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }
    }
    /**
     * Builder for the single audio boom button: music icon, 13 px padding on each side and the
     * ang_audio label; it is static because it uses no instance state.
     */
    public static TextOutsideCircleButton.Builder audioButtonBuilder() {
        return new TextOutsideCircleButton.Builder()
                .normalImageRes(R.drawable.music)

                .imagePadding(new Rect(13, 13, 13, 13))
                .normalTextRes(R.string.ang_audio);
    }

}
