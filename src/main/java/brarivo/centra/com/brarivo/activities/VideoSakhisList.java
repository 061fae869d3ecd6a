/*
 * Shows a fullscreen list of video stories read once from the local database, each row showing a
 * story name and a YouTube thumbnail, and opening the YouTube app when tapped. onCreate fills
 * sakhiList before the adapter is attached. The inner RecyclerAdapter and its holders read
 * that same outer list for the row count, binding and clicks, so the list must not change without
 * the adapter being told. The home button and back key both finish with a slide-out animation. Two
 * helpers sit beside the list: openPackage opens a store page for a fixed app, and PutAd prepares
 * banner and interstitial ads across the AsyncTask thread steps.
 */
package brarivo.centra.com.brarivo.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubeIntents;

import java.util.ArrayList;

import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.db.AppDatabase;
import brarivo.centra.com.brarivo.live_kirtan.manager.PlaylistManager;

public class VideoSakhisList extends AppCompatActivity {

    Intent intent;
    String typeName;
    ArrayList<VideoStory> sakhiList;
    ProgressDialog pDialog1;
    private LinearLayoutManager mLinearLayoutManager;
    RecyclerAdapter adapter;
    private RecyclerView mRecyclerView;
    Spinner spinner;
    private String TAG = "ListSakhisOfType";
    private InterstitialAd mInterstitialAd;
    AdView adView2;
    AdRequest adRequest;
    private PlaylistManager playlistManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window so the list fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Called during creation so the middle-out animation applies to this activity's entrance.
        overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
        setContentView(R.layout.audio_sakhis_layout);
        intent = getIntent();
        typeName = intent.getStringExtra("typeName");
        mRecyclerView = findViewById(R.id.recyclerView);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("Video Sakhis");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        // Tints the toolbar's overflow icon black to match the black title text.
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        // Removes the toolbar shadow and shows the up arrow, which onOptionsItemSelected handles
        // as android.R.id.home.
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mLinearLayoutManager = new LinearLayoutManager(VideoSakhisList.this);
        adapter = new RecyclerAdapter();
        sakhiList = new ArrayList<>();
        Log.e(TAG, "onCreate: size of newspapaer list is : " + sakhiList);
        // Opens database file "ApplicationNew.db" at version 1, copies all video stories into
        // memory, then closes it, so the adapter never touches the database.
        AppDatabase db = new AppDatabase(this, "ApplicationNew.db", null, 1);
        db.getWritableDatabase();
        sakhiList = db.listVideoSakhis();
        db.close();
        Log.e(TAG, "onCreate: size of arraylist hega hai : " + sakhiList.size());
        for (int i = 0; i < sakhiList.size(); i++) {
            Log.e(TAG, "onCreate: video hagi ji : " + sakhiList.get(i).getType() + "ate url hega hai : " + sakhiList.get(i).getUrl());
        }

        setTitle("Video Sakhis");

        // Starts the list fully transparent; alphaBy(1f) then animates it from 0 up to 1 as a
        // fade-in.
        mRecyclerView.setAlpha(0f);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.animate().alphaBy(1f);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here; every other item goes straight to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.nothing, R.anim.slide_out);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    String url;

    public void openPackage(String typeName) {
        String packageName = "";
        // Maps a short name to a store package id; any other name leaves packageName empty.
        switch (typeName) {
            case "contacts":
                packageName = "backup_contacts.contacts_backup";
                break;
            case "manji_sahib":
                packageName = "manji_sahib.livekirtan.com";
                break;
        }
        try {
            getPackageManager().getPackageInfo("com.android.vending", 0);
            // Check if market app is installed
            url = "market://details?id=" + packageName; // package name of app we want to install
        } catch (Exception e) {
            url = "https://play.google.com/store/apps/details?id=" + packageName;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK starts the store page in its own task rather than on top of this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back uses the same finish and exit animation as the up arrow.
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adapter over the outer sakhiList; row taps are handled by MyViewHolder, not by this
     * class's empty onClick.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> implements View.OnClickListener {
        private LayoutInflater inflater;

        public RecyclerAdapter() {
            inflater = LayoutInflater.from(VideoSakhisList.this);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e(TAG, "onCreateViewHolder: ");
            View view = inflater.inflate(R.layout.yt_video_sakhi_item, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            Log.e(TAG, "onBindViewHolder: postion: " + position);
            final VideoStory sakhi = sakhiList.get(position);
            holder.nameEng.setText(sakhi.getName());
            Glide.with(VideoSakhisList.this).load("https://img.youtube.com/vi/" + sakhiList.get(position).getUrl().toString() + "/sddefault.jpg").into(holder.logo);

        }

        @Override
        public int getItemCount() {
            // The list is only assigned in onCreate, before the adapter is attached, so no notify
            // calls are made.
            return sakhiList.size();
        }

        @Override
        public void onClick(View v) {
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView logo;
            String typeName;
            TextView nameEng;
            LinearLayout mainLayout;

            public MyViewHolder(View v) {
                super(v);
                logo = (ImageView) v.findViewById(R.id.logo);
                nameEng = (TextView) v.findViewById(R.id.nameEng);
                mainLayout = (LinearLayout) v.findViewById(R.id.layout);
                // Each holder listens on its row's root layout, so a tap anywhere on the row plays
                // that row's video.
                mainLayout.setOnClickListener(this);
            }

            public void onClick(View v) {
                // Launch the YouTube application for the selected video
                Intent lIntent = YouTubeIntents.createPlayVideoIntentWithOptions(VideoSakhisList.this,
                        sakhiList.get(getPosition()).getUrl(), true, false);
                startActivity(lIntent);
            }
        }
    }

    /**
     * onPreExecute runs on the UI thread to find the banner and create the interstitial,
     * doInBackground builds the request, and onPostExecute loads the banner and shows the
     * interstitial once it reports loaded.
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
            // Marks three devices as test devices so they receive test ads.
            adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("3BE986D60E89081394AB8C0A73033D08")
                    .addTestDevice("EA48100C434BE52189C71583EFFC28A9").build();
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Loading and the listener are set here on the UI thread, after the background step
            // has built adRequest.
            adView2.loadAd(adRequest);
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
            mInterstitialAd.loadAd(adRequest);
        }
    }
}
