/*
 * Shows one ang, a page number from 1 to 1430 passed in the "ang" intent extra, with checkboxes
 * that show or hide the translation and transliteration panels, menu options for text size, text
 * colour and background colour, previous and next buttons, and a boom-menu button that plays the
 * ang's audio. onCreate binds every view, parses the ang, restores the saved appearance, builds
 * the boom menu and only then attaches the checkbox listeners. Moving to another ang does not
 * redraw this screen: openAng starts DisplaySGGSWebview with the new number and finishes this
 * activity. run fetches the ang's JSON from a base URL stored in preferences and passes the body
 * to karParse on the UI thread, which appends each line's fields to the text views. The ang
 * string, the preference editor and the bound views are shared by all of these paths, so the views
 * must be bound in onCreate before any listener, dialog or parse uses them.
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

import brarivo.centra.com.brarivo.App;
import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.constants.AppConstants;
import brarivo.centra.com.brarivo.live_kirtan.Samples;
import brarivo.centra.com.brarivo.live_kirtan.audio.AudioPlayerActivity;
import brarivo.centra.com.brarivo.live_kirtan.manager.PlaylistManager;

public class DisplaySGGSWebview1430 extends AppCompatActivity {
    private static final String TAG = "DisplaySGGSWebview";
    private static final String TAG2 = "TYAG";
    /**
     * Current page number kept as a trimmed string. next_page, previous_page and openAng parse
     * it with Integer.parseInt, and it is also concatenated into the audio URL and the request
     * URL, so it must always hold plain digits.
     */
    String ang;
    CheckBox Devanagari_check, More_info_check, punjabi_checkbox, Transliteration_english_checkbox, larivaarCheckbox;
    CheckBox english_translation;
    TextView devnagri_text, english_text, english_trans_text;
    TextView head_devnagri, head_english, head_english_trans, head_spanish, head_larivaar_punjabi, head_trans_punjabi;
    TextView webViewGurmukhi, translation_punjabi_textview, spanish_text, more_info_textView, larivaar_text;
    /**
     * One editor is created in onCreate and reused by setFontSize, changeBackgroundColor and
     * changeTextColor. Each of them calls commit, which writes synchronously before it returns.
     */
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;

    /**
     * karParse overwrites these per-line values on every loop pass, so after a parse they hold
     * only the fields of the last line in the page array.
     */
    String unicode, larivaar, english_mean, unicode_punjabi_meaning, spanish_potra, english_transliteration, hindi_transliteration;
    String unicode_transliteration_writer, english_transliteration_writer, raag_unicode, raag_english;
    ArrayList<String> meaning_eng4, tukk_unicode1, tukk_in_english2, line_info_list;
    Intent intent;
    /**
     * Obtained from App when the audio button is tapped, not in onCreate.
     */
    private PlaylistManager playlistManager;
    private BoomMenuButton bmb3;
    Typeface gurbaniakharTypeFace;
    /**
     * Replaced with a new dialog each time showDialogForFontSize runs.
     */
    Dialog fontSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests a full-screen window before setContentView inflates the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_display_sggswebview1430);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The editor is taken once here; every later appearance change goes through it.
        editor = sharedPreferences.edit();

        // The font is loaded once here and applied in karParse to the Gurmukhi, larivaar and
        // Punjabi translation views.
        gurbaniakharTypeFace = Typeface.createFromAsset(getAssets(), "fonts/gurbaniakhar_heavy.ttf");//load the font from assests

        webViewGurmukhi = (TextView) findViewById(R.id.webViewGurmukhi);
        translation_punjabi_textview = (TextView) findViewById(R.id.translation_punjabi_textview);
        more_info_textView = (TextView) findViewById(R.id.more_info_textView);
        larivaar_text = (TextView) findViewById(R.id.Larivaar_textview);
        spanish_text = (TextView) findViewById(R.id.spanish_textview);
        devnagri_text = (TextView) findViewById(R.id.transli_dev_textview);

        english_text = (TextView) findViewById(R.id.english_textview);
        english_trans_text = (TextView) findViewById(R.id.english_trans_textview);

        head_trans_punjabi = (TextView) findViewById(R.id.head_trans_punjabi);
        head_larivaar_punjabi = (TextView) findViewById(R.id.head_larivaar_punjabi);
        head_devnagri = (TextView) findViewById(R.id.head_devnagri);
        head_english = (TextView) findViewById(R.id.head_english);
        head_english_trans = (TextView) findViewById(R.id.head_english_trans);
        head_spanish = (TextView) findViewById(R.id.head_spanish);

        // Makes the text views selectable so the reader can copy text from them.
        webViewGurmukhi.setTextIsSelectable(true);
        translation_punjabi_textview.setTextIsSelectable(true);
        more_info_textView.setTextIsSelectable(true);
        devnagri_text.setTextIsSelectable(true);
        english_text.setTextIsSelectable(true);

        english_translation = (CheckBox) findViewById(R.id.english);
        punjabi_checkbox = (CheckBox) findViewById(R.id.punjabi);
        Transliteration_english_checkbox = (CheckBox) findViewById(R.id.Transliteration_english);
        Devanagari_check = (CheckBox) findViewById(R.id.Transliteration_Devanagari);
        More_info_check = (CheckBox) findViewById(R.id.More_info);

        intent = getIntent();
        // The "ang" extra is required: getStringExtra returns null when it is missing, and trim
        // would then throw before the title is set.
        ang = intent.getStringExtra("ang").trim();
        setTitle("Ang: " + ang);
        // For example, an extra of " 1430 " becomes "1430" and then 1430, which hides the next
        // button below.
        int tempAng = Integer.parseInt(ang);
        // Hides the button that would step past either end, so that ang 1430 has no next button
        // and ang 1 has no previous button.
        if (tempAng == 1430) {
            findViewById(R.id.nextP).setVisibility(View.GONE);
        }
        if (tempAng == 1) {
            findViewById(R.id.previousP).setVisibility(View.GONE);
        }

        // Must come after the text views and sharedPreferences are bound, because it writes to
        // both.
        loadSavedAppearance();
        setUpBoomMenu();
        // The listeners react only to changes made after this call; they do not run for the state
        // each checkbox already has.
        listeners();
        try {
            run();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void listeners() {
        // Each checkbox listener toggles a text view together with its heading. It uses GONE
        // rather than INVISIBLE, so a hidden panel takes up no space in the layout.
        Transliteration_english_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    english_text.setVisibility(View.VISIBLE);
                    head_english.setVisibility(View.VISIBLE);
                } else {

                    english_text.setVisibility(View.GONE);
                    head_english.setVisibility(View.GONE);
                }

            }
        });

        english_translation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    english_trans_text.setVisibility(View.VISIBLE);
                    head_english_trans.setVisibility(View.VISIBLE);

                } else {
                    english_trans_text.setVisibility(View.GONE);
                    head_english_trans.setVisibility(View.GONE);
                }
            }
        });

        punjabi_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    translation_punjabi_textview.setVisibility(View.VISIBLE);
                    head_trans_punjabi.setVisibility(View.VISIBLE);
                } else {
                    translation_punjabi_textview.setVisibility(View.GONE);
                    head_trans_punjabi.setVisibility(View.GONE);
                }
            }
        });

        // The more-info panel has no heading view, so only the text itself is toggled.
        More_info_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    more_info_textView.setVisibility(View.VISIBLE);
                } else {
                    more_info_textView.setVisibility(View.GONE);
                }

            }
        });

        Devanagari_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    devnagri_text.setVisibility(View.VISIBLE);
                    head_devnagri.setVisibility(View.VISIBLE);
                } else {
                    devnagri_text.setVisibility(View.GONE);
                    head_devnagri.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Click handler for the next button, taking the View argument that onClick wiring needs. For
     * example, with ang "5" it sets ang to "6", shows both buttons and loads 6. With "1429" it
     * loads 1430 and hides next. With "1430" it only fixes the visibility of the buttons and loads
     * nothing.
     */
    public void next_page(View view) {
        int tempAng = Integer.parseInt(ang);
        // Ang 1 is handled separately below, but it loads ang + 1 in the same way, so every value
        // from 1 to 1429 moves forward.
        if (tempAng < 1430 && tempAng > 1) {//ang  from 2 to 1429
            int storeAng = tempAng + 1;
            ang = "" + storeAng;
            findViewById(R.id.nextP).setVisibility(View.VISIBLE);
            findViewById(R.id.previousP).setVisibility(View.VISIBLE);
            // Stepping onto the final ang hides the next button at once, so it cannot be tapped
            // again.
            if (storeAng == 1430) {
                findViewById(R.id.nextP).setVisibility(View.GONE);
            }
            Log.e(TAG2, "next_page:  if(tempAng<1430 && tempAng>1)  ang" + ang);
            openAng(ang);
        } else if (tempAng == 1430) {//if ang==1430
            findViewById(R.id.nextP).setVisibility(View.GONE);
            findViewById(R.id.previousP).setVisibility(View.VISIBLE);
            Log.e(TAG2, "next_page: tempAng==1430 ang" + ang);
        } else if (tempAng == 1) {//if equals 1
            findViewById(R.id.previousP).setVisibility(View.VISIBLE);
            findViewById(R.id.nextP).setVisibility(View.VISIBLE);
            ang = "" + (tempAng + 1);
            Log.e(TAG2, "next_page: (tempAng==1) ang" + ang);
            openAng(ang);
        } else {
            Toast.makeText(this, "This one is the last Ang.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Click handler for the previous button, mirroring next_page. For example, "2" becomes "1" and
     * hides previous. "1430" becomes "1429" and shows next again. At "1" it only fixes the
     * visibility of the buttons.
     */
    public void previous_page(View view) {
        int tempAng = Integer.parseInt(ang);
        if (tempAng > 1 && tempAng < 1430) {
            int storeAng = tempAng - 1;
            ang = "" + storeAng;
            findViewById(R.id.nextP).setVisibility(View.VISIBLE);
            findViewById(R.id.previousP).setVisibility(View.VISIBLE);
            if (storeAng == 1) {
                findViewById(R.id.previousP).setVisibility(View.GONE);
            }
            Log.e(TAG2, "previous_page: tempAng>1 && tempAng<1430 ang" + ang);
            openAng(ang);
        } else if (tempAng == 1430) {
            findViewById(R.id.nextP).setVisibility(View.GONE);
            findViewById(R.id.previousP).setVisibility(View.VISIBLE);
            int storeAng = tempAng - 1;
            ang = "" + storeAng;
            Log.e(TAG2, "previous_page: tempAng==1430 ang" + ang);
            if (storeAng < 1430) {
                findViewById(R.id.nextP).setVisibility(View.VISIBLE);
            }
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
     * Opens the requested ang in a new DisplaySGGSWebview, passing it back as a string extra. It
     * does this only when AppConstants reports a connection; otherwise it shows a central toast
     * and opens nothing. Finishing after startActivity keeps the back stack from growing by one
     * entry per page turn.
     */
    private void openAng(String s) {
        // Trims again before parsing, so callers may pass a value with surrounding spaces.
        int tempAng = Integer.parseInt(s.trim());
        Log.e(TAG, "openAng: position is : " + tempAng);
        if (new AppConstants().checkConnection(this)) {
            Intent intent = new Intent(getApplicationContext(), DisplaySGGSWebview.class);
            intent.putExtra("ang", tempAng + "");
            startActivity(intent);
            finish();
        } else {
            new AppConstants().centralToast(this, "Please connect to the internet.");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.display_sggs_webview, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each case starts its dialog or closes the screen, then falls through to the superclass,
        // which returns the method's result.
        switch (item.getItemId()) {
            case R.id.fonting:
                showDialogForFontSize();
                break;
            case R.id.coloring:
                pickTextColor();
                break;
            case R.id.backgrounding:
                pickBackgroundColor();
                break;
            // The up button finishes this screen. The overridden finish also applies the slide-out
            // animation.
            case android.R.id.home:
                overridePendingTransition(R.anim.nothing, R.anim.slide_out);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a dialog with a radio group. Each choice is applied and saved immediately through
     * setFontSize, and the dialog stays open, so the reader can try several sizes. Because it is
     * cancelable, back or an outside tap closes it.
     */
    private void showDialogForFontSize() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_font_size, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setView(dialogView);

        fontSize = alertDialog.create();
        fontSize.setCancelable(true);
        fontSize.show();

        // The radio group comes from the inflated dialog view, because it belongs to the dialog
        // and not to the activity layout.
        RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.group);
        RadioButton rb_small = (RadioButton) findViewById(R.id.small);
        RadioButton rb_large = (RadioButton) findViewById(R.id.large);
        RadioButton rb_xlarge = (RadioButton) findViewById(R.id.xlarge);


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The ids map to sizes of 15, 20, 25 and 32, which setTextSize treats as scaled
                // pixels. Choosing large gives 20, the same value loadSavedAppearance uses when
                // nothing is saved.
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
     * Opens a flower-style colour wheel for the text colour. onColorChanged applies and saves
     * every intermediate colour while the reader drags, so the text updates live. The ok button
     * applies the final colour once more.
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
                        // Each drag step calls changeTextColor, and each of those calls commits to
                        // preferences synchronously.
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
                        // Walks the colours the picker returns, skipping null entries, and builds
                        // a list of them as upper-case hex strings.
                        if (allColors != null) {
                            StringBuilder sb = null;
                            for (Integer color : allColors) {
                                if (color == null)
                                    continue;
                                if (sb == null)
                                    sb = new StringBuilder("Color List:");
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
     * Works the same way as pickTextColor, but each picked colour goes to changeBackgroundColor,
     * so the same picker drives the background of the three main views.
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
                        // Applied on every change so that the background follows the wheel while
                        // it is dragged.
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
                                if (color == null)
                                    continue;
                                if (sb == null)
                                    sb = new StringBuilder("Color List:");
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
     * Restores the three saved appearance values, using each only when it is non-zero. For
     * example, on a first run there is no fonts_size, so 20 is used and setFontSize(20) stores it.
     * Each restore writes the same value back through commit.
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
     * Only the Gurmukhi, Punjabi translation and more-info views are resized; the other panels
     * keep the size set in the layout. The size is stored under fonts_size, which
     * loadSavedAppearance reads when the screen opens again.
     */
    private void setFontSize(int size) {
        webViewGurmukhi.setTextSize(size);
        translation_punjabi_textview.setTextSize(size);
        more_info_textView.setTextSize(size);

        editor.putInt("fonts_size", size).commit();
    }

    /**
     * Applies the colour to the same three views as setFontSize and stores it under
     * background_color_sggs for loadSavedAppearance.
     */
    private void changeBackgroundColor(int color) {
        webViewGurmukhi.setBackgroundColor(color);
        translation_punjabi_textview.setBackgroundColor(color);
        more_info_textView.setBackgroundColor(color);
        editor.putInt("background_color_sggs", color).commit();
    }

    //change text color
    private void changeTextColor(int color) {
        // Applies the colour to the same three views and stores it under text_color, which
        // loadSavedAppearance restores on the next open.
        webViewGurmukhi.setTextColor(color);
        translation_punjabi_textview.setTextColor(color);
        more_info_textView.setTextColor(color);
        editor.putInt("text_color", color).commit();
    }

    private void toast(String msg) {
    }

    /**
     * Sets up the boom menu. The number of pieces comes from the menu's own place setting, and the
     * loop adds a builder only when i is 0, so only the first piece gets a button. Any exception
     * during setup is printed, and setup then carries on with the animation settings and the
     * listener.
     */
    private void setUpBoomMenu() {
        bmb3 = (BoomMenuButton) findViewById(R.id.bmb3);
        try {
            final int n = bmb3.getPiecePlaceEnum().pieceNumber();
            for (int i = 0; i < n; i++) {
                if (i == 0) {
                    bmb3.addBuilder(audioButtonBuilder());
                }
                Log.e(TAG, "setUpBoomMenu: i: " + i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses a 3D animation for opening and closing the menu, with a duration of 1000
        // milliseconds.
        bmb3.setUse3DTransformAnimation(true);
        bmb3.setDuration(1000);
        bmb3.setOnBoomListener(new OnBoomListener() {
            @Override
            public void onClicked(int index, BoomButton boomButton) {
                // Index 0 is the single audio button added by audioButtonBuilder. The ang is read
                // when the button is tapped, so the URL always matches the page on screen.
                if (index == 0) {
                    List<Samples.Sample> samples = new LinkedList<>();
                    // The audio file name is the ang followed by .mp3, for example 12.mp3 for ang
                    // 12.
                    String audioLink = "http://audio-host.example/sggs/sggsaudiofiles/" + ang + ".mp3";
                    samples.add(new Samples.Sample("Ang " + ang, audioLink, ""));
                    playlistManager = App.getPlaylistManager();
                    // reset is called before the new sample list is handed over, so the player
                    // starts from a playlist holding only this ang.
                    playlistManager.reset();
                    Samples.provideMeAudioSamples(samples);

                    Intent intent = new Intent(DisplaySGGSWebview1430.this, AudioPlayerActivity.class);
                    // Index 0 selects the one sample just added.
                    intent.putExtra("EXTRA_INDEX", 0);
                    startActivity(intent);
                }
            }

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
     * Builds the audio button with the music icon, 13 pixels of padding on every side and the
     * ang_audio label. It is static because it uses no state from the activity.
     */
    public static TextOutsideCircleButton.Builder audioButtonBuilder() {
        return new TextOutsideCircleButton.Builder()
                .normalImageRes(R.drawable.music)
                .imagePadding(new Rect(13, 13, 13, 13))
                .normalTextRes(R.string.ang_audio);
    }

    /**
     * Every finish, including the one in openAng and the up-button case, runs the slide-out
     * transition. overridePendingTransition has to follow super.finish for the animation to apply.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out);
    }


    /**
     * Shows a progress dialog, then requests the stored base URL with the ang appended, for
     * example base + "12". enqueue returns at once and runs the callbacks on an OkHttp background
     * thread. onFailure cancels the call, logs, dismisses the dialog and tells the user.
     */
    void run() throws IOException {

        final ProgressDialog progressDialog = new ProgressDialog(DisplaySGGSWebview1430.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        OkHttpClient client = new OkHttpClient();
        // The base URL is read from the SRI_GURU_GRANTH_SAHIB_JI_ANG_WISE preference.
        Request request = new Request.Builder().url(sharedPreferences.getString("SRI_GURU_GRANTH_SAHIB_JI_ANG_WISE", null) + ang).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                Log.e(TAG, "onFailure: run");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        Toast.makeText(DisplaySGGSWebview1430.this, "Could not load the ang. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // The body is read here on the background thread, because reading it does network
                // I/O; an OkHttp response body can be read only once.
                final String myResponse = response.body().string();
                Log.e(TAG, "onResponse: data" + myResponse);
                // Views can be changed only on the main thread, so the dialog is dismissed and the
                // body parsed inside runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        Log.e(TAG, "run: data a ;" + myResponse);
                        karParse(myResponse);
                    }
                });
            }
        });
    }

    /**
     * Expects a top-level "page" array. Each entry has a "line" object with gurmukhi and larivaar
     * text, English, Punjabi and Spanish translations, English and Devanagari transliterations,
     * writer and raag. A missing key throws a JSONException, which ends the loop: lines appended
     * before it stay on screen and later lines are skipped.
     */
    private void karParse(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray receivedJsonArray = jsonObject.getJSONArray("page");
            for (int i = 0; i < receivedJsonArray.length(); i++) {
                JSONObject line = receivedJsonArray.getJSONObject(i);

                JSONObject jsonObject_line = line.getJSONObject("line");

                JSONObject jsonObject_line_gurname = jsonObject_line.getJSONObject("gurmukhi");
                unicode = jsonObject_line_gurname.getString("akhar");
                Log.e(TAG, "karParse: unicode of path : i : " + i + " and value is : " + unicode);
                larivaar = jsonObject_line.getJSONObject("larivaar").getString("akhar");
                Log.e(TAG, "karParse: LARIVAAR" + larivaar);
                //****************translations******//
                JSONObject jsonObject_translation = jsonObject_line.getJSONObject("translation");


                english_mean = jsonObject_translation.getJSONObject("english").getString("default");
                Log.e(TAG, "karParse: ENGLISH" + english_mean);
                // The Punjabi translation is nested one level deeper than the English one:
                // punjabi, then default, then akhar.
                unicode_punjabi_meaning = jsonObject_translation.getJSONObject("punjabi").getJSONObject("default").getString("akhar");
                Log.e(TAG, "karParse: LARIVAAR" + unicode_punjabi_meaning);
                // Spanish is read directly as a string, unlike the other translations, which are
                // objects.
                spanish_potra = jsonObject_translation.getString("spanish");
                Log.e(TAG, "karParse: LARIVAAR" + spanish_potra);
                JSONObject jsonObject_transliteration = jsonObject_line.getJSONObject("transliteration");
                english_transliteration = jsonObject_transliteration.getJSONObject("english").getString("text");
                Log.e(TAG, "karParse: english_transliteration" + english_transliteration);
                hindi_transliteration = jsonObject_transliteration.getJSONObject("devanagari").getString("text");
                Log.e(TAG, "karParse: hindi_transliteration" + hindi_transliteration);
                // The writer and raag values are kept in fields and logged; none of the appends
                // below uses them.
                JSONObject jsonObject_writer = jsonObject_line.getJSONObject("writer");
                unicode_transliteration_writer = jsonObject_writer.getString("akhar");
                english_transliteration_writer = jsonObject_writer.getString("english");
                Log.e(TAG, "karParse: UNICODE_TRANSLITERATION" + unicode_transliteration_writer);
                Log.e(TAG, "karParse: ENGLISH_TRANSLITERATION" + english_transliteration_writer);
                JSONObject jsonObject_raag = jsonObject_line.getJSONObject("raag");
                raag_unicode = jsonObject_raag.getString("akhar");
                raag_english = jsonObject_raag.getString("english");
                Log.e(TAG, "karParse: raag _UNICODE" + raag_unicode);
                Log.e(TAG, "karParse: RAAG_ENGLISH" + raag_english);
                // Appends one newline-terminated line per array entry, so line n of each panel
                // belongs to entry n. For example, a page of three entries gives three lines in
                // every panel. Existing text is not cleared, so parsing a second time adds to it.
                webViewGurmukhi.append(unicode + "\n");
                larivaar_text.append(larivaar + "\n");
                english_text.append(english_mean + "\n");
                spanish_text.append(spanish_potra + "\n");
                english_trans_text.append(english_transliteration + "\n");
                devnagri_text.append(hindi_transliteration + "\n");
                translation_punjabi_textview.append(unicode_punjabi_meaning + "\n");
                // The typeface is set on every pass. The result is the same as setting it once,
                // because the same font is used each time.
                webViewGurmukhi.setTypeface(gurbaniakharTypeFace);
                larivaar_text.setTypeface(gurbaniakharTypeFace);
                translation_punjabi_textview.setTypeface(gurbaniakharTypeFace);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "karParse: EXCEPTION " + e.toString());
        }
    }

}
