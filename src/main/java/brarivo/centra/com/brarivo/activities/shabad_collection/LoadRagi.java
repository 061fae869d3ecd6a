/*
 * Shows the tracks of one artist, chosen by the nid, image and name in the launching intent, as a
 * searchable list. onCreate starts two background tasks. ParseJson posts to a URL built from a
 * stored prefix, turns the JSON array into AudioHelper entries in trackList and rows in
 * DatabaseDB, then attaches RecyclerAdapter and the search watcher. PutAd builds an ad request,
 * loads the banner and sets a listener on the interstitial. The adapter always reads the trackList
 * field, which the search box replaces with database results. Tapping a row copies the current
 * trackList into the shared playlist and opens AudioPlayerActivity at that position, while the
 * remaining methods drive a MediaPlayer field through buttons and audio focus changes.
 */
package brarivo.centra.com.brarivo.activities.shabad_collection;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.crystal.crystalpreloaders.widgets.CrystalPreloader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import brarivo.centra.com.brarivo.App;
import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.constants.AppConstants;
import brarivo.centra.com.brarivo.live_kirtan.Samples;
import brarivo.centra.com.brarivo.live_kirtan.audio.AudioPlayerActivity;
import brarivo.centra.com.brarivo.live_kirtan.manager.PlaylistManager;
import brarivo.centra.com.brarivo.ragis.AppUrls;
import brarivo.centra.com.brarivo.ragis.AudioHelper;
import brarivo.centra.com.brarivo.ragis.DatabaseDB;

