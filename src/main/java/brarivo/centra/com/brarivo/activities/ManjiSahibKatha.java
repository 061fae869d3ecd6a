/*
 * Lists katha recordings scraped from a web page and plays them through the shared audio player.
 * onCreate reads the page address from the default shared preferences, sets up the toolbar and
 * calls inItViews, which starts ParseURL on the thread pool. ParseURL shows a blocking dialog,
 * downloads the page with Jsoup in the background and appends one Data entry per list item to
 * arrayList. It then binds MyAdapter to the list and may start playing the first entry. A tap, or
 * that automatic start, goes through playKathaNow, which rebuilds the playlist from arrayList and
 * opens AudioPlayerActivity at the chosen position.
 */
package brarivo.centra.com.brarivo.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import brarivo.centra.com.brarivo.App;
import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.live_kirtan.Samples;
import brarivo.centra.com.brarivo.live_kirtan.audio.AudioPlayerActivity;
import brarivo.centra.com.brarivo.live_kirtan.manager.PlaylistManager;

public class ManjiSahibKatha extends AppCompatActivity implements AdapterView.OnItemClickListener {
    TextView values;

    /**
     * ParseURL fills this list on a background thread, and MyAdapter and playKathaNow read it on
     * the main thread. The adapter is bound only after the fetch ends, so the list view does not
     * read it while entries are still being added.
     */
    ArrayList<Data> arrayList;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    ListView listView;
    ProgressDialog pDialog1;
    private static final String TAG = "Manji_Sahib";
    MyAdapter adapter;
    ProgressDialog pd;
    String URL;
    MediaPlayer mp;
    private PlaylistManager playlistManager;
    AdView adView2;
    AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    AsyncTask<String, Void, String> parseTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ManjiSahibKatha.this);
        editor = sharedPreferences.edit();
        arrayList = new ArrayList<>();
        // The value is null if the preference was never saved. Jsoup then fails inside
        // doInBackground, the error is logged and shown as a toast, and the list stays empty.
        URL = sharedPreferences.getString("MANJI_SAHIB_KATHA_LINK",null);
        setContentView(R.layout.activity_manji_sahib_katha);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setTitle("Katha Recordings from Manji Sahib");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        inItViews();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        playKathaNow(i);
    }

    /**
     * Every entry becomes a sample, in arrayList order, with an empty third argument, so the
     * position passed as EXTRA_INDEX matches the sample at that position. The playlist manager is
     * reset before the new samples are handed over.
     */
    private void playKathaNow(int postion) {
        List<Samples.Sample> sampleList = new LinkedList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            sampleList.add(new Samples.Sample(arrayList.get(i).title,
                    arrayList.get(i).url,
                    ""));
        }
        playlistManager = App.getPlaylistManager();
        playlistManager.reset();
        Samples.provideMeAudioSamples(sampleList);
        Intent intent = new Intent(ManjiSahibKatha.this, AudioPlayerActivity.class);
        intent.putExtra("EXTRA_INDEX", postion);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void inItViews() {

        listView = (ListView) findViewById(R.id.listView);
        pd = new ProgressDialog(ManjiSahibKatha.this);
        // This replaces the list made in onCreate. The task started next appends to this new list,
        // which is also the one the adapter reads.
        arrayList = new ArrayList<>();
        adapter = new MyAdapter();
        try {
            // executeOnExecutor runs onPreExecute on this thread before it returns, so pDialog1
            // exists once this line succeeds, and onDestroy depends on that.
            parseTask = new ParseURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, URL);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Poor internet connection speed.", Toast.LENGTH_SHORT).show();
        }
        listView.setOnItemClickListener(this);
    }

    /**
     * super.onBackPressed is not called. The screen finishes directly, and finish() below applies
     * the slide-out transition again after super.finish().
     */
    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.nothing, R.anim.slide_out);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button finishes the screen but still passes the item on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_out);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out);
    }

    /** A fetch still running is cancelled, so it no longer touches this screen, and its dialog closes. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (parseTask != null) parseTask.cancel(true);
        pDialog1.dismiss();
    }


    /**
     * Spreads ad setup across the AsyncTask stages. onPreExecute finds the banner view and creates
     * the interstitial with the ad unit from resources, doInBackground builds a request that
     * registers three test devices, and onPostExecute attaches a listener that shows the
     * interstitial as soon as it loads.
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
        protected Object doInBackground(Object[] objects) {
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

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mInterstitialAd.show();

                }

                @Override
                public void onAdClosed() {

                }
            });
        }
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return arrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * A new row is inflated on every call, and the recycled view passed in is not reused. Each
         * row shows the entry's 1-based number and its title.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            LayoutInflater layoutInflater = getLayoutInflater();
            view = layoutInflater.inflate(R.layout.list_item_one, null);
            LinearLayout background = (LinearLayout) view.findViewById(R.id.background);
            TextView index = (TextView) view.findViewById(R.id.index);
            TextView valueNAme = (TextView) view.findViewById(R.id.value);
            index.setText(arrayList.get(i).index);
            valueNAme.setText(arrayList.get(i).title);

            return view;
        }
    }

    class ParseURL extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

            // The dialog cannot be cancelled by the user while the page loads. It is closed in
            // onPostExecute or in onDestroy.
            pDialog1 = new ProgressDialog(ManjiSahibKatha.this);
            pDialog1.setMessage("We are connecting to the server...\nPlease wait.");
            pDialog1.setIndeterminate(false);
            pDialog1.setTitle("Connecting");
            pDialog1.getWindow().setGravity(Gravity.CENTER_VERTICAL);
            pDialog1.setCancelable(false);
            pDialog1.show();

        }

        @Override
        protected String doInBackground(String... strings) {

            StringBuffer buffer = new StringBuffer();
            try {
                Log.e(TAG, "Connecting to [" + strings[0] + "]");
                // Jsoup fetches and parses the page and gives up after 10000 ms. A null or
                // malformed address also throws here and lands in the catch below.
                Document doc = Jsoup.connect(strings[0]).timeout(10000).get();

                Log.e(TAG, "Connected to [" + strings[0] + "]");
                // Get document (HTML page) title
                String title = doc.title();
                Log.e(TAG, "Title [" + title + "]");
                buffer.append("Title: " + title + "rn");
                // Numbering starts at 1, because index is increased before use: the first list
                // item gets "1".
                int index = 0;
                // Each entry's link is its own first direct <a> child; an entry without one gets
                // an empty link, so the following entries keep their own links.
                Elements elements_any = doc.select("div.section_w560 > li ");           //list entries of the katha section
                for (int i = 0; i < elements_any.size(); i++) {                         //loop through all the elements

                    String entryHtml = elements_any.get(i).html();          //inner html of the entry, used as its title
                    // Spaces in the href are encoded, so "a b.mp3" becomes "a%20b.mp3". Other
                    // characters are kept as they are.
                    String link = elements_any.get(i).select("> a").attr("href").replace(" ","%20");
                    // Html.fromHtml drops the markup of the inner HTML, leaving the visible text
                    // as the title.
                    String entryTitle = "" + Html.fromHtml(entryHtml);
                    Log.e(TAG, "doInBackground xd" + entryTitle + " link " + link);
                    index += 1;
                    arrayList.add(new Data(index + "", entryTitle, link));

                }


            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "erro occured: " + e.toString());
                // Null tells onPostExecute that the fetch failed. Items added before the exception
                // stay in arrayList.
                return null;
            }
            // The buffer text is not used further, since onPostExecute only checks whether the
            // result is null.
            return buffer.toString();
        }

        @Override
        protected void onPostExecute(String strings) {
            super.onPostExecute(strings);
            // After a failure the toast is shown, but the adapter is still bound below, so any
            // entries parsed before the error are listed.
            if (strings == null) {
                Toast.makeText(ManjiSahibKatha.this, "Poor internet connection speed.", Toast.LENGTH_SHORT).show();
            }

            try {
                pDialog1.cancel();
                listView.setAdapter(adapter);
                // Auto-play needs at least one entry and a "date" extra equal to "today". Without
                // that extra, equals is called on null and throws, the catch logs it, and the list
                // stays on screen without playback.
                if (arrayList.size() != 0 && getIntent().getStringExtra("date").equals("today")) {
                    playKathaNow(0);
                }
            } catch (Exception e) {
                Log.e(TAG, "onPostExecute: exception due to : " + e.toString());
            }
        }
    }

    /**
     * One list row: index is the 1-based position as text, title is the visible text of the item,
     * and url is its encoded link.
     */
    class Data {
        String index;
        String title;
        String url;

        Data(String index, String title, String url) {
            this.index = index;
            this.title = title;
            this.url = url;

        }
    }


}
