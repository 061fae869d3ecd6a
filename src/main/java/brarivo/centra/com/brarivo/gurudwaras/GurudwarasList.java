/*
 * Lets the user drill down through gurudwaras stored in the local database, from country to state
 * to city to the individual gurudwaras, and opens the detail screen for the one chosen. Each
 * record's address holds country, state and city joined by "&&&&". pageIncrement tells setting
 * which part to group by and tells the adapter which part to show. A row tap stores the choice,
 * raises the level and calls setting, which builds a fresh adapter each time. Back and the toolbar
 * home button lower the level the same way. If the preference saying the data was downloaded is
 * unset, gurudwarasSnapshot is started instead, and an interstitial ad prepared at start is shown
 * in onDestroy.
 */
package brarivo.centra.com.brarivo.gurudwaras;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.db.AppDatabase;

public class GurudwarasList extends AppCompatActivity {
    AppDatabase localDb;
    String TAG = "akj";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    ArrayList<GurudwaraObject> arrayList;
    private RequestManager glide;
    private InterstitialAd mInterstitialAd;
    private LinearLayoutManager mLinearLayoutManager;
    RecyclerAdapter adapter;
    private RecyclerView mRecyclerView;
    AdRequest adRequest;
    /**
     * Set only by the RecyclerAdapter constructor and read by the adapter and its row clicks, so
     * it holds the list of the adapter built last.
     */
    ArrayList<GurudwaraObject> temList;
    /**
     * Current level: 0 countries, 1 states, 2 cities, 3 gurudwaras in the chosen city; setting,
     * onBindViewHolder and the row click all branch on it.
     */
    int pageIncrement = 0;
    /**
     * These four string lists hold the names already seen at a level, and setting uses them only
     * to skip repeats.
     */
    ArrayList<String> countries = new ArrayList<>();
    ArrayList<String> stateList = new ArrayList<>();
    ArrayList<String> city = new ArrayList<>();
    ArrayList<String> gurudwaraList = new ArrayList<>();

    /**
     * Each list keeps the first record found for each distinct name at its level; the row label is
     * then cut from that record's address.
     */
    ArrayList<GurudwaraObject> country_all_list = new ArrayList<>();
    ArrayList<GurudwaraObject> states_all_list = new ArrayList<>();
    ArrayList<GurudwaraObject> city_all_list = new ArrayList<>();
    ArrayList<GurudwaraObject> allListGurudwaras = new ArrayList<>();
    /**
     * Set by row taps and read by setting at levels 1 to 3; stepping back keeps them until the
     * next tap overwrites them.
     */
    String selectedCountry, selectedState, selectedCity;
ArrayList<String> au;
    /**
     * Picks one fixed six-digit hex code and parses it with a "#" prefix into an opaque ARGB
     * colour int.
     */
    public static int returnRandomColor() {
        String[] colors = {"0074D9", "39CCCC", "2ECC40", "85144b", "cc3399", "ff3385", "ff5c33", "86b300", "00cccc", "751aff", "b30000",
                "0028ff", "a773c3", "fe5f55", "8a00d4", "d527b7", "ffc46b", "bdf2d5", "7ad9f5", "5d13e7", "ff5d9e", "87c0cd", "226597",
                "f3f9fb", "113f67", "048998", "3bb4c1", "e9e4e6", "fff8cd", "ffa0d2", "ff78ae", "f54291", "8f1537",
                "c7004c", "ffaaaa", "cdffeb", "3a9679", "e16262", "11144c", "7fe7cc", "fcd307", "1c1259", "ee4266", "49beb7", "33313b", "62374e", "dfe38e"};
        // Scaling by the length gives every index from 0 to length - 1 the same chance.
        return Color.parseColor("#" + colors[(int) (Math.random() * colors.length)]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_akj_types);
        // Same file name and version as gurudwarasSnapshot uses, so this reads the rows that
        // screen inserted.
        localDb = new AppDatabase(getApplicationContext(), "ApplicationNew1.db", null, 1);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(GurudwarasList.this);
        editor = sharedPreferences.edit();
// gurudwarasSnapshot sets "GURUDWARAS" to true after saving the records. Until then this screen
// starts the download screen and finishes. The rest of onCreate still runs before the activity
// closes.
if(!sharedPreferences.getBoolean("GURUDWARAS",false)){
    startActivity(new Intent(GurudwarasList.this,gurudwarasSnapshot.class));
    finish();
}
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);

