/*
 * Runs the app's home screen, which has a navigation drawer, a two-column feature grid, a card
 * with the opening lines of the day's hukamnama, and a chain of dialogs that schedules a radio
 * alarm. On creation it starts Firebase reads of audio stories, video stories and TORONTO/links.
 * Each read is gated by a preference flag that its listener sets once the data is stored, in the
 * local AppDatabase for stories and in SharedPreferences for links. The links listener calls
 * setHukamana, which either posts to the stored hukamnama URL through HukumnamaTask or falls back
 * to the copy cached in GGSJ_DB, and showHukamanama renders the result. The alarm flow runs
 * showDialogtime, showTimeDialog, showPopOfRadiosList and setAlarm in that order, sharing the cal
 * field and the preference editor. Header music, a gyroscope-driven panorama and the Firebase
 * listeners are tied to the activity lifecycle.
 */
package brarivo.centra.com.brarivo.activities;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.gjiazhe.panoramaimageview.GyroscopeObserver;
import com.gjiazhe.panoramaimageview.PanoramaImageView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.internal.Util;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brarivo.centra.com.brarivo.Hukam52;
import brarivo.centra.com.brarivo.Jantri;
import brarivo.centra.com.brarivo.Newspapers;
import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.Reading;
import brarivo.centra.com.brarivo.SikhGuruIntroWebview;
import brarivo.centra.com.brarivo.UserPhone;
import brarivo.centra.com.brarivo.activities.shabad_collection.collection;
import brarivo.centra.com.brarivo.activities.sundar_gutka.Nitnem;
import brarivo.centra.com.brarivo.adapters.SolventRecyclerViewAdapter;
import brarivo.centra.com.brarivo.affff.Prose;
import brarivo.centra.com.brarivo.akj.akjTypes;
import brarivo.centra.com.brarivo.banicoutner.ZikirmatikFragment;
import brarivo.centra.com.brarivo.constants.AppConstants;
import brarivo.centra.com.brarivo.constants.DataClassHelper;
import brarivo.centra.com.brarivo.constants.LinkHelper;
import brarivo.centra.com.brarivo.constants.Utils;
import brarivo.centra.com.brarivo.db.AppDatabase;
import brarivo.centra.com.brarivo.db.GGSJ_DB;
import brarivo.centra.com.brarivo.gurudwaras.GurudwarasList;
import brarivo.centra.com.brarivo.helpers.AudioStroryHelper;
import brarivo.centra.com.brarivo.helpers.Gurmukhi;
import brarivo.centra.com.brarivo.hukamnama.HukamnamList;
import brarivo.centra.com.brarivo.live_kirtan.DisplayHelper;
import brarivo.centra.com.brarivo.live_kirtan.RadioList;
import brarivo.centra.com.brarivo.parser.XmlPullParserHandler;
import brarivo.centra.com.brarivo.receivers.MediaPlayAlarmReceiver;
import brarivo.centra.com.brarivo.santhya.akj.santhyaSnapshot;

/**
 * Acts as the drawer's item listener and as a view click listener. Drawer items, most view clicks
 * and the menuId launch extra all end in openIdMenu, so one switch decides which screen opens.
 */
