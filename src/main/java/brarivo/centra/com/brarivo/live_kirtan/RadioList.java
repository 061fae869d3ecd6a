/*
 * Live kirtan: lists the radios of table_of_radios and plays the tapped one in the shared player.
 * The first open (flag AppConstants.RADIO_INSERTED unset) copies Firebase RadioList/radios into the
 * table. The extra "whichGurudwara" plays the radio of that name straight away.
 */
package brarivo.centra.com.brarivo.live_kirtan;

import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import brarivo.centra.com.brarivo.App;
import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.constants.AppConstants;
import brarivo.centra.com.brarivo.constants.Utils;
import brarivo.centra.com.brarivo.db.AppDatabase;
import brarivo.centra.com.brarivo.live_kirtan.audio.AudioPlayerActivity;

/**
 * showRadios replaces radiosList rather than refilling it. The adapter reads the field on every
 * call, so notifyDataSetChanged is enough to show the new list.
 */
public class RadioList extends AppCompatActivity {
    private static final String TAG = "RadioList";
    ArrayList<DisplayHelper> radiosList;
    RecyclerAdapter adapter;
    private RecyclerView mRecyclerView;
    AppDatabase localDb;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is requested before setContentView so the first layout already has no status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
        setContentView(R.layout.audio_sakhis_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("Live Kirtan");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        // Tints the overflow icon black to match the title text.
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Kept so copyRadios can set the flag from inside its listener.
        editor = sharedPreferences.edit();
        // The same database file as the home screen's alarm dialog, which lists these radios too.
        localDb = new AppDatabase(this, "ApplicationNew.db", null, 1);
        radiosList = new ArrayList<>();
        adapter = new RecyclerAdapter();
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // Only the first successful open reaches Firebase. Later opens read only the local table,
        // so remote changes made after the copy are not picked up here.
        if (!sharedPreferences.getBoolean(AppConstants.RADIO_INSERTED, false)) {
            copyRadios();
        } else {
            showRadios();
        }
    }

    /**
     * Copies every DisplayHelper under RadioList/radios into table_of_radios once. The flag is set
     * only when radios came, so an empty path is read again on the next open.
     */
    private void copyRadios() {
        // A persistent listener: it fires once with the current data and again on each remote
        // change while it stays registered.
        FirebaseDatabase.getInstance().getReference().child("RadioList").child("radios")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Guards repeat calls of the same listener. Once a copy has succeeded,
                        // another onDataChange would insert every radio a second time.
                        if (sharedPreferences.getBoolean(AppConstants.RADIO_INSERTED, false)) {
                            return;
                        }
                        for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                            // Firebase builds each object through DisplayHelper's empty
                            // constructor and setters.
                            DisplayHelper radio = postSnapshot.getValue(DisplayHelper.class);
                            localDb.insertRadios(radio.getName(), radio.getThumbs(), radio.getUrl());
                            Log.e(TAG, "onDataChange: saved radio " + radio.getName());
                        }
                        // The flag is set only when the snapshot has at least one child. An empty
                        // path leaves it false, so the copy runs again next time.
                        if (dataSnapshot.getChildren().iterator().hasNext()) {
                            editor.putBoolean(AppConstants.RADIO_INSERTED, true).commit();
                        }
                        // Runs even when nothing came, so the user sees the "No radios yet."
                        // toast.
                        showRadios();
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
    }

    private void showRadios() {
        // Reloads from the table instead of using the snapshot, so the list always matches what is
        // stored.
        radiosList = localDb.getAllRadios();
        // Notified before the empty check so an empty reload still clears old rows.
        adapter.notifyDataSetChanged();
        if (radiosList.isEmpty()) {
            new Utils().showToast(this, "No radios yet.");
            return;
        }
        String whichGurudwara = getIntent().getStringExtra("whichGurudwara");
        // A null extra skips the loop. Otherwise the first name that equals it exactly
        // (case-sensitive) plays; for example, a match at index 2 calls playRadio(2). With no
        // match the list just stays on screen.
        for (int i = 0; whichGurudwara != null && i < radiosList.size(); i++) {
            if (whichGurudwara.equals(radiosList.get(i).getName())) {
                playRadio(i);
                break;
            }
        }
    }

    /**
     * Queues every radio in list order and opens the player at the given one. Nothing plays
     * without a connection.
     */
    void playRadio(int position) {
        if (!new AppConstants().checkConnection(this)) {
            new Utils().showToast(this, "Please connect to the internet.");
            return;
        }
        // The whole list is queued in the same order as radiosList, so the tapped position is also
        // the queue index, and next/previous in the player move through the radios as listed.
        List<Samples.Sample> samples = new LinkedList<>();
        for (DisplayHelper radio : radiosList) {
            samples.add(new Samples.Sample(radio.getName(), radio.getUrl(), radio.getThumbs()));
        }
        // reset empties the queue and sets the position to 0; the player then moves it to
        // EXTRA_INDEX.
        App.getPlaylistManager().reset();
        Samples.provideMeAudioSamples(samples);
        Intent intent = new Intent(this, AudioPlayerActivity.class);
        intent.putExtra("EXTRA_INDEX", position);
        intent.putExtra("TITLE_OF_SHABAD", radiosList.get(position).getName());
        // This "URL" extra carries the thumbnail for the artwork, not the stream address.
        intent.putExtra("URL", radiosList.get(position).getThumbs());
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.nothing, R.anim.slide_out);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is not called; finish closes the screen so the slide-out animation can replace the
        // default one.
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out);
    }

    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> {
        private LayoutInflater inflater = LayoutInflater.from(RadioList.this);

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(inflater.inflate(R.layout.list_item_radio, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.value.setText(radiosList.get(position).getName());
        }

        @Override
        public int getItemCount() {
            return radiosList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView value;
            LinearLayout background;

            public MyViewHolder(View itemView) {
                super(itemView);
                value = (TextView) itemView.findViewById(R.id.value);
                background = (LinearLayout) itemView.findViewById(R.id.background);
                background.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // The tapped row position is passed straight on as both the list index and the
                // queue index.
                playRadio(getAdapterPosition());
            }
        }
    }
}
