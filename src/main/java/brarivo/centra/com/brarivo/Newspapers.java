/*
 * Shows a fixed list of news websites as a scrolling list, where each row has two names and a
 * logo, and tapping a row opens that site's address in another app. onCreate sets up a fullscreen
 * window and the toolbar, then calls addSecondList, which fills newspaperList and attaches the
 * RecyclerAdapter. The adapter and its view holders read rows from that same list by position,
 * both to draw a row and to handle a tap. Back and the toolbar's up arrow both close the screen
 * with the same slide-out animation. The inner PutAd task prepares banner and interstitial ads
 * across the UI and worker threads, passing state between its steps through shared fields.
 */
package brarivo.centra.com.brarivo;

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

import java.util.ArrayList;

import brarivo.centra.com.brarivo.helpers.NewspaperHelper;

public class Newspapers extends AppCompatActivity {
    /**
     * Log tag used by the adapter's create and bind logging.
     */
    private String TAG="Nitnem";
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Backing data for the adapter; a row's position is its index here, so the order entries are
     * added is the order rows appear.
     */
    ArrayList<NewspaperHelper> newspaperList;
    /**
     * Set and used only by PutAd, which finds the banner before the background step and loads it
     * after.
     */
    AdView adView2;
    RecyclerAdapter adapter;

