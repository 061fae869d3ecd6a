/*
 * Shows a fixed list of eleven audio sakhi categories in a RecyclerView, each row pairing a
 * category title with an image read from the app's assets. onCreate fills categoryList, and the
 * inner RecyclerAdapter reads it when rows are bound. A tapped row starts ListSakhisOfType with
 * that category's name and its row index. Back and the toolbar Up button both finish the activity
 * with the same exit animation. openPackage opens a Play Store listing, and PutAd loads a banner
 * and sets an interstitial listener on an AsyncTask.
 */
package brarivo.centra.com.brarivo.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.db.AppDatabase;
import brarivo.centra.com.brarivo.helpers.AudioStroryHelper;

// audio sakhis
public class Audio_Sakhis extends AppCompatActivity {
    /**
     * Its rows come from categoryList, so getItemCount and onBindViewHolder both depend on that
     * list.
     */
    RecyclerAdapter adapter;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    ArrayList<AudioStroryHelper> categoryList;
    /**
     * Written by openPackage just before it builds the view intent, so it holds the last store
     * link opened.
     */
    String uniformResourceLocator;

    private InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    private String TAG = "Audio_Sakhis";
    Spinner spinner;
    AdView adView2;
    ProgressDialog pDialog1;
    ArrayList<AudioStroryHelper> temp;
    /**
     * Kept as a field, so a position the switch in getImageFromAssets does not match reuses the
     * file name from the previous call.
     */
    String imageUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the list uses the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTitle("Audio Sakhis");

        //change the slide animation
        overridePendingTransition(R.anim.from_middle, R.anim.to_middle);

        setContentView(R.layout.audio_sakhis_layout);
        //set the toolbar and its properties
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("Audio Sakhis");
        mToolbar.setTitleTextColor(getResources().getColor(R.color.black));
        // Tints the toolbar's overflow icon black to match the black title text set above.
        mToolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //set the properties of the recyclerview
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLinearLayoutManager = new LinearLayoutManager(this);
        // The adapter is built before categoryList is filled, but it only reads the list once the
        // RecyclerView asks for rows after setAdapter. By then all eleven entries are in place.
        adapter = new RecyclerAdapter();
        categoryList = new ArrayList<>();
        AppDatabase db = new AppDatabase(this, "ApplicationNew.db", null, 1);
        db.getReadableDatabase();
        //get the data from the db
         temp=db.listAudioSakhis("all");
        Log.e(TAG, "onCreate: size of temp: "+temp.size() );
        //prepare the recyclerview list
        categoryList.add(new AudioStroryHelper("Guru Nanak Dev Ji", "GURU NANAK DEV JI", ""));
        categoryList.add(new AudioStroryHelper("Guru Angad Dev Ji", "GURU ANGAD DEV JI", ""));
        categoryList.add(new AudioStroryHelper("Guru Amar Das Ji", "GURU AMAR DAS JI", ""));
        categoryList.add(new AudioStroryHelper("Guru Ram Das Ji", "GURU RAM DAS JI", ""));
        categoryList.add(new AudioStroryHelper("Guru Arjan Dev Ji", "GURU ARJAN DEV JI", ""));
        categoryList.add(new AudioStroryHelper("Guru Har Rai Sahib Ji", "GURU HAR RAI JI", ""));
        categoryList.add(new AudioStroryHelper("Guru Harkrishan Sahib Ji", "GURU HARKRISHAN JI", ""));
        categoryList.add(new AudioStroryHelper("Guru Tegh Bahadar Sahib Ji", "GURU TEG BAHADAR JI", ""));
        categoryList.add(new AudioStroryHelper("Guru Gobind Singh Ji", "GURU GOBIND SINGH JI", ""));
        categoryList.add(new AudioStroryHelper("Great Sikhs", "GREAT SIKHS", ""));
        categoryList.add(new AudioStroryHelper("Swaal Jwaab", "SWAAL JWAAB", ""));

        // Starts the list fully transparent so the animation below can fade it in.
        mRecyclerView.setAlpha(0);



