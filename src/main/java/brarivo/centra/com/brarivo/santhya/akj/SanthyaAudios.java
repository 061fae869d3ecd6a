/*
 * Lists the locally stored santhya recordings and plays the tapped one. onCreate sends the user to
 * santhyaSnapshot until the allSanthyaAddedd flag shows the Firebase list has been copied into the
 * local AppDatabase. It then loads every entry from that database into a RecyclerView. Tapping a
 * row with a connection available loads all entries into the shared playlist in list order and
 * opens AudioPlayerActivity at the tapped position, so the player index matches the row.
 */
package brarivo.centra.com.brarivo.santhya.akj;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import brarivo.centra.com.brarivo.App;
import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.activities.SanthyaObject;
import brarivo.centra.com.brarivo.constants.AppConstants;
import brarivo.centra.com.brarivo.db.AppDatabase;
import brarivo.centra.com.brarivo.live_kirtan.Samples;
import brarivo.centra.com.brarivo.live_kirtan.audio.AudioPlayerActivity;
import brarivo.centra.com.brarivo.live_kirtan.manager.PlaylistManager;

public class SanthyaAudios extends AppCompatActivity {
    RecyclerAdapter adapter;

    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView mRecyclerView;
    private RequestManager glide;
    ArrayList<String> au;
    private PlaylistManager playlistManager;

    String TAG = "akj";
    AppDatabase localDb;
    ArrayList<SanthyaObject> arrayList;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_akj_types);

        // Uses the same file name and version that santhyaSnapshot writes into, so this screen
        // reads the entries stored there.
        localDb = new AppDatabase(getApplicationContext(), "ApplicationNew1.db", null, 1);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(SanthyaAudios.this);
        editor = sharedPreferences.edit();


        // Only santhyaSnapshot sets this flag, after its download finishes; on first launch it is
        // false and the download screen opens instead.
        boolean allFetched = sharedPreferences.getBoolean("allSanthyaAddedd", false);
        if (!allFetched) {
            //redirect to santhysnapshot
            Intent goForSnapshot = new Intent(SanthyaAudios.this, santhyaSnapshot.class);
            startActivity(goForSnapshot);
            // finish() does not return from onCreate, so the toolbar and list setup below still
            // run on this instance before it closes.
            finish();
        }


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));

        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(SanthyaAudios.this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setTitle("Santhya Audios");
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        arrayList = new ArrayList<>();


        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLinearLayoutManager = new LinearLayoutManager(SanthyaAudios.this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        glide = Glide.with(getApplicationContext());

        // Opens the database before reading; getAllSanthyaFiles then replaces the empty list
        // assigned above.
        localDb.getReadableDatabase();
        arrayList = localDb.getAllSanthyaFiles();

        adapter = new RecyclerAdapter(arrayList);
        // The list starts invisible and fades from alpha 0 to 1 with the default animation
        // duration.
        mRecyclerView.setAlpha(0f);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.animate().alphaBy(1f);

    }

    /**
     * Picks a random background color from a fixed palette of 47 hex strings. The int cast
     * truncates toward zero, so the index runs from 0 to length-1. For example, random 0.5 gives
     * (int)23.5 = 23.
     */
    public static int returnRandomColor() {

        String[] myArray = {"0074D9", "39CCCC", "2ECC40", "85144b", "cc3399", "ff3385", "ff5c33", "86b300", "00cccc", "751aff",
                "b30000", "0028ff", "a773c3", "fe5f55", "8a00d4", "d527b7", "ffc46b", "bdf2d5", "7ad9f5", "5d13e7", "ff5d9e", "87c0cd",
                "226597", "f3f9fb", "113f67", "048998", "3bb4c1", "e9e4e6", "fff8cd", "ffa0d2", "ff78ae", "f54291", "8f1537", "c7004c",
                "ffaaaa", "cdffeb", "3a9679", "e16262", "11144c", "7fe7cc", "fcd307", "1c1259", "ee4266", "49beb7", "33313b", "62374e", "dfe38e"};

        String color = "#" + myArray[(int) (Math.random() * myArray.length)];

        return Color.parseColor(color);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen with a slide-out transition instead of
        // navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.nothing, R.anim.slide_out);
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Binds SanthyaObject rows to santhya_item_audio views. The list passed in is the same object
     * as the activity's arrayList, which the row click reads from.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> implements View.OnClickListener {

        private LayoutInflater inflater = LayoutInflater.from(SanthyaAudios.this);
        ArrayList<SanthyaObject> temList;


        public RecyclerAdapter(ArrayList<SanthyaObject> temList) {
            this.temList = temList;
        }

        @Override
        public void onClick(View view) {

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e(TAG, "onCreateViewHolder: ");
            return new MyViewHolder(inflater.inflate(R.layout.santhya_item_audio, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            SanthyaObject object = temList.get(position);

            Log.e(TAG, "onBindViewHolder: postion: " + position + " and data" + object.getName());

            holder.type.setText(object.getName());


            // A new color is drawn on every bind, so a row gets a different color each time it
            // scrolls back into view.
            holder.mainLayout.setBackgroundColor(returnRandomColor());
        }


        @Override
        public int getItemCount() {
            return temList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView type;
            LinearLayout mainLayout;

            public MyViewHolder(View itemView) {
                super(itemView);
                type = (TextView) itemView.findViewById(R.id.type);
                mainLayout = (LinearLayout) itemView.findViewById(R.id.mainLayout);
                // Only the row's main layout receives clicks; the adapter's own onClick is never
                // attached.
                mainLayout.setOnClickListener(this);


            }

            @Override
            public void onClick(View view) {
                boolean isInternet = new AppConstants().checkConnection(SanthyaAudios.this);
                // With no connection the tap does nothing and shows no message.
                if (isInternet) {
                    List<Samples.Sample> sampleList = new LinkedList<Samples.Sample>();
                    // Every entry goes into the playlist, not only the tapped one, in the same
                    // order as the rows, so the row position can serve as the playlist index.
                    for (int i = 0; i < arrayList.size(); i++) {
                        sampleList.add(new Samples.Sample(arrayList.get(i).getName(), arrayList.get(i).getLink(), ""));
                    }

                    Log.e(TAG, "onClick: to play : " + arrayList.get(getPosition()).getLink());
                    playlistManager = App.getPlaylistManager();
                    // The shared manager is reset before the new sample list is provided, in the
                    // same order MediaPlayAlarmReceiver uses.
                    playlistManager.reset();
                    Samples.provideMeAudioSamples(sampleList);


                    Intent intent1 = new Intent(SanthyaAudios.this, AudioPlayerActivity.class);
                    // getPosition gives the holder's current adapter position, used both as the
                    // playlist index and to pick the title.
                    intent1.putExtra("EXTRA_INDEX", getPosition());
                    intent1.putExtra("TITLE_OF_SHABAD", arrayList.get(getPosition()).getName());
                    // The same fixed image URL is sent whichever row was tapped.
                    intent1.putExtra("URL", "http://audio-host.example/gurbani/santheya/sggs_santheya/nitnem/reader.jpg");
                    startActivity(intent1);


                }
            }
        }


    }


}