public class NavigationActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    private static final String TAG = "NavigationActivity";
    /**
     * The hukamnama card. HukumnamaTask changes its visibility around the request, and setHukamana
     * shows it once a URL is stored.
     */
    CardView card_view;
    ArrayList<DataClassHelper> arrayListGridItems;
    ArrayList<VideoStory> videoList;
    /**
     * Entries parsed by jsonParse, replaced on each call.
     */
    ArrayList<TextHelper> arrayList;
    /**
     * Shows up to three parsed hukamnama lines in the Gurmukhi asset font set in onCreate.
     */
    TextView textView;
    int heightOfView;
    MyAdapter myAdapter;
    DatePickerDialog datePickerDialog;
    TimePickerDialog timePickerDialog;
    /**
     * Current date and time read as picker defaults each time a picker is requested. They only
     * shape a picker when that dialog is first built, because the dialogs are kept and reused.
     */
    private int mYear, mMonth, mDay, mHour, mMinute, mAMPM;
    /**
     * Set true by the date and time listeners; the radio list is offered only when both are true.
     */
    boolean dateset, timeset;
    /**
     * Default preferences plus one shared editor. Writes in this class go through this editor and
     * are saved by commit, which writes synchronously.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Keeps the last hukamnama response, shown when offline or when a request gives nothing
     * usable.
     */
    GGSJ_DB database;
    AnimationBuilder animationBuilder;
    ListView listView;
    Dialog dialogAlarmSetting, dialogRadiosAlert;
    DrawerLayout drawer;
    MyAdapterForGrid myAdapterForGrid;
    /**
     * Looping header music created in playMusic. It is paused when the drawer closes or an item is
     * picked, and released in onDestroy.
     */
    MediaPlayer mediaPlayer;
    /**
     * Radios loaded from AppDatabase for the alarm. MyAdapter and the item-click listener both
     * index into it, so positions match the rows shown.
     */
    ArrayList<DisplayHelper> listOfRadioArray;
    View headerLayout;
    LinearLayout linearlayout_hukamnama;
    ImageView playMusicImageView;
    ArrayList<AudioStroryHelper> audioStoryList;
    OkHttpClient client = new OkHttpClient();
    /**
     * The alarm moment being built. The date listener sets year, month and day, the time listener
     * sets hour and minute and zeroes seconds, and the finished value is handed to
     * showPopOfRadiosList.
     */
    Calendar cal = Calendar.getInstance();
    int totalHeight;
    /**
     * Local SQLite store for story rows and the radio list.
     */
    AppDatabase myDataBase;
    FirebaseDatabase fToronto, fdAudios, fdRadios, fdVideos;
    FirebaseDatabase firebaseDatabaseForUser;
    DatabaseReference DatabaseRefernceAudios, databseRefrnceVideos, databseRefrnceLinks;
    /**
     * Kept so onDestroy can detach them. Each stays null unless fetchFromFirebase started that
     * read on this launch.
     */
    ValueEventListener linksListener, audiosListener, videosListener;
    FirebaseAuth.AuthStateListener mAuthListener;
    /**
     * Blocking dialogs shown while the first story reads run; each read's callback dismisses its
     * own dialog.
     */
    ProgressDialog progressdialogAudios, progressdialogVideos;
    /**
     * Lines parsed from the gurmukhi block of the last response shown.
     */
    List<Gurmukhi> hukamnamaLines;
    /**
     * Layout manager for the feature grid, set up in onCreate.
     */
    private StaggeredGridLayoutManager gaggeredGridLayoutManager;

    /**
     * Filled from TORONTO/links before each entry is written to preferences.
     */
    ArrayList<LinkHelper> arrayListLinks;


    /**
     * Feeds device tilt to the panorama image; created in gyro and registered only while the
     * screen is resumed.
     */
    private GyroscopeObserver gyroscopeObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Topic subscription and the auth listener are set up before any view exists; neither
        // touches the UI.
        signFirebase();
        database = new GGSJ_DB(NavigationActivity.this);
        AppConstants appConstants = new AppConstants();
        appConstants.setFullScreen(this);
        // Opening a writable database here creates the SQLite file and its tables before the story
        // listeners insert rows into it.
        myDataBase = new AppDatabase(this, "ApplicationNew.db", null, 1);
        myDataBase.getWritableDatabase();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();

        setContentView(R.layout.activity_navigation);


        card_view = (CardView) findViewById(R.id.card_view);
        linearlayout_hukamnama = (LinearLayout) findViewById(R.id.linearlayout_hukamnama);
        // Asset font for Gurmukhi text; only textView uses it.
        Typeface face = Typeface.createFromAsset(getAssets(), "www/css/WebAkharThick.ttf");
        textView = (TextView) findViewById(R.id.textView);
        textView.setTypeface(face);
        // fetchFromFirebase must run after sharedPreferences and the views are set, because its
        // listeners write preferences and call setHukamana, which touches card_view and textView.
        fetchFromFirebase();

        // Uses whatever URL is already stored. On a first launch the key is still absent, so
        // nothing happens until the links listener stores it and calls setHukamana again.
        setHukamana();


        insertLinks();


        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);


        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Header view at index 0. playMusic looks up the music button inside it, so this
        // assignment must come before that call.
        headerLayout = navigationView.getHeaderView(0);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        // Tints the overflow icon black to match the black title text.
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff
                .Mode.SRC_ATOP);


        setSupportActionBar(toolbar);
        // Zero elevation removes the toolbar's shadow.
        getSupportActionBar().setElevation(0);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // The toggle syncs the hamburger icon with the drawer state; syncState applies the current
        // open or closed state right away.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        // Must come before the drawer listener below, whose onDrawerClosed pauses mediaPlayer.
        playMusic();

        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Header music stops whenever the drawer closes. It starts again only when the
                // header icon is tapped.
                mediaPlayer.pause();
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // A non-zero menuId extra opens that screen at once. Zero, which is also the result when
        // the extra is absent, opens nothing.
        if (getIntent().getIntExtra("menuId", 0) != 0) {
            openIdMenu(getIntent().getIntExtra("menuId", 0));
        }

        try {
            // When typeMobile is absent, getStringExtra gives null and trim throws; the catch
            // below logs it and onCreate continues. Only values longer than one character after
            // trimming are pushed.
            if (getIntent().getStringExtra("typeMobile").trim().length() > 1) {
                Log.e(TAG, "onCreate: type mobile number is : " + getIntent().getStringExtra("typeMobile"));
                saveItsPhoneData(getIntent().getStringExtra("typeMobile"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "onCreate error in line : 220:" + e.toString());
        }

        RecyclerView recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        // Declares that adapter changes do not resize the RecyclerView itself, so it can skip
        // measuring itself again on updates.
        recycler_view.setHasFixedSize(true);
        // Two columns scrolling vertically; in a staggered layout each cell keeps its own height.
        gaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(gaggeredGridLayoutManager);
        Utils utils = new Utils();
        // Feature entries come from Utils.getFeatureList, and the adapter receives this activity
        // as its context.
        ArrayList<DataClassHelper> featureArrayList = utils.getFeatureList();
        SolventRecyclerViewAdapter adapterRecycler = new SolventRecyclerViewAdapter(this, featureArrayList);
        recycler_view.setAdapter(adapterRecycler);

        // Only logs the stored alarm fields; it changes no state.
        logSavedAlarmTime();
        // Must run in onCreate, because onResume registers the observer created here.
        gyro();
    }

    private void gyro() {
        // Registered in onResume and unregistered in onPause. onResume always follows onCreate, so
        // the observer exists by then.
        gyroscopeObserver = new GyroscopeObserver();
        // Caps the tilt the observer tracks at π/9 radians, which is 20 degrees.
        gyroscopeObserver.setMaxRotateRadian(Math.PI / 9);
        PanoramaImageView panoramaImageView = (PanoramaImageView) findViewById(R.id.panorama_image_view);
        panoramaImageView.setGyroscopeObserver(gyroscopeObserver);
        panoramaImageView.setOnPanoramaScrollListener(new PanoramaImageView.OnPanoramaScrollListener() {
            @Override
            public void onScrolled(PanoramaImageView view, float progress) {


            }
        });
    }

    /**
     * Chooses between a network fetch and the cached copy for the hukamnama card. The URL is read
     * from preferences under Hukamnama_harmandir_sahib, which KHUSHWANTA_TERI writes when a
     * TORONTO/links entry has that name. With no URL stored, the method does nothing.
     */
    private void setHukamana() {

        String harmandirSahibHukamnama = sharedPreferences.getString("Hukamnama_harmandir_sahib", null);


        if (harmandirSahibHukamnama != null) {

            // When online, HukumnamaTask posts and then shows either the fresh response or the
            // cached one. When offline, the cached string is shown directly.
            if (new Utils().checkConnection(NavigationActivity.this)) {
                new HukumnamaTask().execute(harmandirSahibHukamnama);
            } else {
                showHukamanama(database.getHukamnamaString());
            }
            card_view.setVisibility(View.VISIBLE);
        }

    }

    private void signFirebase() {
        // Subscribes to two messaging topics, so pushes sent to either topic reach this device.
        FirebaseMessaging.getInstance().subscribeToTopic("sikh123");
        FirebaseMessaging.getInstance().subscribeToTopic("sikh_test8");
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // Only logs when a signed-in user is present. The listener is removed in onDestroy.
        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                if (firebaseAuth.getCurrentUser() != null) {
                    Log.e(TAG, "onAuthStateChanged: tokene got now");

                }
            }
        };
        FirebaseAuth.getInstance().addAuthStateListener(mAuthListener);
    }

    /**
     * Takes the markup between the first <gurmukhi> and the next </gurmukhi>, parses it with
     * XmlPullParserHandler and fills textView. For example, "a<gurmukhi>X</gurmukhi>b" splits into
     * ["a", "X</gurmukhi>b"], and splitting index 1 again gives "X". A blank string is skipped, so
     * the card keeps its earlier text.
     */
    private void showHukamanama(String hukamnamaString) {
        if (hukamnamaString.trim().length() != 0) {
            String[] mainArrayString = hukamnamaString.split("<gurmukhi>");
            String[] split = mainArrayString[1].split("</gurmukhi>");
            // The fragment is turned back into UTF-8 bytes because the parser reads from an
            // InputStream.
            InputStream is = new ByteArrayInputStream(split[0].getBytes(Util.UTF_8));
            XmlPullParserHandler obj = new XmlPullParserHandler();
            hukamnamaLines = obj.parse(is);
            // Up to the first three parsed lines are shown, replacing what an earlier call showed.
            textView.setText("");
            for (int counter = 0; counter < 3 && counter < hukamnamaLines.size(); counter++) {
                textView.append(hukamnamaLines.get(counter).toString() + "\n");
            }
            // Fades the card in over 200 ms with linear timing; the stop callback does nothing.
            animationBuilder = ViewAnimator.animate(card_view).fadeIn().interpolator(new LinearInterpolator()).duration(200);
            animationBuilder.onStop(new AnimationListener.Stop() {
                @Override
                public void onStop() {
                }
            }).start();
            // Attached only after text has been shown. A tap on the block then goes to onClick,
            // which opens HukamnamaActivity.
            linearlayout_hukamnama.setOnClickListener(NavigationActivity.this);
        }
    }

    /**
     * Looks up the play button in the drawer header, so headerLayout must already be set. The
     * player loops the raw track but starts only on a tap, and each tap toggles between play and
     * pause and swaps the icon between playing and mute.
     */
    private void playMusic() {
        playMusicImageView = (ImageView) headerLayout.findViewById(R.id.musicPlay);
        playMusicImageView.setVisibility(View.VISIBLE);
        // MediaPlayer.create returns a prepared player, so start can be called directly in the
        // click handler.
        mediaPlayer = MediaPlayer.create(this, R.raw.sassa_bolna);
        mediaPlayer.setLooping(true);
        playMusicImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playMusicImageView.setImageResource(R.drawable.mute);
                } else {
                    mediaPlayer.start();
                    playMusicImageView.setImageResource(R.drawable.playing);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does it leave the screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.navigation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item with id alarm shares the app as plain text through a chooser, and alarm_setting
        // opens the alarm dialog. Returning true marks the item as handled, and any other item
        // goes to the superclass.
        if (item.getItemId() == R.id.alarm) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "Sikhism App");
            share.putExtra(Intent.EXTRA_TEXT, "Sikhism\nCollection of various gems in just one app. Install App " +
                    "from " +
                    "Google Play Store:\nhttps://play.google.com/store/apps/details?id=brarivo.centra.com" +
                    ".brarivo");
            startActivity(Intent.createChooser(share, "Share App using"));
            return true;
        }
        if (item.getItemId() == R.id.alarm_setting) {
            popUpAlarmSetting();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.

        int id = item.getItemId();

        // Music pauses before another screen opens on top of this one.
        mediaPlayer.pause();
        openIdMenu(id);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true shows the tapped item as selected.
        return true;
    }

    /**
     * One switch shared by drawer items, onClick and the menuId launch extra; ids not listed fall
     * to default and do nothing. Some cases copy an extra from the intent that started this
     * activity. A launch carrying both menuId and that extra therefore reaches the target screen
     * with it.
     */
    public void openIdMenu(int id) {
        Intent intent;
        switch (id) {

            case R.id.sankatMochan: {
                AppConstants appConstants = new AppConstants();
                // Opens another installed app by package name through AppConstants.
                appConstants.openPackage(this, "centra.com.sankatmochan");
                break;
            }
            case R.id.audio_sakhis: {
                startActivity(new Intent(this, Audio_Sakhis.class));
                break;
            }
            case R.id.video_sakhis: {
                startActivity(new Intent(this, VideoSakhisList.class));
                break;
            }

            // The geo URI with 0,0 and a query asks Maps to search around the user's location.
            // Setting the package limits the intent to Google Maps. If Maps is missing,
            // startActivity throws and the catch shows the toast.
            case R.id.gurudwaras_nearby:
                try {
                    if (new Utils().checkConnection(this)) {
                        Uri gmmIntentUri = Uri.parse("geo:0,0?q=gurudwaras");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        mapIntent.setPackage("com.google.android.apps.maps");
                        startActivity(mapIntent);
                    } else {
                        new Utils().showToast(this, "Please connect to the internet.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Google Maps app not installed in your smart phone.",
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.live_kirtan: {
                intent = new Intent(this, RadioList.class);

                // whichGurudwara is passed on only when the launching intent carried it.
                if (getIntent().getStringExtra("whichGurudwara") != null) {
                    intent.putExtra("whichGurudwara", getIntent().getStringExtra("whichGurudwara"));
                }
                startActivity(intent);


                break;
            }
            case R.id.turban:
                startActivity(new Intent(this, TurbanTutor.class));
                break;
            case R.id.lifestyle:
                startActivity(new Intent(this, Reading.class));
                break;
            case R.id.sundar_gutka:
                startActivity(new Intent(this, Nitnem.class));

                break;
            case R.id.simrna: {
                startActivity(new Intent(this, ZikirmatikFragment.class));
                break;
            }

            case R.id.collection: {
                intent = new Intent(this, collection.class);
                // artist is passed on only when the launching intent carried it.
                if (getIntent().getStringExtra("artist") != null) {
                    intent.putExtra("artist", getIntent().getStringExtra("artist"));
                }
                startActivity(intent);
                break;
            }
            case R.id.hukamnama:
                intent = new Intent(this, HukamnamList.class);
                startActivity(intent);
                break;
            case R.id.guru_granth_sahib:
                startActivity(new Intent(this, SriGuruGranthSahibJi.class));
                break;

            case R.id.sikhicart: {
                startActivity(new Intent(this, Prose.class));
                break;
            }
            case R.id.akj:
                startActivity(new Intent(this, akjTypes.class));
                break;

            case R.id.gurudwaras:
                startActivity(new Intent(this, GurudwarasList.class));
                break;
            case R.id.santhya:
                startActivity(new Intent(this, santhyaSnapshot.class));
                break;
            case R.id.newspaper:
                startActivity(new Intent(this, Newspapers.class));
                break;

            case R.id.manji_sahib: {
                intent = new Intent(this, ManjiSahibKatha.class);
                // date is passed on only when the launching intent carried it.
                if (getIntent().getStringExtra("date") != null) {
                    intent.putExtra("date", getIntent().getStringExtra("date"));
                }
                startActivity(intent);
                break;
            }
            case R.id.learn_gurmukhi:
                startActivity(new Intent(this, Learn_Gurmukhi.class));
                break;

            case R.id.hukamas:
                startActivity(new Intent(this, Hukam52.class));
                break;

            case R.id.search_shabad:
                startActivity(new Intent(this, SearchShabad.class));
                break;

            case R.id.sikh_rehat_marayada:
                // Asks for a language before opening anything.
                languageChosen();
                break;

            case R.id.duties:
                // Opens a PDF in whatever app handles the web link.
                Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://old.sgpc.net/Ragi%20List_pun" +
                        ".pdf"));
                startActivity(browserIntent1);
                break;
            case R.id.jantri:
                intent = new Intent(getApplicationContext(), Jantri.class);
                intent.putExtra("title", "Sikh Calendar");
                startActivity(intent);
                break;

            // The three mail cases build a mailto URI with an encoded subject and body, so spaces
            // and newlines survive. The chooser lets the user pick the mail app.
            case R.id.offer:
                intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:" + Uri.encode("support@feedback.example")
                        + "?subject=" + Uri.encode("For App/Website Development")
                        + "&body=" + Uri.encode("Mention your requirements: \n")));
                startActivity(Intent.createChooser(intent, "Send mail"));
                break;

            case R.id.feedback:
                intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:" + Uri.encode("support@feedback.example")
                        + "?subject=" + Uri.encode("Your Feedback to Sikhism")
                        + "&body=" + Uri.encode("explain Feedback.")));
                startActivity(Intent.createChooser(intent, "Send mail"));
                break;

            case R.id.report:
                intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:" + Uri.encode("support@feedback.example")
                        + "?subject=" + Uri.encode("Bug/Issue in Sikhism")
                        + "&body=" + Uri.encode("explain issue/suggestion.")));
                startActivity(Intent.createChooser(intent, "Send mail"));
                break;

            // The same share text as the alarm menu item, sent through a chooser.
            case R.id.nav_share:
                intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Sikhism App");
                intent.putExtra(Intent.EXTRA_TEXT, "Sikhism \n Collection of various gems in just one app. " +
                        "Install App from Google Play Store : https://play" +
                        ".google.com/store/apps/details?id=brarivo.centra.com.brarivo");
                startActivity(Intent.createChooser(intent, "Share App using"));
                break;

            default:
                break;
        }
    }

    /**
     * Shows the saved alarm summary, a switch bound to alarm_status, and a button that restarts
     * the date, time and radio chain.
     */
    private void popUpAlarmSetting() {
        View v = getLayoutInflater().inflate(R.layout.dialog_alarm_setting, null);

        Button bChangeAlarm = (Button) v.findViewById(R.id.buttonChange);
        Switch alarm_on = (Switch) v.findViewById(R.id.alarm_on);
        TextView previousTextV = (TextView) v.findViewById(R.id.previousTextV);

        // timeForAlarm exists only after setAlarm has run once, so its presence decides both the
        // summary text and the button label.
        if (sharedPreferences.getString("timeForAlarm", null) != null) {
            previousTextV.setText("Recent Set Alarm : " + sharedPreferences.getString("timeForAlarm", null) + "\n"


                    + "Radio to play : " + sharedPreferences.getString("AlarmRadioTitle", null));
            bChangeAlarm.setText("Change Alarm Settings.");
        } else {
            bChangeAlarm.setText("Alarm Settings.");
        }


        bChangeAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The settings dialog closes before the date picker opens, so only one dialog is
                // on screen at a time.
                dialogAlarmSetting.dismiss();
                showDialogtime();
            }
        });


        // The switch is set before its listener is attached, so restoring the stored state writes
        // nothing back.
        if (sharedPreferences.getBoolean("alarm_status", false)) {
            alarm_on.setChecked(true);
        } else {
            alarm_on.setChecked(false);
        }
        alarm_on.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // Turning the switch on without a saved time only shows a warning, and
                    // alarm_status keeps its old value. With a saved time it stores true, and
                    // turning the switch off stores false.
                    if (sharedPreferences.getString("timeForAlarm", null) == null) {
                        Toast.makeText(NavigationActivity.this, "You need to set time for alarm first.", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        editor.putBoolean("alarm_status", true).commit();
                    }
                } else {
                    editor.putBoolean("alarm_status", false).commit();
                }
            }
        });


        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setView(v);
        b.setCancelable(true);
        // Kept in a field so the change button can dismiss it.
        dialogAlarmSetting = b.create();
        dialogAlarmSetting.show();


    }

    /**
     * First step of the alarm chain. Picking a date stores ALARM_DAY, ALARM_MONTH and ALARM_YEAR,
     * sets the same fields on cal, then moves on to the time picker.
     */
    private void showDialogtime() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        // Built only once and then reused. The current date read above sets the picker's start
        // only on the first open; later opens show the same dialog and picker again.
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Log.e(TAG, "onDateSet: total date:" + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                            editor.putInt("ALARM_DAY", dayOfMonth);
                            // monthOfYear is 0-based (January = 0), the same convention
                            // Calendar.MONTH uses below and Date.setMonth uses in logSavedAlarmTime, so
                            // no +1 is stored. The +1 above is only for the log.
                            editor.putInt("ALARM_MONTH", monthOfYear);
                            editor.putInt("ALARM_YEAR", year);
                            editor.commit();
                            // The picked date goes into cal, and the time step completes it.
                            cal.set(Calendar.YEAR, year);
                            cal.set(Calendar.MONTH, monthOfYear);
                            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            dateset = true;
                            datePickerDialog.dismiss();
                            showTimeDialog();
                        }
                    }, mYear, mMonth, mDay);
        }
        datePickerDialog.show();

    }

    /**
     * Second step of the alarm chain. It stores the hour and minute, completes cal, and opens the
     * radio list only when the moment lies in the future.
     */
    private void showTimeDialog() {
        final Calendar c = Calendar.getInstance();
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        mAMPM = c.get(Calendar.AM_PM);
        if (timePickerDialog == null) {
            timePickerDialog = new TimePickerDialog(this,
                    new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, final int hourOfDay, final int minute) {
                            Log.e(TAG, "onTimeSet: time: " + hourOfDay + ":" + minute);
                            cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            cal.set(Calendar.MINUTE, minute);
                            // Seconds are zeroed so the alarm falls at the start of the chosen
                            // minute.
                            cal.set(Calendar.SECOND, 0);
                            editor.putInt("ALARM_HOUR", hourOfDay);
                            editor.putInt("ALARM_MINUTE", minute);
                            editor.putInt("ALARM_SECOND", 0);
                            editor.commit();
                            timeset = true;
                            // Calendar.compareTo compares instants. A moment equal to or before
                            // now gives a result of 0 or less, shows the toast and stops the
                            // chain. For example, picking today at a minute that has already
                            // passed is rejected.
                            if (dateset && timeset) {
                                Calendar theActualCal = Calendar.getInstance();
                                if (cal.compareTo(theActualCal) <= 0) {
                                    Toast.makeText(getApplicationContext(), "Invalid Date/Time", Toast.LENGTH_LONG)
                                            .show();
                                } else {
                                    timePickerDialog.dismiss();
                                    showPopOfRadiosList(cal);
                                }
                            }
                        }
                    }, mHour, mMinute, false);
        }
        timePickerDialog.show();
    }

    /**
     * Third step of the alarm chain. It lists radios from AppDatabase, and tapping one stores its
     * title and URL, turns alarm_status on and schedules cal.
     */
    private void showPopOfRadiosList(final Calendar cal) {
        // The adapter reads listOfRadioArray each time it is called. The field is assigned on the
        // next line, before setAdapter triggers the first getCount.
        myAdapter = new MyAdapter();
        listOfRadioArray = myDataBase.getAllRadios();
        View v = getLayoutInflater().inflate(R.layout.list_radios_layout, null);
        listView = (ListView) v.findViewById(R.id.listView);
        listView.setAdapter(myAdapter);
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setView(v);
        if (dialogRadiosAlert == null) {
            dialogRadiosAlert = b.create();
        }
        dialogRadiosAlert.setCancelable(true);
        dialogRadiosAlert.show();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                dialogRadiosAlert.dismiss();
                dialogRadiosAlert.cancel();
                // Position i is the same index MyAdapter used to draw the tapped row.
                editor.putString("AlarmRadioTitle", listOfRadioArray.get(i).getName());
                editor.putString("AlarmRadioUrl", listOfRadioArray.get(i).getUrl());
                Log.e(TAG, "onItemClick: AlarmRadioUrl" + listOfRadioArray.get(i).getUrl());
                editor.putBoolean("alarm_status", true);
                editor.commit();
                setAlarm(cal);
            }
        });
    }

    /**
     * Saves the readable moment for the settings dialog, then schedules MediaPlayAlarmReceiver for
     * that moment, repeating about once a day.
     */
    private void setAlarm(Calendar cal) {
        editor.putString("timeForAlarm", cal.getTime().toString()).commit();
        Toast.makeText(this, "Alarm set.", Toast.LENGTH_SHORT).show();
        Intent intent1 = new Intent(getApplicationContext(), MediaPlayAlarmReceiver.class);
        // Request code 1 with no extras means every call builds an equal PendingIntent.
        // AlarmManager replaces an alarm that uses an equal PendingIntent, so only the latest
        // schedule remains.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent1, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device if it is asleep.
        alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
        // Inexact repeating lets the system shift delivery to batch alarms. The interval is one
        // day, 86,400,000 ms.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager
                .INTERVAL_DAY, pendingIntent);
    }

    /**
     * Routes taps by view id. Most ids map to openIdMenu, while the hukamnama block and the
     * calendar start their activities directly. gurudwaras_nearby here opens the gurudwaras list,
     * not the Maps search.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.audio_sakhis:
                openIdMenu(R.id.audio_sakhis);
                break;
            case R.id.katha_manji_sahib:
                openIdMenu(R.id.manji_sahib);
                break;
            case R.id.live_kirtan:
                Toast.makeText(this, "live kirtna", Toast.LENGTH_SHORT).show();
                openIdMenu(R.id.live_kirtan);
                break;
            case R.id.hukamas:
                openIdMenu(R.id.hukamas);
                break;

            case R.id.learn_gurmukhi:
                openIdMenu(R.id.learn_gurmukhi);
                break;
            case R.id.sankatMochan:
                openIdMenu(R.id.sankatMochan);
                break;
            case R.id.search_shabad:
                openIdMenu(R.id.search_shabad);
                break;
            case R.id.newspaper:
                openIdMenu(R.id.newspaper);
                break;
            case R.id.collection:
                openIdMenu(R.id.collection);
                break;
            case R.id.video_sakhis:
                openIdMenu(R.id.video_sakhis);
                break;

            case R.id.linearlayout_hukamnama:
                startActivity(new Intent(this, HukamnamaActivity.class));
                break;
            case R.id.turban:
                openIdMenu(R.id.turban);
                break;
            case R.id.sikhicart:
                openIdMenu(R.id.sikhicart);
                break;
            case R.id.lifestyle:
                openIdMenu(R.id.lifestyle);
                break;
            case R.id.guru_granth_sahib:
                openIdMenu(R.id.guru_granth_sahib);
                break;
            case R.id.sundar_gutka:
                openIdMenu(R.id.sundar_gutka);
                break;
            case R.id.sikh_rehat_marayada:
                openIdMenu(R.id.sikh_rehat_marayada);
                break;
            case R.id.jantri:
                Intent intent = new Intent(getApplicationContext(), Jantri.class);
                intent.putExtra("title", "Sikh Calendar");
                startActivity(intent);
                break;
            case R.id.gurudwaras_nearby:
                openIdMenu(R.id.gurudwaras);
                break;
        }
    }

    /**
     * Asks for Punjabi or English and opens the Sikh Rehat Maryada page from app assets in
     * SikhGuruIntroWebview. Only the Punjabi choice also finishes this activity. Dismissing the
     * dialog without choosing opens nothing.
     */
    public void languageChosen() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The positive button is Punjabi and the negative button is English.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        Intent i1 = new Intent(NavigationActivity.this.getApplicationContext(), SikhGuruIntroWebview.class);
                        i1.putExtra("title", "Sikh Rehat Maryada (Punjabi)");
                        i1.putExtra("file", "file:///android_asset/gurus/sikh_rehat_maryada.html");
                        startActivity(i1);
                        NavigationActivity.this.finish();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        Intent i2 = new Intent(NavigationActivity.this.getApplicationContext(), SikhGuruIntroWebview.class);
                        i2.putExtra("title", "Sikh Rehat Maryada (English)");
                        i2.putExtra("file", "file:///android_asset/gurus/sikh_rehat_maryada_english.html");
                        startActivity(i2);
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog = builder.create();
        builder.setMessage(Html.fromHtml("<h5><b>In Which Language You Want To Read?</b></h5>"))
                .setPositiveButton("Punjabi", dialogClickListener)
                .setNegativeButton("English", dialogClickListener)
                .show();
    }

    /**
     * Formats today as yyyy-MM-dd, parses that back, and returns day/month/year with the 0-based
     * Calendar month shifted by one. Neither day nor month is zero-padded: day 5 of month 3 gives
     * "5/3/" followed by the four-digit year.
     */
    private String returnTodayDate() {
        Date today = new Date();
        String dateAsString = new SimpleDateFormat("yyyy-MM-dd").format(today);
        try {
            Date dateInKnownFormat = new SimpleDateFormat("yyyy-MM-dd").parse(dateAsString);
            System.out.println(dateInKnownFormat);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateInKnownFormat);
            return calendar.get(Calendar.DAY_OF_MONTH) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar
                    .get(Calendar.YEAR);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only if parsing the just-formatted string fails.
        return "error";
    }

    /**
     * Pushes each AppConstants.AudioInsertion entry to AudioStories/story, the node
     * fetchAudioStories reads, under a new push key. Every call appends another full copy. A new
     * AppConstants is built for each access inside the loop.
     */
    private void inserData() {
        fdAudios = FirebaseDatabase.getInstance();
        DatabaseReference databaseRefrnce = fdAudios.getReference().child("AudioStories").child("story");


        for (int counter = 0; counter < new AppConstants().AudioInsertion().size(); counter++) {

            AudioStroryHelper audioHelper = new AudioStroryHelper(new AppConstants().AudioInsertion().get(counter).getType(),
                    new AppConstants().AudioInsertion().get(counter).getName(),
                    new AppConstants().AudioInsertion().get(counter).getUrl());

            databaseRefrnce.push().setValue(audioHelper);
        }
    }

    /**
     * Pushes each AppConstants.dedeMainuLinks entry to RadioList/radios under a new push key, with
     * an empty second field. Every call appends another copy.
     */
    private void inserRadioData() {
        fdAudios = FirebaseDatabase.getInstance();
        DatabaseReference databaseRefrnce = fdAudios.getReference().child("RadioList").child("radios");


        for (int counter = 0; counter < new AppConstants().dedeMainuLinks().size(); counter++) {

            DisplayHelper radio = new DisplayHelper(new AppConstants().dedeMainuLinks().get(counter).getName(),
                    "",
                    new AppConstants().dedeMainuLinks().get(counter).getUrl());


            databaseRefrnce.push().setValue(radio);
        }
    }

    /**
     * Called on every onCreate. It pushes every entry from AppConstants.getLinks() under new push
     * keys, so each launch appends another full copy to TORONTO/links. Because of this,
     * KHUSHWANTA_TERI sees duplicates, and by name the last one wins.
     */
    private void insertLinks() {
        fToronto = FirebaseDatabase.getInstance();
        DatabaseReference databaseRefrnce = fToronto.getReference().child("TORONTO").child("links");


        for (int counter = 0; counter < new AppConstants().getLinks().size(); counter++) {
            LinkHelper link = new LinkHelper(new AppConstants().getLinks().get(counter).getName(),
                    new AppConstants().getLinks().get(counter).getKey());
            databaseRefrnce.push().setValue(link);
        }
    }


    /**
     * Pushes each AppConstants.VideoInsertion entry as it is to VideoStories/story, the node
     * fetchVideosStories reads. Every call appends another copy.
     */
    private void insertVideoData() {
        fdAudios = FirebaseDatabase.getInstance();
        DatabaseReference databaseRefrnce = fdAudios.getReference().child("VideoStories").child("story");


        for (int counter = 0; counter < new AppConstants().VideoInsertion().size(); counter++) {
            databaseRefrnce.push().setValue(new AppConstants().VideoInsertion().get(counter));
        }
    }

    /**
     * Starts each Firebase read whose done-flag is still false. Each listener sets its flag after
     * storing the data, so a later launch skips that read. On a first launch the video and audio
     * reads each show a non-cancelable progress dialog, and both can be on screen at the same
     * time.
     */
    public void fetchFromFirebase() {
        // Created here because the audio listener fills it, so this must come before
        // fetchAudioStories.
        audioStoryList = new ArrayList<>();


        boolean isFetchedVido = sharedPreferences.getBoolean("videos_story", false);
        if (!isFetchedVido) {
            fetchVideosStories();
        }

        boolean isFetchedAudios = sharedPreferences.getBoolean("audio_sakhis_inserted", false);
        if (!isFetchedAudios) {
            fetchAudioStories();
        }

        boolean khima = sharedPreferences.getBoolean("khima", false);
        if (!khima) {
            KHUSHWANTA_TERI();
        }
    }

    /**
     * Reads TORONTO/links and saves each entry as a preference, with the entry's name as key and
     * its key field as value. The listener stays attached until onDestroy, so each change to the
     * node rewrites these preferences and refreshes the card. khima is set true after the first
     * delivery, which stops later launches from attaching the listener.
     */
    private void KHUSHWANTA_TERI() {
        fToronto = FirebaseDatabase.getInstance();

        databseRefrnceLinks = fToronto.getReference().child("TORONTO").child("links");

        arrayListLinks = new ArrayList<>();
        linksListener = databseRefrnceLinks.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Cleared first so each delivery reflects the whole node rather than adding to the
                // last one.
                arrayListLinks.clear();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    LinkHelper link = postSnapshot.getValue(LinkHelper.class);
                    arrayListLinks.add(link);
                }
                for (int i = 0; i < arrayListLinks.size(); i++) {
                    LinkHelper hukam = arrayListLinks.get(i);
                    editor.putString(hukam.getName(), hukam.getKey());
                    Log.e(TAG, "OHI LINKS NE : " + hukam.getName() + "and KEY : " + hukam.getKey());


                }

                editor.putBoolean("khima", true);
                editor.commit();
                // The hukamnama URL may be stored now, so the card is tried again.
                setHukamana();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    /**
     * Copies every AudioStories/story entry into the local sakhi table. The progress dialog is not
     * cancelable and is dismissed in onDataChange, or in onCancelled when the read is refused.
     * The listener is removed once the rows are copied, so a later change to the node does not
     * copy them again.
     */
    public void fetchAudioStories() {
        progressdialogAudios = new ProgressDialog(NavigationActivity.this);
        progressdialogAudios.setMessage("Please wait...");
        progressdialogAudios.setCancelable(false);
        progressdialogAudios.show();
        fdAudios = FirebaseDatabase.getInstance();
        DatabaseRefernceAudios = fdAudios.getReference().child("AudioStories").child("story");
        audiosListener = DatabaseRefernceAudios.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Cleared so a delivery holds only the current node contents.
                audioStoryList.clear();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    AudioStroryHelper story = postSnapshot.getValue(AudioStroryHelper.class);
                    audioStoryList.add(story);
                }
                for (int i = 0; i < audioStoryList.size(); i++) {
                    AudioStroryHelper hukam = audioStoryList.get(i);

                    // A row that fails to insert is logged and skipped. The remaining rows still
                    // go in, and the done-flag is set regardless.
                    try {
                        String type = hukam.getType();
                        String name = hukam.getName();
                        String url = hukam.getUrl();
                        myDataBase.insertSakhiSqlite(type, name, url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                editor.putBoolean("audio_sakhis_inserted", true).commit();
                DatabaseRefernceAudios.removeEventListener(this);

                progressdialogAudios.dismiss();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A refused read leaves audio_sakhis_inserted false, so the next launch retries
                // the download.
                progressdialogAudios.dismiss();
            }
        });
    }

    /**
     * Reads a schedule array of objects with title, description and imageurl, sorts them by title,
     * and pushes each to TextStories/story in that order. All parsing finishes before any push, so
     * one entry missing a field throws JSONException and nothing is pushed. The exception is
     * dropped.
     */
    private void jsonParse(String object) {
        try {
            arrayList = new ArrayList<>();
            JSONObject mainObject = new JSONObject(object);
            JSONArray jsonArray = mainObject.getJSONArray("schedule");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject m = jsonArray.getJSONObject(i);
                String title = m.getString("title");
                String description = m.getString("description");
                String imageurl = m.getString("imageurl");
                TextHelper helper = new TextHelper(title, description, imageurl);
                arrayList.add(helper);
            }

            // String.compareTo orders by UTF-16 code units, so uppercase letters sort before
            // lowercase: "Zeta" (Z = 90) comes before "alpha" (a = 97).
            Collections.sort(arrayList, new Comparator<TextHelper>() {
                public int compare(TextHelper a, TextHelper b) {
                    return a.getTitle().compareTo(b.getTitle());
                }
            });
            for (int i = 0; i < arrayList.size(); i++) {
                TextHelper helper = arrayList.get(i);
                inserPictureData(helper.title, helper.description, helper.url);
            }

        } catch (JSONException e) {
        }
    }

    /**
     * Each call adds one new child under TextStories/story.
     */
    private void inserPictureData(String title, String description, String url) {
        fdAudios = FirebaseDatabase.getInstance();
        DatabaseReference databaseRefrnce = fdAudios.getReference().child("TextStories").child("story");


        TextHelper textHelper = new TextHelper(title, description, url);
        databaseRefrnce.push().setValue(textHelper);
    }

    /**
     * Follows the same pattern as fetchAudioStories, but reads VideoStories/story into the local
     * video table and is gated by videos_story. It shows its own blocking dialog, and that dialog
     * is dismissed on data or on a refused read.
     */
    public void fetchVideosStories() {
        progressdialogVideos = new ProgressDialog(NavigationActivity.this);
        progressdialogVideos.setMessage("Please wait...");
        progressdialogVideos.setCancelable(false);
        progressdialogVideos.show();
        fdVideos = FirebaseDatabase.getInstance();
        databseRefrnceVideos = fdVideos.getReference().child("VideoStories").child("story");
        // Created before the listener is attached, because the first delivery fills it.
        videoList = new ArrayList<>();
        videosListener = databseRefrnceVideos.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                videoList.clear();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    VideoStory video = postSnapshot.getValue(VideoStory.class);
                    videoList.add(video);
                    Log.e(TAG, "VIDEO onDataChange: saved to db:" + video.getType() + " " + video.getName() + video.getUrl() + "notLiked");
                }
                for (int i = 0; i < videoList.size(); i++) {
                    VideoStory hukam = videoList.get(i);
                    Log.e(TAG, "VIDEO onDataChange: now radio no: " + i + " title: " + hukam.getName() + "and url : " + hukam.getUrl() + " type: " + hukam
                            .getType());
                    // A row that fails to insert is logged and skipped, and the loop continues
                    // with the next row.
                    try {
                        String type = hukam.getType();
                        String name = hukam.getName();
                        String url = hukam.getUrl();
                        myDataBase.insertSakhiSqliteVideos(type, name, url);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "VIDEO onDataChange: exception by localdb:" + e.toString());
                    }
                }
                editor.putBoolean("videos_story", true).commit();
                // Removed after the first delivery, so a later change to the node does not add the
                // rows again.
                databseRefrnceVideos.removeEventListener(this);

                progressdialogVideos.dismiss();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A refused read leaves videos_story false, so the next launch retries.
                progressdialogVideos.dismiss();
            }
        });
    }

    /**
     * Lists radio names for the alarm dialog. It reads listOfRadioArray on every call, so it
     * always reflects the list currently assigned.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return listOfRadioArray.size();
        }

        @Override
        public Object getItem(int i) {
            return listOfRadioArray.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each row is inflated from list_item_radio and shows only the radio's name.
            view = getLayoutInflater().inflate(R.layout.list_item_radio, null);


            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.background);
            TextView textView = (TextView) view.findViewById(R.id.value);
            textView.setText(listOfRadioArray.get(i).getName());
            return view;
        }
    }

    /**
     * Grid cells built from arrayListGridItems, each with an icon, an English title and a Punjabi
     * title.
     */
    class MyAdapterForGrid extends BaseAdapter {
        @Override
        public int getCount() {
            return arrayListGridItems.size();
        }

        @Override
        public Object getItem(int i) {
            return arrayListGridItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = getLayoutInflater().inflate(R.layout.list_item_grid_big, null);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.backgroundLayout);
            ImageView imageView = (ImageView) view.findViewById(R.id.icon);
            TextView textViewPunjabi = (TextView) view.findViewById(R.id.punjabi);
            TextView title = (TextView) view.findViewById(R.id.title);
            // The cell background is made visible for every item.
            linearLayout.setVisibility(View.VISIBLE);
            imageView.setImageResource(arrayListGridItems.get(i).image);

            title.setText(arrayListGridItems.get(i).title);
            textViewPunjabi.setText(arrayListGridItems.get(i).titlePunjabi);
            return view;
        }
    }

    /**
     * Posts today's date as the form field "date" to the URL passed in execute. On success it
     * caches the response in both preferences and GGSJ_DB before rendering it. The card is hidden
     * while loading and shown again when the request ends.
     */
    class HukumnamaTask extends AsyncTask<String, Integer, String> {
        /**
         * Form fields for the POST, built on the UI thread in onPreExecute before the background
         * step reads them.
         */
        ArrayList<NameValuePair> nameValuePairs;
        boolean status = true;

        @Override
        protected void onPreExecute() {
            nameValuePairs = new ArrayList<NameValuePair>();
            // returnTodayDate gives day/month/year without padding, and that string is the value
            // sent as date.
            nameValuePairs.add(new BasicNameValuePair("date", returnTodayDate()));
            card_view.setVisibility(View.GONE);
        }

        protected String doInBackground(String... urls) {
            String response = null;
            try {
                HttpClient httpclient = new DefaultHttpClient();
                // urls[0] is the URL setHukamana read from preferences. The pairs go out as a
                // form-encoded body, so the slashes in the date travel as %2F.
                HttpPost httppost = new HttpPost(urls[0]);
                Log.e(TAG, "doInBackground: LINK LINK" + urls[0]);
                //add data
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                //execute http post
                HttpResponse response1 = httpclient.execute(httppost);
                HttpEntity httpEntity1 = response1.getEntity();
                // Reads the whole response body into one string.
                response = EntityUtils.toString(httpEntity1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any network or IO failure is swallowed and yields null, for which onPostExecute shows
            // the last cached copy, as when offline.
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            // A response without the gurmukhi block, such as an error page, is not cached and is
            // treated like a failed request.
            if (result != null && result.contains("<gurmukhi>")) {
                card_view.setVisibility(View.VISIBLE);
                editor.putString("hukamnamaString", result);
                // Old rows are cleared before the new one is added, so the local table holds only
                // the latest response.
                database.clearPreviousHukamnamaContents();
                database.addHukamnamaString(result);
                editor.commit();
                showHukamanama(result);
            } else {
                card_view.setVisibility(View.VISIBLE);
                showHukamanama(database.getHukamnamaString());
            }
        }
    }

    /**
     * Pushes the number under Users/mobile with a new push key per call, so launching again with
     * the same number adds another entry.
     */
    private void saveItsPhoneData(String mobile) {
        firebaseDatabaseForUser = FirebaseDatabase.getInstance();
        DatabaseReference databaseNumberRefrnce = firebaseDatabaseForUser.getReference().child("Users").child
                ("mobile");


        UserPhone userPojo = new UserPhone(mobile);
        databaseNumberRefrnce.push().setValue(userPojo);
    }


    /**
     * Only logs. It copies the stored ALARM_* fields onto a Date, logs the raw fields and the
     * Date's milliseconds, then logs the current time's parts for comparison. Each missing key
     * reads as 0, and nothing here affects scheduling.
     */
    public void logSavedAlarmTime() {
        Log.e(TAG, "onReceive: PREFERNCES " + sharedPreferences.getString("timeForAlarm", null));
        Date alDate = new Date();

        alDate.setDate(sharedPreferences.getInt("ALARM_DAY", 0));
        alDate.setMonth(sharedPreferences.getInt("ALARM_MONTH", 0));
        alDate.setYear(sharedPreferences.getInt("ALARM_YEAR", 0));
        alDate.setHours(sharedPreferences.getInt("ALARM_HOUR", 0));

        alDate.setMinutes(sharedPreferences.getInt("ALARM_MINUTE", 0));
        alDate.setSeconds(sharedPreferences.getInt("ALARM_SECOND", 0));


        Log.e(TAG, "logSavedAlarmTime: milya a " + sharedPreferences.getInt("ALARM_DAY", 0) + "\n"
                + sharedPreferences.getInt("ALARM_MONTH", 0) + "\n"
                + sharedPreferences.getInt("ALARM_YEAR", 0) + "\n"
                + sharedPreferences.getInt("ALARM_HOUR", 0) + "\n"
                + sharedPreferences.getInt("ALARM_MINUTE", 0) + "\n"
                + sharedPreferences.getInt("ALARM_SECOND", 0) + "\n");

        Log.e(TAG, "logSavedAlarmTime: datedk" + alDate.getTime());


        // alarmTime is the stored alarm moment in epoch milliseconds. currentTime - alarmTime is
        // positive when that moment is already past. This method only logs and changes no state.
        long alarmTime = alDate.getTime();
        Date currentDate = new Date();
        long currentTime = currentDate.getTime();
        Log.e(TAG, "onReceive: curren time is ;   " + alarmTime);
        Log.e(TAG, "onReceive: current minus set:" + (currentTime - alarmTime));


        // Date.getMonth counts from 0 and getYear counts years since 1900, so comparing these logs
        // with the raw fields above requires adjusting both.
        Log.e(TAG, "logSavedAlarmTime: all of curren time : getDate " + currentDate.getDate()
                + "\n"
                + "getMonth " + currentDate.getMonth()

                + "\n"
                + "getYear " + currentDate.getYear()

                + "\n"
                + "getHours " + currentDate.getHours()

                + "\n"
                + "getMinutes " + currentDate.getMinutes()

                + "\n"
                + "getSeconds " + currentDate.getSeconds()

                + "\n");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The sensor is used only while the screen is visible; onPause unregisters it.
        gyroscopeObserver.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        gyroscopeObserver.unregister();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The header music and the Firebase and sign-in listeners end with this screen.
        mediaPlayer.release();
        // Each listener field is set only when fetchFromFirebase started that read on this launch.
        // The null checks therefore skip reads that the stored flags turned off.
        if (linksListener != null) databseRefrnceLinks.removeEventListener(linksListener);
        if (audiosListener != null) DatabaseRefernceAudios.removeEventListener(audiosListener);
        if (videosListener != null) databseRefrnceVideos.removeEventListener(videosListener);
        if (mAuthListener != null) FirebaseAuth.getInstance().removeAuthStateListener(mAuthListener);
    }

    /**
     * Pushes each AppConstants.returnSantheya entry to SantheyaSGGS/entries under its own new push
     * key. Every call appends another full copy.
     */
    private void saveItsData() {
        firebaseDatabaseForUser = FirebaseDatabase.getInstance();
        DatabaseReference databaseNumberRefrnce = firebaseDatabaseForUser.getReference().child("SantheyaSGGS").child
                ("entries");
        ArrayList<SanthyaObject> array = new AppConstants().returnSantheya();
        for (int a = 0; a < array.size(); a++) {

            databaseNumberRefrnce.push().setValue(array.get(a));
        }
    }
}