        setTitle("Gurudwaras");
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        arrayList = new ArrayList<>();
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLinearLayoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        glide = Glide.with(getApplicationContext());

        localDb.getReadableDatabase();
        // Loads every stored gurudwara once; all levels filter this same list and never query the
        // database again.
        arrayList = localDb.getAllGurudwaras();

        // pageIncrement is still 0 here, so the first list shown is the countries; PutAd then
        // prepares the ad.
        setting();
        new PutAd().execute();
    }

    /**
     * Clears every grouping list first because each call rebuilds from arrayList. Each level scans
     * arrayList once, keeping the first record for each new name. Example with addresses
     * "India&&&&Punjab&&&&Amritsar", "India&&&&Punjab&&&&Patiala" and "India&&&&Delhi&&&&Delhi":
     * level 0 shows India; level 1 shows Punjab and Delhi; level 2 after Punjab shows Amritsar and
     * Patiala.
     */
    private void setting() {
        countries.clear();
        stateList.clear();
        city.clear();
        gurudwaraList.clear();
        country_all_list.clear();
        states_all_list.clear();
        city_all_list.clear();
        allListGurudwaras.clear();

        if (pageIncrement == 0) {
            for (int j = 0; j < arrayList.size(); j++) {

                // Address parts are read by index, so a record needs at least as many
                // "&&&&"-separated parts as the level reads; fewer parts throw
                // ArrayIndexOutOfBoundsException.
                if (!countries.contains(arrayList.get(j).getAddress().split("&&&&")[0])) {
                    countries.add(arrayList.get(j).getAddress().split("&&&&")[0]);
                    country_all_list.add(arrayList.get(j));

                }

            }
            adapter = new RecyclerAdapter(country_all_list);
        } else if (pageIncrement == 1) {
            for (int j = 0; j < arrayList.size(); j++) {


                // Keeps only records of the chosen country, then adds each state name the first
                // time it appears.
                if (arrayList.get(j).getAddress().split("&&&&")[0].equals(selectedCountry)
                        && !stateList.contains(arrayList.get(j).getAddress().split("&&&&")[1])) {
                    stateList.add(arrayList.get(j).getAddress().split("&&&&")[1]);
                    states_all_list.add(arrayList.get(j));

                }

            }
            adapter = new RecyclerAdapter(states_all_list);
        } else if (pageIncrement == 2) {


            for (int j = 0; j < arrayList.size(); j++) {


                // Cities are matched within selectedCountry and selectedState, so same-named states
                // in two countries keep their own cities.
                if (arrayList.get(j).getAddress().split("&&&&")[0].equals(selectedCountry)
                        && arrayList.get(j).getAddress().split("&&&&")[1].equals(selectedState)
                        && !city.contains(arrayList.get(j).getAddress().split("&&&&")[2])) {
                    city.add(arrayList.get(j).getAddress().split("&&&&")[2]);
                    city_all_list.add(arrayList.get(j));

                }

            }
            adapter = new RecyclerAdapter(city_all_list);
        } else if (pageIncrement == 3) {
            // No duplicate check at this level: every record in the chosen city becomes its own
            // row.
            for (int j = 0; j < arrayList.size(); j++) {

                // Exact match on country, state and city, so a city name found inside another
                // field does not match.
                if (arrayList.get(j).getAddress().split("&&&&")[0].equals(selectedCountry)
                        && arrayList.get(j).getAddress().split("&&&&")[1].equals(selectedState)
                        && arrayList.get(j).getAddress().split("&&&&")[2].equals(selectedCity)) {
                    allListGurudwaras.add(arrayList.get(j));
                    Log.e(TAG, "setting: name i s;"+arrayList.get(j).getAddress()+"\t"+selectedCity);
                }

            }
            adapter = new RecyclerAdapter(allListGurudwaras);
        }

        // Starting at alpha 0 and animating alphaBy(1) fades the new list in from fully
        // transparent to opaque.
        mRecyclerView.setAlpha(0f);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.animate().alphaBy(1f);
    }


    /**
     * The list passed in is stored in the outer temList field rather than inside the adapter, and
     * rows are labelled by the current pageIncrement.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> implements View.OnClickListener {
        private LayoutInflater inflater;

        public RecyclerAdapter(ArrayList<GurudwaraObject> temList1) {
            inflater = LayoutInflater.from(GurudwarasList.this);
            temList = temList1;
        }

        @Override
        public RecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e(TAG, "onCreateViewHolder: ");
            View view = inflater.inflate(R.layout.gurudwara_item, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerAdapter.MyViewHolder holder, int position) {
            // Click handlers change pageIncrement before calling setting, so by the time the new
            // adapter binds, the label matches its list.
            GurudwaraObject temList1 = temList.get(position);
            Log.e(TAG, "onBindViewHolder: postion: " + position + " and data" + temList1.getName());

            if (pageIncrement == 0) {
                holder.type.setText(temList1.getAddress().split("&&&&")[0]);
            } else if (pageIncrement == 1) {
                holder.type.setText(temList1.getAddress().split("&&&&")[1]);
            } else if (pageIncrement == 2) {
                holder.type.setText(temList1.getAddress().split("&&&&")[2]);
            } else if (pageIncrement == 3) {
                holder.type.setText(temList1.getName());
                // At the last level rows show the gurudwara name instead of an address part, at 17
                // sp.
                holder.type.setTextSize(17);
            }
            GurudwarasList.returnRandomColor();
        }

        @Override
        public int getItemCount() {
            return temList.size();

        }

        @Override
        public void onClick(View v) {

        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView type;
            LinearLayout mainLayout;

            public MyViewHolder(View itemView1) {
                super(itemView1);
                type = (TextView) itemView1.findViewById(R.id.type);
                mainLayout = (LinearLayout) itemView1.findViewById(R.id.mainLayout);
                // Taps are caught on the row's mainLayout and handled by this holder's onClick.
                mainLayout.setOnClickListener(this);

            }

            @Override
            public void onClick(View v) {
                // Each branch raises the level before calling setting so the rebuild filters for
                // the new level. Tapping the "India" row at level 0 sets selectedCountry to
                // "India", moves to level 1 and lists its states.
                if (pageIncrement < 4) {
                    if (pageIncrement == 0) {
                        pageIncrement++;
                         selectedCountry = temList.get(getPosition()).getAddress().split("&&&&")[0];
                        setting();
                    } else if (pageIncrement == 1) {
                        pageIncrement++;
                        selectedState = temList.get(getPosition()).getAddress().split("&&&&")[1];
                        setting();

                    } else if (pageIncrement == 2) {
                        pageIncrement++;
                        selectedCity = temList.get(getPosition()).getAddress().split("&&&&")[2];
                        setting();

                    } else if (pageIncrement == 3) {

                        // The bundle keys "title", "desc", "imageUrl" and "location" are exactly
                        // the ones DescGurudwara reads from the "bundle" extra.
                        Intent intent = new Intent(GurudwarasList.this, DescGurudwara.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", temList.get(getPosition()).getName());
                        bundle.putString("desc", temList.get(getPosition()).getContent());
                        bundle.putString("imageUrl", temList.get(getPosition()).getPic());
                        bundle.putString("location", temList.get(getPosition()).getLocationGPS());
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);

                    }
                }

            }
        }
    }

    /**
     * The toolbar home arrow behaves like back: it moves up one level, or leaves the screen at
     * level 0. Either way the superclass result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            if (pageIncrement > 0) {
                pageIncrement--;
                setting();
                Log.e(TAG, "onBackPressed:pagIncrfemetn: " + pageIncrement);
            } else

                super.onBackPressed();

        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Going back from level 2 to level 1 reruns setting with selectedCountry still set, so the
     * states of the same country appear again.
     */
    @Override
    public void onBackPressed() {
        if (pageIncrement > 0) {
            pageIncrement--;
            setting();
            Log.e(TAG, "onBackPressed:pagIncrfemetn: " + pageIncrement);
        } else

            super.onBackPressed();


    }

    /**
     * Shows the interstitial that PutAd created and started loading when the screen opened.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInterstitialAd.show();
    }

    /**
     * onPreExecute creates the ad and sets its unit id from resources. doInBackground builds the
     * request with the listed test devices. onPostExecute starts the load, so the ad object always
     * exists before loadAd is called.
     */
    class PutAd extends AsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mInterstitialAd = new InterstitialAd(getApplicationContext());
            mInterstitialAd.setAdUnitId(getString(R.string.big_ad));
        }

        @Override
        protected Object doInBackground(Object[] params) {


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
            mInterstitialAd.loadAd(adRequest);

            // The listener is attached after loadAd; its callbacks add no behaviour beyond the
            // superclass.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdClosed() {
                }
            });
        }


    }
}
