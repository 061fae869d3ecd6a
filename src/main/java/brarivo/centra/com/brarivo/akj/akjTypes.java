/*
 * Lists the distinct "type" values of all AkjContent rows stored locally, each as a coloured row,
 * and opens akjDisplay for the tapped type. onCreate first checks the "allAkjDataAdded" flag and
 * starts akjSnapshot to download the data when it is unset. It then reads every row, keeps each
 * type once in first-seen order, wraps them in akjType objects and hands that list to
 * RecyclerAdapter. The adapter and its view holders share typeNames: rows are bound from it, and a
 * tap reads the type at the row's position from it. Each bind gives the row a random colour from a
 * fixed palette.
 */
package brarivo.centra.com.brarivo.akj;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.db.AppDatabase;

public class akjTypes extends AppCompatActivity {
    String TAG = "akj";
    AppDatabase localDb;
    ArrayList<AkjContent> arrayList, newList;
    /**
     * Distinct type strings in the order they first appear among the rows.
     */
    ArrayList<String> uniqueTypes;
    /**
     * Shared with the adapter by reference; the click handler indexes into this list.
     */
    ArrayList<akjType> typeNames;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private RequestManager glide;
    RecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_akj_types);
        // Same database file that akjSnapshot fills.
        localDb = new AppDatabase(getApplicationContext(), "ApplicationNew1.db", null, 1);
        typeNames = new ArrayList<>();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        // The flag is written by akjSnapshot only after all entries were saved.
        if (!sharedPreferences.getBoolean("allAkjDataAdded", false)) {
            startActivity(new Intent(akjTypes.this, akjSnapshot.class));
            // finish() only schedules closing; the rest of onCreate still runs.
            finish();
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setTitle("AKJ types");
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        arrayList = new ArrayList<>();
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        glide = Glide.with(getApplicationContext());
        // Result discarded; it only opens the database before the read.
        localDb.getReadableDatabase();
        arrayList = localDb.getAkjShabads();
        uniqueTypes = new ArrayList<>();
        // Linear contains() check per row; for rows with types A, B, A the result is [A, B].
        for (int i = 0; i < arrayList.size(); i++) {
            if (!uniqueTypes.contains(arrayList.get(i).getType())) {
                uniqueTypes.add(arrayList.get(i).getType());
            }
        }
        typeNames.clear();
        for (int i = 0; i < uniqueTypes.size(); i++) {
            typeNames.add(new akjType(uniqueTypes.get(i)));
        }
        adapter = new RecyclerAdapter(typeNames);
        // The list starts fully transparent and animates its alpha up by 1, fading in to fully
        // opaque.
        mRecyclerView.setAlpha(0);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.animate().alphaBy(1);
    }

    /**
     * The adapter's own onClick is empty; row taps are handled in MyViewHolder.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder>
            implements View.OnClickListener {

        ArrayList<akjType> temList;
        private LayoutInflater inflater = LayoutInflater.from(akjTypes.this);

        /**
         * Keeps the caller's list itself, so temList and typeNames are the same object.
         */
        public RecyclerAdapter(ArrayList<akjType> dataList) {
            temList = dataList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e(TAG, "onCreateViewHolder: ");
            // attachToRoot is false because RecyclerView attaches the row view itself.
            View view = inflater.inflate(R.layout.akj_type_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onClick(View v) {
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            akjType current = temList.get(position);
            Log.e(TAG, "onBindViewHolder: postion: " + position + " and data" + current.getType());
            holder.type.setText(current.getType());
            // A new colour is picked on every bind, so a row can change colour when it is scrolled
            // off and rebound.
            int color = returnRandomColor();
            holder.mainLayout.setBackgroundColor(color);
        }

        @Override
        public int getItemCount() {
            return temList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextView type;
            LinearLayout mainLayout;

            public MyViewHolder(View rootView) {
                super(rootView);
                type = (TextView) rootView.findViewById(R.id.type);
                mainLayout = rootView.findViewById(R.id.mainLayout);
                // The listener is set on mainLayout, so a tap anywhere on that layout counts.
                mainLayout.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(akjTypes.this, akjDisplay.class);
                // getPosition() gives the row's layout position; because temList is typeNames, the
                // extra matches the text shown in that row.
                intent.putExtra("type", typeNames.get(getPosition()).getType());
                startActivity(intent);
            }
        }
    }

    /**
     * Static, so it needs no adapter or activity instance.
     */
    public static int returnRandomColor() {
        String[] colour_codes = {"0074D9", "39CCCC", "2ECC40", "85144b", "cc3399",
                "ff3385", "ff5c33", "86b300", "00cccc", "751aff",
                "b30000", "0028ff", "a773c3", "fe5f55", "8a00d4",
                "d527b7", "ffc46b", "bdf2d5", "7ad9f5", "5d13e7",
                "ff5d9e", "87c0cd", "226597", "f3f9fb", "113f67",
                "048998", "3bb4c1", "e9e4e6", "fff8cd", "ffa0d2",
                "ff78ae", "f54291", "8f1537", "c7004c", "ffaaaa",
                "cdffeb", "3a9679", "e16262", "11144c", "7fe7cc",
                "fcd307", "1c1259", "ee4266", "49beb7", "33313b",
                "62374e", "dfe38e"};

        // Math.random() is in [0, 1), so the index runs from 0 to 46 over the 47 codes; for
        // example 0.5 * 47 = 23.5 truncates to 23.
        int num = (int) (Math.random() * colour_codes.length);
        // parseColor needs the "#" prefix; six hex digits give a fully opaque colour.
        return Color.parseColor("#" + colour_codes[num]);
    }

    /**
     * Inner class holding one type string for one row.
     */
    class akjType {
        public akjType(String tempType) {
            type = tempType;
        }

        String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                // Applied after finish() so the exit uses the slide-out animation; the case has no
                // break but is the last one, so control simply leaves the switch.
                overridePendingTransition(R.anim.nothing, R.anim.slide_out);
        }
        return super.onOptionsItemSelected(item);
    }
}