        mRecyclerView.setAdapter(adapter);
        // alphaBy adds 1 to the alpha of 0 set above, so the list animates from invisible to fully
        // opaque.
        mRecyclerView.animate().alphaBy(1);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        db.close();

    }



    /**
     * The switch position must match the order categoryList is filled in onCreate, so rows and
     * images stay paired; reordering either list breaks the pairing.
     */
    private int getImageFromAssets(ImageView logo, int position) {
        //get the images from assets,if there is any exception,set an alternative image.
        switch (position){
            // Positions 0 to 10 match the eleven entries added in onCreate. Row 9 gets
            // great_sikhs.jpg and row 10 gets swaal_jwaab.jpg.
            case  0:    imageUrl="guru_nanak_dev_ji.jpg";
                break;
            case 1:imageUrl="guru_angad_dev_ji.jpg";
                break;

            case 2: imageUrl="guru_amar_das_ji.jpg";
                break;

            case 3: imageUrl="guru_ram_das_ji.jpg";
                break;

            case 4: imageUrl="guru_arjan_dev_ji.jpg";
                break;

            case 5: imageUrl="guru_har_rai_ji.jpg";
                break;

            case 6: imageUrl="guru_har_krishan_ji.jpg";
                break;

            case 7: imageUrl="guru_tegh_bahadur_ji.jpg";
                break;

            case 8: imageUrl="guru_gobind_singh_ji.jpg";
                break;
            case 9: imageUrl="great_sikhs.jpg";
                break;
            case 10: imageUrl="swaal_jwaab.jpg";
                break;


        }
        // Files are read from the gurus folder in assets. For example, row 3 opens
        // gurus/guru_ram_das_ji.jpg.
        try {
            InputStream ims = getAssets().open("gurus/"+imageUrl);
            // load image as Drawable
            Drawable d = Drawable.createFromStream(ims, null);
            // set image to ImageView
            logo.setImageDrawable(d);
            ims.close();
        }
        catch(IOException ex) {

            // A missing or unreadable asset throws IOException and shows the cross__ drawable
            // instead, so the row is never left blank. If no position has matched yet, imageUrl is
            // still null and the path becomes gurus/null, which also ends here.
            logo.setImageResource(R.drawable.cross__);
             Log.e(TAG, "EXCEPTION "+ex.toString() );
        }
        return 0;
    }

    /**
     * Maps "contacts" or "manji_sahib" to a store package id. Any other name leaves appName as
     * initialised.
     */
    public void openPackage(String packageName){
        String appName = "";
        switch (packageName) {
            case "contacts":
                appName = "backup_contacts.contacts_backup";
                break;
            case "manji_sahib":
                appName = "manji_sahib.livekirtan.com";
                break;
            default:
                break;
        }
        try {
            //check if play store is present in the user device, if it is, redirect him to play store. else through the web url.
            getPackageManager().getPackageInfo("com.android.vending", 0);
            uniformResourceLocator = "market://details?id=" + appName;
        } catch (Exception e) {
            uniformResourceLocator = "https://play.google.com/store/apps/details?id=" + appName;
        }
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uniformResourceLocator));
        // Opens the listing in a new task, which is cleared when that task is reset from the
        // launcher.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        startActivity(i);
    }

    /**
     * The transition is set after finish so the slide_out animation applies to this activity
     * leaving.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the Up arrow turned on in onCreate, so it leaves the same way as
        // the back button.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.nothing, R.anim.slide_out);
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Its own onClick is empty. Row clicks are handled by each MyViewHolder on its inner layout.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> implements View.OnClickListener {
        private LayoutInflater inflater;

        @Override
        public void onClick(View v) {
        }

        public RecyclerAdapter() {
            // Uses the activity as context so inflated rows take the activity's theme.
            inflater = LayoutInflater.from(Audio_Sakhis.this);
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            ImageView logo;
            TextView nameEng;
            LinearLayout mainLayout;
            String typeName;

            public MyViewHolder(View itemView) {
                super(itemView);
                logo = (ImageView) itemView.findViewById(R.id.logo);
                nameEng = (TextView) itemView.findViewById(R.id.nameEng);
                mainLayout = (LinearLayout) itemView.findViewById(R.id.layout);
                // Only the view with id layout listens, so a tap outside it inside the row does
                // nothing.
                mainLayout.setOnClickListener(this);

            }

            @Override
            public void onClick(View view) {


                // getPosition is the adapter position at click time; it indexes categoryList, so
                // the list must not change while rows are shown.
                typeName=categoryList.get(getPosition()).getName();
                                  Intent n = new Intent(getApplicationContext(), ListSakhisOfType.class);
                                    n.putExtra("typeName", typeName);
                // Passes the adapter position along with the name, so ListSakhisOfType receives
                // both the category's row index and its name.
                n.putExtra("index",getPosition());
                                    startActivity(n);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e(TAG, "onCreateViewHolder: " );
            // attachToRoot is false because the RecyclerView adds the row view itself.
            View view = inflater.inflate(R.layout.audio_sakhi_list_item, parent, false);
            MyViewHolder viewHolder = new MyViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            Log.e(TAG, "onBindViewHolder: postion: "+position );
            AudioStroryHelper currentObj = categoryList.get(position);
            holder.nameEng.setText(currentObj.getType());
            // The image is chosen by row position alone, not by the category object.
            getImageFromAssets(holder.logo,position);

        }

        @Override
        public int getItemCount() {
            return categoryList.size();
        }
    }

    /**
     * onPreExecute runs on the main thread and finds the banner and creates the interstitial.
     * doInBackground builds the request, and onPostExecute loads the banner with it. The
     * interstitial is shown from onAdLoaded as soon as it reports a loaded ad.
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

            // Builds one request that registers three test device ids. The banner then uses it in
            // onPostExecute.
            adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("3B7388CF83ACE4E4210D3895A4EFD928").addTestDevice("EA07C6AFC4C1524BCAB62AF2AF985A88").build();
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
