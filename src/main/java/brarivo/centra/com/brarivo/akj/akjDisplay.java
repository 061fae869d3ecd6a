/*
 * Lists the stored recordings of one type, named by the launching intent's "type" extra, and
 * narrows them with a case-insensitive search on kirtaneeaa. onCreate loads every row from the
 * local database into arrayList once and copies the matching type into newList; each edit to the
 * search field rebuilds newList from arrayList and installs a fresh adapter over it with a
 * fade-in. A row's mp3 button hands all of newList to the shared PlaylistManager through Samples
 * and opens AudioPlayerActivity at the tapped index, and its video button opens the recording in
 * the YouTube app or, failing that, as a web link.
 */
package brarivo.centra.com.brarivo.akj;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.youtube.player.YouTubeIntents;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import brarivo.centra.com.brarivo.App;
import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.constants.AppConstants;
import brarivo.centra.com.brarivo.db.AppDatabase;
import brarivo.centra.com.brarivo.live_kirtan.Samples;
import brarivo.centra.com.brarivo.live_kirtan.audio.AudioPlayerActivity;
import brarivo.centra.com.brarivo.live_kirtan.manager.PlaylistManager;

public class akjDisplay extends AppCompatActivity {
    /**
     * Every stored row, loaded once in onCreate and not changed afterwards; each search filters
     * from it.
     */
    ArrayList<AkjContent> arrayList;
    RecyclerAdapter adapter;
    String TAG = "akj";
    ArrayList<String> typeNames;
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView mRecyclerView;
    AppDatabase localDb;
    private RequestManager glide;
    EditText searchInput;
    /**
     * Rows currently on screen; the click handlers index it by the holder's position, which lines
     * up because each adapter is built over the newList of its time.
     */
    ArrayList<AkjContent> newList;
    Intent intent;
    String oe;
    private PlaylistManager playlistManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_akj_display);
        localDb = new AppDatabase(getApplicationContext(), "ApplicationNew1.db", null, 1);
        typeNames = new ArrayList<>();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setTitle("AKJ");
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        newList = new ArrayList<>();
        searchInput = (EditText) findViewById(R.id.searchInput);
        arrayList = new ArrayList<>();
        intent = getIntent();
        localDb.getReadableDatabase();
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // One RequestManager on the application context serves every row's thumbnail.
        glide = Glide.with(getApplicationContext());
        arrayList = localDb.getAkjShabads();
        for (int i = 0; i < arrayList.size(); i++) {
            // equalsIgnoreCase makes a row typed "Live" match the extra "live"; if the extra is
            // absent it is null and no row matches, since equalsIgnoreCase(null) returns false.
            if (arrayList.get(i).getType().equalsIgnoreCase(intent.getStringExtra("type"))) {
                newList.add(arrayList.get(i));
            }
        }
        adapter = new RecyclerAdapter(newList);
        // Starting at alpha 0 and animating by +1 fades the new list in from invisible to opaque;
        // the text watcher repeats this on each rebuild.
        mRecyclerView.setAlpha(0f);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.animate().alphaBy(1f);
        // All three callbacks run the same filter, so one keystroke rebuilds the list three times.
        // The search keeps the type filter applied above.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // TextWatcher calls this before the edit is applied, so the field still holds the
                // old text and this pass filters on the previous query.
                newList = new ArrayList<>();
                for (int k = 0; k < arrayList.size(); k++) {

                    // Both the query and the kirtaneeaa are lowercased, so a query "ab" finds a
                    // kirtaneeaa of "Lab Group" through contains.
                    String query = searchInput.getText().toString().toLowerCase();
                    // A query that lowercases to the empty string matches every row of the type,
                    // so clearing the field shows the whole type again.
                    if (arrayList.get(k).getType().equalsIgnoreCase(intent.getStringExtra("type"))
                            && arrayList.get(k).getKirtaneeaa().toLowerCase().contains(query)) {
                        newList.add(arrayList.get(k));
                    }
                }
                // A fresh adapter over the new list replaces the old one rather than notifying it,
                // since each adapter holds the list it was built with.
                adapter = new RecyclerAdapter(newList);
                mRecyclerView.setAlpha(0f);

                mRecyclerView.setAdapter(adapter);
                mRecyclerView.animate().alphaBy(1f);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called once the new text is in the field, so from here the filter uses the
                // current query.
                newList = new ArrayList<>();
                for (int k = 0; k < arrayList.size(); k++) {

                    String query = searchInput.getText().toString().toLowerCase();
                    if (arrayList.get(k).getType().equalsIgnoreCase(intent.getStringExtra("type"))
                            && arrayList.get(k).getKirtaneeaa().toLowerCase().contains(query)) {
                        newList.add(arrayList.get(k));
                    }
                }
                adapter = new RecyclerAdapter(newList);
                mRecyclerView.setAlpha(0f);

                mRecyclerView.setAdapter(adapter);
                mRecyclerView.animate().alphaBy(1f);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs last of the three, so the list left on screen is the one filtered on the
                // final text.
                newList = new ArrayList<>();
                for (int k = 0; k < arrayList.size(); k++) {

                    String query = searchInput.getText().toString().toLowerCase();
                    if (arrayList.get(k).getType().equalsIgnoreCase(intent.getStringExtra("type"))
                            && arrayList.get(k).getKirtaneeaa().toLowerCase().contains(query)) {
                        newList.add(arrayList.get(k));
                    }
                }
                adapter = new RecyclerAdapter(newList);
                mRecyclerView.setAlpha(0f);

                mRecyclerView.setAdapter(adapter);
                mRecyclerView.animate().alphaBy(1f);
            }
        });


    }


    /**
     * Holds its own reference, temList, fixed at construction; reassigning newList later does not
     * change what an existing adapter shows.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> implements View.OnClickListener {
        private LayoutInflater inflater;
        ArrayList<AkjContent> temList;

        public RecyclerAdapter(ArrayList<AkjContent> temList) {
            inflater = LayoutInflater.from(akjDisplay.this);
            this.temList = temList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e(TAG, "onCreateViewHolder: ");
            View view = inflater.inflate(R.layout.audio_item_, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // temList, not newList, is read here, so a row shows the list its adapter was built
            // over.
            final AkjContent data = temList.get(position);
            Log.e(TAG, "onBindViewHolder: postion: " + position + " and data" + data.getMp3Link());
            holder.kirtaniya.setText(data.getKirtaneeaa());
            holder.type.setText(data.getType());

            // The thumbnail address joins the trimmed YouTube id into YouTube's image path, so
            // stray spaces around a stored id do not break it.
            String url = "https://img.youtube.com/vi/" + data.getYoutubeId().trim() + "/mqdefault.jpg";
            glide.load(url)
                    .into(holder.iconM);
            // One random colour is shared by the border, background and date text of a row; a row
            // bound again, for example after scrolling back, gets a new colour.
            int randColor = returnRandomColor();
            holder.iconM.setBorderWidthDP(2);
            holder.iconM.setBorderColor(randColor);
            holder.mainLayout.setBackgroundColor(randColor);
            holder.cityDate.setText(data.getPlaceDate());
            holder.cityDate.setTextColor(randColor);
        }

        @Override
        public int getItemCount() {
            return temList.size();
        }

        @Override
        public void onClick(View v) {

        }

        /**
         * Both buttons share this listener, which tells them apart by view id.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView kirtaniya;
            TextView type;
            TextView cityDate;
            public SelectableRoundedImageView iconM;
            LinearLayout mainLayout;
            Button playMp3;
            Button playYoutube;

            public MyViewHolder(View itemView) {
                super(itemView);

                iconM = (SelectableRoundedImageView) itemView.findViewById(R.id.icon);
                kirtaniya = itemView.findViewById(R.id.kirtania);
                cityDate = itemView.findViewById(R.id.cityDate);
                type = itemView.findViewById(R.id.type);
                mainLayout = itemView.findViewById(R.id.mainLayout);
                playMp3 = itemView.findViewById(R.id.playMp3);
                playYoutube = itemView.findViewById(R.id.playYoutube);
                playMp3.setOnClickListener(this);
                playYoutube.setOnClickListener(this);

            }

            @Override
            public void onClick(final View view) {
                switch (view.getId()) {

                    case R.id.playMp3:
                        // Nothing happens on this tap unless AppConstants.checkConnection returns
                        // true.
                        if (new AppConstants().checkConnection(akjDisplay.this)) {
                            // The playlist is all of newList in screen order, so the tapped row's
                            // position is also its index here: the third row, position 2, starts
                            // the third sample.
                            List<Samples.Sample> audioSamples = new LinkedList<>();
                            for (int i = 0; i < newList.size(); i++) {
                                audioSamples.add(new Samples.Sample(
                                        newList.get(i).getKirtaneeaa(),
                                        newList.get(i).getMp3Link(),
                                        ""
                                ));
                            }
                            playlistManager = App.getPlaylistManager();
                            playlistManager.reset();
                            Samples.provideMeAudioSamples(audioSamples);

                            Intent intent = new Intent(akjDisplay.this, AudioPlayerActivity.class);
                            // getPosition is read at tap time, so index, title and thumbnail all
                            // come from the row actually tapped.
                            intent.putExtra("EXTRA_INDEX", getPosition());
                            intent.putExtra("TITLE_OF_SHABAD", newList.get(getPosition()).getKirtaneeaa());
                            intent.putExtra("URL", "https://img.youtube.com/vi/" + newList.get(getPosition()).getYoutubeId().trim() + "/mqdefault.jpg");
                            startActivity(intent);
                        }
                        break;

                    // Tries the YouTube app intent with the trimmed id first; any exception, such
                    // as startActivity finding no app to handle it, falls back to opening the
                    // watch page as a web link.
                    case R.id.playYoutube:
                        String youtubeLink = "https://www.youtube.com/watch?v=" + newList.get(getPosition()).getYoutubeId();
                        try {
                            Intent intent = YouTubeIntents.createPlayVideoIntentWithOptions(akjDisplay.this, newList.get(getPosition()).getYoutubeId().trim(),
                                    true,
                                    false);
                            startActivity(intent);
                        } catch (Exception u) {
                            u.printStackTrace();
                            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeLink));
                            startActivity(webIntent);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Picks a colour from the hex table. Math.random()*47 lies in [0, 47), so casting gives each
     * index 0..46 the same chance.
     */
    public static int returnRandomColor() {
        String colors[] = {
                "0074D9", "39CCCC", "2ECC40", "85144b",
                "cc3399", "ff3385", "ff5c33", "86b300",
                "00cccc", "751aff", "b30000", "0028ff",
                "a773c3", "fe5f55", "8a00d4", "d527b7",
                "ffc46b", "bdf2d5", "7ad9f5", "5d13e7",
                "ff5d9e", "87c0cd", "226597", "f3f9fb",
                "113f67", "048998", "3bb4c1", "e9e4e6",
                "fff8cd", "ffa0d2", "ff78ae", "f54291",
                "8f1537", "c7004c", "ffaaaa", "cdffeb",
                "3a9679", "e16262", "11144c", "7fe7cc",
                "fcd307", "1c1259", "ee4266", "49beb7",
                "33313b", "62374e", "dfe38e"
        };

        // Each entry is six hex digits, so the string with "#" prefixed parses as an opaque
        // colour.
        return Color.parseColor("#" + colors[(int) (Math.random() * colors.length)]);
    }

    /**
     * Only the up arrow is handled here: it finishes the screen and plays the slide-out exit
     * transition; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.nothing, R.anim.slide_out);
        }
        return super.onOptionsItemSelected(item);
    }

}
