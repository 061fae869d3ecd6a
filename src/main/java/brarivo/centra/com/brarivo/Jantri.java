/*
 * Shows a full-screen list of twelve month cards, each with a month name and a remote image loaded
 * by Glide, and opens JantriImage for the tapped card. onCreate takes the title from the launching
 * intent's "title" extra, builds jantriObjects in calendar order and attaches RecyclerAdapter,
 * which reads that list directly. The up arrow finishes with a slide-out animation; back first
 * opens NavigationActivity when the intent's "openNavigation" extra is true, then finishes. PutAd
 * prepares a banner and an interstitial ad across its three AsyncTask phases, sharing the ad
 * fields declared on the activity.
 */
package brarivo.centra.com.brarivo;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import brarivo.centra.com.brarivo.activities.NavigationActivity;

public class Jantri extends AppCompatActivity {
    RecyclerAdapter adapter;
    RecyclerView recyclerView;
    private static final String TAG = "Jantri";
    ArrayList<JantriObject> jantriObjects;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window; the flag is set before the content view is
        // inflated.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.jantri);
        // The intent is kept in a field because onBackPressed reads its "openNavigation" extra
        // later.
        intent=getIntent();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle(intent.getStringExtra("title"));
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this, R.color.black),
                PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // mLinearLayoutManager is a field declared further down; it is assigned here before
        // setLayoutManager uses it.
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        jantriObjects = new ArrayList<>();
        // Each entry pairs a month name with its image URL; list order is display order, so
        // position 0 is January and position 11 is December.
        jantriObjects.add(new JantriObject("January","http://www.calendar-images.example/jantri/1.jpeg"));
        jantriObjects.add(new JantriObject("February","http://www.calendar-images.example/jantri/2.jpeg"));
        jantriObjects.add(new JantriObject("March","http://www.calendar-images.example/jantri/3.jpeg"));
        jantriObjects.add(new JantriObject("April","http://www.calendar-images.example/jantri/4.jpeg"));
        jantriObjects.add(new JantriObject("May","http://www.calendar-images.example/jantri/5.jpeg"));
        jantriObjects.add(new JantriObject("June","http://www.calendar-images.example/jantri/6.jpeg"));
        jantriObjects.add(new JantriObject("July","http://www.calendar-images.example/jantri/7.jpeg"));
        jantriObjects.add(new JantriObject("August","http://www.calendar-images.example/jantri/8.jpeg"));
        jantriObjects.add(new JantriObject("September","http://www.calendar-images.example/jantri/9.jpeg"));
        jantriObjects.add(new JantriObject("October","http://www.calendar-images.example/jantri/10.jpeg"));
        jantriObjects.add(new JantriObject("November","http://www.calendar-images.example/jantri/11.jpeg"));
        jantriObjects.add(new JantriObject("December","http://www.calendar-images.example/jantri/12.jpeg"));


        adapter = new RecyclerAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(mLinearLayoutManager);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the up arrow is handled here; every other item falls through to the superclass.
        if (id == android.R.id.home) {
            finish();
            // Called after finish, this replaces the exit animation: this screen slides out while
            // the one beneath uses R.anim.nothing.
            overridePendingTransition(R.anim.nothing,R.anim.slide_out);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.nothing,R.anim.slide_out);
        // The extra defaults to false when absent, so callers that don't set it simply get a
        // finish.
        if(intent.getBooleanExtra("openNavigation",false)) {
            startActivity(new Intent(getApplicationContext(), NavigationActivity.class));
            finish();
        }else{
            finish();
        }
    }

    /**
     * Shared across PutAd's phases: the views are created in onPreExecute, the request is built in
     * doInBackground, and both are used in onPostExecute.
     */
    AdView adView2;
    AdRequest adRequest;
    private InterstitialAd mInterstitialAd;

    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> implements View.OnClickListener {
        private LayoutInflater inflater;

        public RecyclerAdapter() {
            inflater = LayoutInflater.from(getApplicationContext());
        }

        @Override
        public RecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e(TAG, "onCreateViewHolder: ");
            View view = inflater.inflate(R.layout.jantri_list, parent, false);
            RecyclerAdapter.MyViewHolder holder = new RecyclerAdapter.MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerAdapter.MyViewHolder holder, int position) {
            Log.e(TAG, "onBindViewHolder: postion: " + position);
            // position indexes jantriObjects directly, in the same order in which onCreate added
            // them.
            JantriObject object=jantriObjects.get(position);
            holder.titlee.setText(object.getTitle());
            Log.e(TAG, "onBindViewHolder: "+object.getLogo());
            // Glide loads the stored URL into the ImageView asynchronously; because it is given
            // the application context, the request is tied to the app rather than to this
            // activity's lifecycle.
            Glide.with(getApplicationContext()).load(object.getLogo()).into(holder.logo);
        }

        @Override
        public int getItemCount() {
            return jantriObjects.size();
        }

        @Override
        public void onClick(View v) {

        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView titlee;
            ImageView logo;
            CardView cardView;

            public MyViewHolder(View itemView) {
                super(itemView);

                titlee = (TextView) itemView.findViewById(R.id.titlee);
                logo=(ImageView)itemView.findViewById(R.id.logo);
                cardView=(CardView)itemView.findViewById(R.id.card_view);
                // Taps on the card are routed to this holder's onClick.
                cardView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Title and URL both come from the entry at the holder's current position, so they
                // always match; tapping the third card sends "March" and its image URL.
                Intent imageIntent = new Intent(getApplicationContext(), JantriImage.class);
                imageIntent.putExtra("title",jantriObjects.get(getPosition()).getTitle());
                imageIntent.putExtra("url",jantriObjects.get(getPosition()).getLogo());
                startActivity(imageIntent);
            }
        }

    }

    private LinearLayoutManager mLinearLayoutManager;
    private int pageIndex = 1;
    private WebView webView;
    String url;

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker, so
     * only the request building happens off the main thread. onPreExecute must create adView2 and
     * mInterstitialAd before onPostExecute uses them.
     */
    class PutAd extends AsyncTask {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            adView2 = (AdView) findViewById(R.id.adView);
            mInterstitialAd = new InterstitialAd(getApplicationContext());
            // The ad unit id comes from the big_ad string resource.
            mInterstitialAd.setAdUnitId(getString(R.string.big_ad));
            Log.e(TAG, "onPreExecute: loading ad");
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Devices listed through addTestDevice receive test ads instead of live ones.
            adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("3B7388CF83ACE4E4210D3895A4EFD928")
                    .addTestDevice("EA07C6AFC4C1524BCAB62AF2AF985A88")
                    .addTestDevice("BEF7546529499C906004C742D7D925B4")
                    .build();
            Log.e(TAG, "doInBackground: ");
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            Log.e(TAG, "onPostExecute: ");
            adView2.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Shows the interstitial immediately, as soon as it finishes loading.
                    mInterstitialAd.show();

                }

                @Override
                public void onAdClosed() {
                }
            });
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