    Spinner spinner;
    ProgressDialog pDialog1;
    /**
     * Created in PutAd.onPreExecute and shown from its listener, so that step must run before
     * onPostExecute attaches the listener.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Built on PutAd's worker thread and read back on the UI thread in onPostExecute, which the
     * task's ordering guarantees runs after doInBackground.
     */
    AdRequest adRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.newspaper_title));
        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must follow super.onCreate so the entry animation applies to this activity's opening
        // transition.
        overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
        setContentView(R.layout.nitnem_layout_act);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Replaces the resource title set a few lines above; setSupportActionBar then shows the
        // current title on the toolbar.
        setTitle("NewsPaper");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        // Tints the toolbar's three-dot overflow icon black with SRC_ATOP so it matches the black
        // title on this toolbar.
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        // Shows the up arrow; its tap reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mRecyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        mLinearLayoutManager=new LinearLayoutManager(this);
        // The adapter's constructor needs only the activity for its inflater; it reads
        // newspaperList later, when the RecyclerView asks for a count or rows.
        adapter=new RecyclerAdapter();
        // Must be created before addSecondList, which adds to it and attaches the adapter;
        // getItemCount would otherwise hit a null list.
        newspaperList=new ArrayList<>();

        addSecondList();
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

    }
    // Fills the newspaper list and attaches the adapter with a fade-in
    public String addSecondList(){
        newspaperList.add(new NewspaperHelper("Jag Bani","ਜਗ ਬਾਣੀ" ,"http://m.jagbani.punjabkesari.in/",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Fjagbani_logo.jpg?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("Rozana Spokesman","\u0a30\u0a4b\u0a5b\u0a3e\u0a28\u0a3e  \u0a38\u0a2a\u0a4b\u0a15\u0a38\u0a2e\u0a28","http://rozanaspokesman.com/",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Frozanaspokesman.gif?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("Punjab Kesri","ਪੰਜਾਬ ਕੇਸਰੀ ","http://www.punjabkesari.in/",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Fpunjab_kesari.jpg?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("ABP Sanjha","ਅਬਪ ਸਾਂਝਾ ","http://abpsanjha.abplive.in/",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Fabp_sanjha.jpg?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("Parvasi","ਪ੍ਰਵਾਸੀ ","http://parvasinewspaper.com/",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Fparvasi.png?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("Ajj Di Awaz","\u0a05\u0a71\u0a1c \u0a26\u0a40 \u0a06\u0a35\u0a3e\u0a5b ","http://www.ajdiawaaz.com/",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Fajdiawaaz.gif?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("Aashiana","\u0a06\u0a36\u0a3f\u0a06\u0a28\u0a3e ","http://dailyaashiana.com/",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Faashiana.png?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("Ajit Weekly","ਅਜੀਤ ਵੀਕਲੀ ","http://ajitweekly.com/",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Fajit_weekly.png?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("Nawan Zamana","\u0a28\u0a3e\u0a35\u0a3e\u0a02 \u0a5b\u0a2e\u0a3e\u0a28\u0a3e" ,"http://nawanzamana.in/",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Fnawan_zamana.png?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("Punjab Times","ਪੰਜਾਬ ਟਾਇਮਸ","http://www.dailypunjabtimes.com/",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Fpunjab_times.png?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("Indo Times","ਇੰਡੋ ਟਾਇਮਸ","http://indotimes.com.au/",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Fhamdard.png?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("Punjab Infoline","ਪੰਜਾਬ ਇੰਫੋਲਾਇਨ","http://m.punjabinfoline.com/",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Fpunjab_infoline.png?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("Nirpakh Awaz","\u0a28\u0a3f\u0a30\u0a2a\u0a71\u0a16 \u0a06\u0a35\u0a3e\u0a5b ","http://nirpakhawaaz.com/",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Fnirpakh_awaz.png?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("Hamdard","ਹਮਦਰਦ ","http://dailyhamdard.com/",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Fhamdard.png?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("Punjab Post","ਪੰਜਾਬ ਪੋਸਟ ","http://punjabpost.in/",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Fpunjab_post.png?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("The Tribune","ਟ੍ਰਿਬਿਊਨ ","http://tribuneindia.com/",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Fthe_tribune.png?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("Sky Hawk Times","ਸਕਾਈ ਹਾਕ ਟਾਇਮਸ ","http://skyhawktimes.com/",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Fsky_hawk_times.png?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("Yes Punjab","ਯੈੱਸ ਪੰਜਾਬ","http://yespunjab.com/",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Fyespunjab.png?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("Charhdikala","ਚੜ੍ਹਦੀਕਲਾ ","http://www.epapersland.com/today/charhdikala-news.php",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Fchardikala.png?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("Ajit Jalandhar","ਅਜੀਤ ਜਲੰਧਰ ","http://beta.ajitjalandhar.com/",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Fajit_logo.gif?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("Punjabi Jagran","ਪੰਜਾਬੀ ਜਾਗਰਣ ","http://punjabi.jagran.com/",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Fpunjabijagran.gif?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("Punjabi Tribune","ਪੰਜਾਬੀ ਟ੍ਰਿਬਿਊਨ ","http://punjabitribuneonline.com/",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Fpunjabi_tribune.png?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("Punjab Star News","\u0a2a\u0a70\u0a1c\u0a3e\u0a2c \u0a38\u0a1f\u0a3e\u0a30 \u0a28\u0a3f\u0a0a\u0a5b","http://punjabstarnews.com/",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Fpunjab_star_news.png?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("String Operation","\u0a38\u0a1f\u0a30\u0a3f\u0a70\u0a17 \u0a06\u0a2a\u0a30\u0a47\u0a38\u0a3c\u0a28","http://stingoperation.us/",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Fstring_operation.png?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("Jammu Parbhat"," \u0a1c\u0a70\u0a2e\u0a42 \u0a2a\u0a4d\u0a30\u0a2d\u0a3e\u0a24  ","http://jammuprabhat.com/",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Fjammu_parbhat.png?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("Quomi Ekta","ਕੋਮੀ ਏਕਤਾ ","http://www.quamiekta.com/" ,R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Fquomi_ekta.png?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("Ambedkar Times","ਅੰਬੇਡਕਰ ਟਾਇਮਸ ","http://m.ambedkartimes.com/",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Fambedkar_times.png?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("Azad Soch","\u0a06\u0a5b\u0a3e\u0a26 \u0a38\u0a4b\u0a1a ","http://azadsoach.com/",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Fazad_soch.png?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("Khulli Soch","ਖੁੱਲੀ ਸੋਚ ","http://khulisoch.com/",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Fkhulli_soch.png?alt=media&token=DOWNLOAD_TOKEN"));
        newspaperList.add(new NewspaperHelper("Pehredar","ਪਹਿਰੇਦਾਰ ","http://www.dailypehredar.com/",R.drawable.video_icon,"https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/newspaper_icons%2Fpehredar.gif?alt=media&token=DOWNLOAD_TOKEN"));


        // Starts the list fully transparent so attaching the adapter does not pop rows in at once.
        mRecyclerView.setAlpha(0);
        mRecyclerView.setAdapter(adapter);
        // alphaBy adds to the current alpha, so 0 + 1 gives a fade to fully opaque; the fade
        // depends on the setAlpha(0) above.
        mRecyclerView.animate().alphaBy(1);
        return "";
    }


    /**
     * Binds newspaperList rows into newspaper_list_item views. Taps are handled per row by
     * MyViewHolder, not by this adapter's own onClick.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> implements View.OnClickListener{

        private LayoutInflater inflater;
        public RecyclerAdapter(){
            // Inflating from the activity, not the application, keeps the activity's theme on each
            // row.
            inflater = LayoutInflater.from(Newspapers.this);
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e(TAG, "onCreateViewHolder: " );
            // attachToRoot is false because the RecyclerView adds the view itself; the parent is
            // passed only so the row's layout params are resolved.
            View view=inflater.inflate(R.layout.newspaper_list_item,parent,false);
            MyViewHolder holder=new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            Log.e(TAG, "onBindViewHolder: postion: "+position );

            // Position is a direct index into newspaperList, so it stays valid only while the list
            // matches what getItemCount last reported.
            NewspaperHelper temp=newspaperList.get(position);
            holder.nameEng.setText(temp.name);
            holder.namePun.setText(temp.name_pun);
            // Glide shows the newspaper drawable while the logo loads and skips the fade-in.
            // Loading into a view reused by the RecyclerView replaces that view's earlier request,
            // so a recycled row does not show an old logo. Using the application context keeps the
            // request from following this activity's lifecycle.
            Glide.with(getApplicationContext()).load(temp.getUrlF()).placeholder(R.drawable.newspaper).dontAnimate().into(holder.logo);
        }

        @Override
        public int getItemCount() {
            // Drives how many rows exist; with the list filled in addSecondList, this is the count
            // of entries added there.
            return newspaperList.size();
        }
        @Override
        public void onClick(View view) {

        }
        /**
         * Holds a row's views and opens that row's site when the row's outer layout is tapped.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            ImageView logo;
            TextView nameEng,namePun;
            LinearLayout mainLayout;

            public MyViewHolder(View view) {
                super(view);
                logo=(ImageView)view.findViewById(R.id.logo);
                nameEng=(TextView)view.findViewById(R.id.nameEng);
                namePun=(TextView)view.findViewById(R.id.namePun);
                mainLayout=(LinearLayout)view.findViewById(R.id.layout);
                // The click is set on the outer layout, so a tap anywhere in the row, including
                // the logo and text, reaches this holder.
                mainLayout.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // ACTION_VIEW with the parsed http address lets the system pick an app that can
                // open web pages. startActivity throws ActivityNotFoundException when no installed
                // app handles the address.
                Intent i = new Intent(android.content.Intent.ACTION_VIEW);
                i.setData(Uri.parse(newspaperList.get(getPosition()).getUrl()));
                startActivity(i);
            }
        }


    }
    @Override
    public void onBackPressed() {
        finish();
        // Must come right after finish so the system uses these animations for this activity's
        // closing transition.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.nothing, R.anim.slide_out);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Splits ad setup across AsyncTask phases. View work happens in onPreExecute and
     * onPostExecute, which run on the UI thread, and building the request happens in
     * doInBackground on a worker thread. The raw AsyncTask type leaves params and result as
     * Object; doInBackground returns null, which onPostExecute only passes to super.
     */
    class PutAd extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Finds the banner in the same layout as the list and makes it visible before any ad
            // is requested.
            adView2 = (AdView)findViewById(R.id.adView);
            adView2.setVisibility(View.VISIBLE);
            mInterstitialAd = new InterstitialAd(getApplicationContext());
            // The ad unit id comes from the big_ad string resource.
            mInterstitialAd.setAdUnitId(getString(R.string.big_ad));
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Each addTestDevice call registers one hashed device id. On a registered device,
            // requests built from this builder are served test ads.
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
            // Loads the banner with the request built in the background step.
            adView2.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Shows the interstitial as soon as it finishes loading, so the ad appears
                    // over this screen without a user action.
                    mInterstitialAd.show();
                }
                @Override
                public void onAdClosed() {
                }
            });
        }
    }

}