public class LoadRagi extends AppCompatActivity implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Values from the launching intent: nid is placed in the fetch URL, image is shown in the
     * header and passed on to the player, and title becomes the activity title.
     */
    String title, nid, image;
    ImageView nid_image;
    Intent intent;
    RecyclerAdapter adapter;
    SharedPreferences sharedPreferences;
    TextView totalTime;
    /**
     * The one list behind the adapter. ParseJson fills it on a background thread before the
     * adapter is attached, the search watcher replaces it with database rows, and row clicks build
     * the playlist from it.
     */
    ArrayList<AudioHelper> trackList;
    private static final String TAG = "LoadRagi";
    private RecyclerView mRecyclerView;
    private int[] mMaterialColors;
    private LinearLayoutManager mLinearLayoutManager;
    ProgressBar progressBar;
    private PlaylistManager playlistManager;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    DatabaseDB mainDB;
    EditText contentEditText;
    LinearLayout searchLayout, layoutMedia;
    private SeekBar seekBar;
    CrystalPreloader minimizedView;
    public MediaPlayer mediaPlayer;
    TextView textviewNowPlaying;
    private AudioManager mAudioManager;
    /**
     * Built while the activity object is created on the main thread, so anything posted to it runs
     * on the main thread.
     */
    private Handler mHandler = new Handler();
    NotificationManager mNotificationManager;
    private InterstitialAd mInterstitialAd;
    AdView adView2;
    AdRequest adRequest;
    ProgressDialog dialog;
    String nameOfAudioFile = "";
    int currentIndexAudioFile;
    ArrayList<String> links;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated so the window is fullscreen when the content first
        // appears.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(LoadRagi.this);
        editor = sharedPreferences.edit();
        setContentView(R.layout.activity_load_ragi);

        nid_image = (ImageView) findViewById(R.id.nid_image);
        intent = getIntent();
        // These extra keys must match the ones the launching screen uses; a missing extra comes
        // back as null.
        nid = intent.getStringExtra("nid");
        image = intent.getStringExtra("imageRagiSikhnet");
        title = intent.getStringExtra("nameRagi");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle(title);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        // Tints the overflow icon black to match the title text set just above.
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(LoadRagi.this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        // These calls come after setSupportActionBar, which makes the toolbar the action bar they
        // configure.
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Glide fetches the image URL in the background and sets it on the header view when it
        // arrives.
        Glide.with(LoadRagi.this).load(image).into(nid_image);
        Log.e(TAG, "onCreate: nid is : " + nid + " imageurl" + image + " title" + title);

        contentEditText = (EditText) findViewById(R.id.contentEditText);
        minimizedView = (CrystalPreloader) findViewById(R.id.minimizedView);
        mainDB = new DatabaseDB(this);
        textviewNowPlaying = (TextView) findViewById(R.id.textviewNowPlaying);
        layoutMedia = (LinearLayout) findViewById(R.id.layoutMedia);
        searchLayout = (LinearLayout) findViewById(R.id.searchLayout);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLinearLayoutManager = new LinearLayoutManager(this);
        // Created now but attached to the list only in ParseJson.onPostExecute, once trackList
        // holds data.
        adapter = new RecyclerAdapter();

        trackList = new ArrayList<>();
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // The track list is fetched from the stored "ARTIST_TRACKS" prefix plus nid and
        // "/format/json". It starts once mainDB and trackList exist, since the task fills both.
        // onPostExecute runs on the main thread only after onCreate returns, so by then it can use
        // mRecyclerView and contentEditText.
        new ParseJson().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, sharedPreferences.getString("ARTIST_TRACKS", null) + nid + "/format/json");

        // Runs on the thread pool beside ParseJson, so ad loading does not wait for the track
        // fetch.
        new PutAd().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Raw AsyncTask: onPreExecute finds the banner and creates the interstitial on the main
     * thread, doInBackground only builds the request, and onPostExecute uses it on the main
     * thread.
     */
    class PutAd extends AsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            adView2 = (AdView) findViewById(R.id.adView);
            mInterstitialAd = new InterstitialAd(getApplicationContext());
            mInterstitialAd.setAdUnitId(getString(R.string.big_ad));
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The listed IDs mark devices that should get test ads instead of live ones.
            adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("3B7388CF83ACE4E4210D3895A4EFD928")
                    .addTestDevice("EA07C6AFC4C1524BCAB62AF2AF985A88")
                    .build();
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            adView2.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The interstitial is shown the moment it finishes loading, with nothing left
                    // to do on close.
                    mInterstitialAd.show();
                }

                @Override
                public void onAdClosed() {
                }

            });
        }
    }

    /**
     * Takes the fetch URL as its only argument. status starts true and any exception in
     * doInBackground clears it, which onPostExecute reports with a toast.
     */
    class ParseJson extends AsyncTask<String, Integer, String> {

        ProgressDialog progressDialog;
        boolean status = true;
        String coverPhotoUrls[];
        ArrayList<NameValuePair> nameValuePairs;

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled, so it blocks the screen until onPostExecute
            // dismisses it, whether or not the fetch worked.
            progressDialog = new ProgressDialog(LoadRagi.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The list is never filled, so the POST carries an empty form body.
            nameValuePairs = new ArrayList<NameValuePair>();
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                Log.e(TAG, "doInBackground: yea status true");
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(arg0[0]);
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));


                HttpResponse response = httpClient.execute(httpPost);
                String responseBody = EntityUtils.toString(response.getEntity());
                Log.e(TAG, "POST Response >>>" + responseBody);
                // The body must be a top-level JSON array; an object or non-JSON text throws here
                // and goes to the catch with status false.
                JSONArray jsonArray = new JSONArray(responseBody);
                // Cleared before the loop so each parse starts from an empty list; if the request
                // fails earlier, the list keeps what it held.
                trackList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_data = jsonArray.getJSONObject(i);
                    // getString throws when a key is missing, which ends the loop at that element;
                    // tracks added before it stay in trackList and the database.
                    String audio_nid = json_data.getString("audio_nid");
                    String display_name = json_data.getString("display_name");
                    String download_link = json_data.getString("download_link");
                    String encoded_name = URLEncoder.encode(display_name, "UTF-8").replace("+", "%20");
                    // The stream URL is the stored AUDIO_DOWNLOAD_LINK prefix, with the same
                    // encoded name used for both the name and path parameters.
                    String download_link_new = sharedPreferences.getString("AUDIO_DOWNLOAD_LINK", null) + "?name=" + encoded_name + "&stream=1&path=" + encoded_name;
                    // The name is URL-encoded so it can sit in the query, with spaces as %20. For
                    // example, "Asa Di Var & Anand" becomes "Asa%20Di%20Var%20%26%20Anand".
                    download_link_new = download_link_new.replaceAll(" ", "%20");
                    Log.e(TAG, "onPostExecute: url:" + download_link_new);
                    // Each track is also written to the database, because the search box reads its
                    // results from there and not from trackList.
                    mainDB.insertInto(download_link_new, display_name);
                    // The list position i becomes the helper's id, and the display text is the
                    // track's display_name.
                    trackList.add(new AudioHelper(i, display_name, download_link_new));
                }
            } catch (Exception e) {
                // Any failure, whether network, JSON or encoding, ends here; the method still
                // returns null and onPostExecute runs as usual.
                e.printStackTrace();
                status = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            // The list is attached even after a failure, showing whatever tracks were parsed
            // before it.
            if (!status) {
                Toast.makeText(LoadRagi.this, "Poor internet connection speed.", Toast.LENGTH_SHORT).show();
            }
            // Fades the list in: alpha starts at 0 and animates up by 1 to full opacity.
            mRecyclerView.setAlpha(0);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.animate().alphaBy(1);
            // The search watcher is set up only after the fetch, so the database already holds the
            // rows that searches read. Each call adds a new TextWatcher, so it must run once per
            // screen.
            textWatcher();
            hideSoftKeyboard();
        }
    }


    private void textWatcher() {
        // Keeps the keyboard from opening on its own when the window gets focus; it opens only
        // when the user taps the search box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        contentEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the search box focusable when tapped, so it can take input after the
                // keyboard was kept hidden.
                contentEditText.setFocusable(true);
            }
        });
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Each text callback replaces trackList with the database rows matching the
                // current text. The adapter reads the trackList field each time, so the new list
                // is what it shows.
                trackList = mainDB.fetchData(contentEditText.getText().toString());
                mRecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                trackList = mainDB.fetchData(contentEditText.getText().toString());
                mRecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
                trackList = mainDB.fetchData(contentEditText.getText().toString());
                mRecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Swaps the media controls for the collapsed preloader view. Tapping the preloader swaps them
     * back, and each call sets that click listener again.
     */
    public void minimize(View view) {
        minimizedView.setVisibility(View.VISIBLE);
        layoutMedia.setVisibility(View.GONE);
        minimizedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                minimizedView.setVisibility(View.GONE);
                layoutMedia.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Posts with notification id 1, so each call replaces the previous notification instead of
     * adding one. The content intent reopens this activity with the MAIN action and LAUNCHER
     * category, and request code 0 with no flags lets a matching PendingIntent be reused.
     */
    private void showPlayingNotification() {
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.khandaa)
                .setContentTitle("Live Kirtan APP")
                .setContentText("Playing...");
        Intent resultIntent = new Intent(this, LoadRagi.class);
        resultIntent.setAction(Intent.ACTION_MAIN);
        resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, 0);
        builder.setContentIntent(resultPendingIntent);
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(1, builder.build());
    }

    public void play(View view) {
        try {
            // If start throws, for example on a player that was never set or was released, the
            // activity closes without posting the notification.
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            LoadRagi.this.finish();
            return;
        }
        showPlayingNotification();
    }

    /**
     * The null check makes the button do nothing when no player exists, for example after a focus
     * loss released it.
     */
    public void pause(View view) {
        if (mediaPlayer == null) return;
        mediaPlayer.pause();
    }

    /**
     * Stops by rewinding to 0 and pausing rather than calling MediaPlayer.stop, so the player
     * stays prepared and play can start it again.
     */
    public void stop(View view) {
        if (mediaPlayer == null) return;
        mediaPlayer.seekTo(0);
        mediaPlayer.pause();
    }

    public void seekForward(View view) {
        if (mediaPlayer == null) return;
        // Jumps 5000 ms ahead, clamped to the duration. At 58000 ms of a 60000 ms track the target
        // is 63000, which is over the duration, so it seeks to 60000.
        int millis = mediaPlayer.getCurrentPosition() + 5000;
        if (millis <= mediaPlayer.getDuration()) {
            mediaPlayer.seekTo(millis);
        } else {
            mediaPlayer.seekTo(mediaPlayer.getDuration());
        }
    }

    public void seekBackward(View view) {
        if (mediaPlayer == null) return;
        // Mirrors seekForward at the start of the track: at 3000 ms the target is -2000, so it
        // seeks to 0.
        int millis = mediaPlayer.getCurrentPosition() - 5000;
        if (millis >= 0) {
            mediaPlayer.seekTo(millis);
        } else {
            mediaPlayer.seekTo(0);
        }
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                int durationSet = 0;
                try {
                    durationSet = mediaPlayer.getDuration();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                seekBar.setMax(durationSet);
                totalTime = (TextView) findViewById(R.id.totalTime);
                totalTime.setText(getTimeString(durationSet));
                int currentPosition = 0;
                try {
                    currentPosition = mediaPlayer.getCurrentPosition();
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadRagi.this.finish();
                }
                seekBar.setProgress(currentPosition);
                TextView currentTime = (TextView) findViewById(R.id.currentTime);
                currentTime.setText(getTimeString(currentPosition));
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (mediaPlayer != null && fromUser) {
                            mediaPlayer.seekTo(progress);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
            mHandler.postDelayed(this, 10);
        }
    };

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds. For 3725000, hours is 1,
     * the remainder 125000 gives 2 minutes and 5000 ms, so 5 seconds, giving "01:02:05". Hours do
     * not wrap, so 100 hours prints as "100".
     */
    private String getTimeString(long millis) {
        StringBuffer buf = new StringBuffer();
        long hours = millis / (1000 * 60 * 60);
        long minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (millis % (1000 * 60 * 60)) % (1000 * 60) / 1000;
        buf.append(String.format("%02d", hours)).append(":").append(String.format("%02d", minutes)).append(":").append(String.format("%02d", seconds));
        return buf.toString();
    }

    /**
     * Holds no list of its own. Every call reads the activity's trackList field, so the shown rows
     * change when that field is replaced and notifyDataSetChanged is called.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> implements View.OnClickListener {
        private LayoutInflater inflater;

        public RecyclerAdapter() {
            inflater = LayoutInflater.from(LoadRagi.this);
        }

        @Override
        public RecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Log.e(TAG, "onCreateViewHolder: ");
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            View view = inflater.inflate(R.layout.audio_item, viewGroup, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerAdapter.MyViewHolder myViewHolder, int position) {
            // Rows show the track's name, which the player gets too.
            AudioHelper current = trackList.get(position);
            Log.e(TAG, "onBindViewHolder: postion: " + position + " and data" + current.url);
            myViewHolder.name.setText(current.text);

        }

        @Override
        public int getItemCount() {
            // Read from the current trackList, so the count follows each search result as soon as
            // the adapter is notified.
            return trackList.size();
        }

        @Override
        public void onClick(View view) {
        }

        /**
         * Only mainLayout is given the click listener, so taps elsewhere in the row do not open
         * the player.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView iconM;
            TextView name;
            LinearLayout mainLayout;
            LinearLayout parentLinLayout;

            public MyViewHolder(View itemView) {
                super(itemView);
                iconM = (ImageView) itemView.findViewById(R.id.iconM);
                name = (TextView) itemView.findViewById(R.id.name);
                mainLayout = (LinearLayout) itemView.findViewById(R.id.layout);
                parentLinLayout = (LinearLayout) itemView.findViewById(R.id.parentLinLayout);
                mainLayout.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                AppConstants appConstants = new AppConstants();
                // When checkConnection fails, a tap does nothing: the playlist is not changed and
                // no screen opens.
                if (appConstants.checkConnection(LoadRagi.this)) {
                    List<Samples.Sample> samples = new LinkedList<>();

                    // Every row now in trackList is queued, so after a search only the matching
                    // tracks are in the playlist. The third Sample argument is left empty.
                    for (int i = 0; i < trackList.size(); i++) {
                        samples.add(new Samples.Sample(trackList.get(i).text, trackList.get(i).url, ""));
                    }
                    playlistManager = App.getPlaylistManager();
                    // The shared manager is reset before the new samples are handed to Samples,
                    // and both happen before the player screen is started.
                    playlistManager.reset();
                    Samples.provideMeAudioSamples(samples);
                    Intent intent = new Intent(LoadRagi.this, AudioPlayerActivity.class);
                    // EXTRA_INDEX is the adapter position. It matches the samples index because
                    // both come from the same trackList.
                    intent.putExtra("EXTRA_INDEX", this.getPosition());
                    // The same position indexes trackList directly, so this title belongs to the
                    // tapped row.
                    intent.putExtra("TITLE_OF_SHABAD", trackList.get(this.getPosition()).text);
                    // The URL extra carries the artist image from the intent, not the track's
                    // stream URL.
                    intent.putExtra("URL", image);
                    startActivity(intent);
                }
            }
        }
    }


    /**
     * Needs a focused view to get the window token; with nothing focused it does nothing.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void helloTest(View view) {
    }

    /**
     * Finishes without calling super, and sets the slide-out animation for the exit.
     */
    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.nothing, R.anim.slide_out);
        LoadRagi.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including a configuration change. The recreated activity's
        // onCreate starts a new ParseJson, which inserts the rows again.
        mainDB.deleteTempTable();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.e(TAG, "onAudioFocusChange: " + focusChange);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                Log.e(TAG, "onAudioFocusChange: AUDIOFOCUS_GAIN");
                try {
                    if (mediaPlayer == null) {
                        startActivity(new Intent(LoadRagi.this, collection.class));
                        finish();
                    } else {
                        if (!mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                        mediaPlayer.setVolume(1.0f, 1.0f);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                Log.e(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS");
                try {
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying())
                            mediaPlayer.stop();
                        mediaPlayer.release();
                        // The field is cleared after release so the null checks in pause, stop and
                        // the seek methods skip the released player.
                        mediaPlayer = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                Log.e(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS_TRANSIENT");
                try {
                    if (mediaPlayer.isPlaying())
                        mediaPlayer.pause();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                Log.e(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                try {
                    if (mediaPlayer.isPlaying())
                        mediaPlayer.setVolume(0.1f, 0.1f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated collection_menu appear in the toolbar.
        getMenuInflater().inflate(R.menu.collection_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow closes this screen with the slide-out animation, and the item is
        // still passed to super afterwards.
        if (id == android.R.id.home) {
            this.finish();
            overridePendingTransition(R.anim.nothing, R.anim.slide_out);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is not called, so getIntent keeps returning the original launch intent and its
        // nid.
        super.onNewIntent(intent);
    }
}
