/*
 * Shabad collection: the artists of table_audio_artists (copied once from Firebase
 * ArtistsList/artists behind AppConstants.COLLECTION_ARTISTS_INSERTED), searchable by name, a tap
 * opening LoadRagi; below them the albums of ragis/AppUrls, a tap playing the album in the shared
 * player. The extra "artist", or else the pref "artist" written by a push, opens that artist once.
 */
package brarivo.centra.com.brarivo.activities.shabad_collection;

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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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
import brarivo.centra.com.brarivo.live_kirtan.Samples;
import brarivo.centra.com.brarivo.live_kirtan.audio.AudioPlayerActivity;
import brarivo.centra.com.brarivo.ragis.AlbumHelper;
import brarivo.centra.com.brarivo.ragis.AlbumShabad;
import brarivo.centra.com.brarivo.ragis.AppUrls;

/**
 * The artist and album lists each have their own adapter. Both adapters read the list fields at
 * bind time, so replacing a field and calling notifyDataSetChanged is enough to refresh a list.
 */
public class collection extends AppCompatActivity {
    private static final String TAG = "collection";
    /**
     * This list is replaced as a whole, never edited in place: by showArtists with every stored
     * artist, and by the search box with the matching ones.
     */
    ArrayList<DisplayHelperGlide> artistsList;
    /**
     * Positions in this list are the same indexes that appUrls.displayAlbum takes in playAlbum.
     */
    ArrayList<AlbumHelper> albumsList;
    AppUrls appUrls = new AppUrls();
    ArtistAdapter artistAdapter;
    AlbumAdapter albumAdapter;
    private RecyclerView mRecyclerView, albumsRecyclerView;
    EditText searchInput;
    /**
     * The local store behind the artist list and search, opened in onCreate on ApplicationNew.db
     * at version 1.
     */
    AppDatabase localDb;
    SharedPreferences sharedPreferences;
    /**
     * One editor serves both the copied flag and the removal of the pushed artist; commit writes
     * each change at once.
     */
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen is requested before setContentView so the first layout is drawn without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
        setContentView(R.layout.activity_collection);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("Shabad Collection");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        // The overflow icon is tinted black to match the black title on this toolbar.
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        localDb = new AppDatabase(this, "ApplicationNew.db", null, 1);
        artistsList = new ArrayList<>();
        albumsList = appUrls.albumsList();

        artistAdapter = new ArtistAdapter();
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(artistAdapter);
        albumAdapter = new AlbumAdapter();
        albumsRecyclerView = (RecyclerView) findViewById(R.id.albumsRecyclerView);
        albumsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        albumsRecyclerView.setAdapter(albumAdapter);

        searchInput = (EditText) findViewById(R.id.searchInput);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit runs a fresh query with the whole current text, and the result
                // replaces the shown list.
                artistsList = localDb.getArtistsNames(s.toString());
                artistAdapter.notifyDataSetChanged();
            }
        });

        // On the first open the artists come from Firebase. Once the flag is set, every later open
        // reads only the local table and needs no network.
        if (!sharedPreferences.getBoolean(AppConstants.COLLECTION_ARTISTS_INSERTED, false)) {
            copyArtists();
        } else {
            showArtists();
        }
    }

    /**
     * Copies every DisplayHelperGlide under ArtistsList/artists into table_audio_artists once. The
     * flag is set only when artists came, so an empty path is read again on the next open.
     */
    private void copyArtists() {
        // addValueEventListener stays attached and fires again whenever the path changes while
        // this activity is alive, not just once.
        FirebaseDatabase.getInstance().getReference().child("ArtistsList").child("artists")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Because the listener keeps firing, any call after the flag is set
                        // returns here. That avoids inserting every artist a second time, and
                        // those later calls do not refresh the list.
                        if (sharedPreferences.getBoolean(AppConstants.COLLECTION_ARTISTS_INSERTED, false)) {
                            return;
                        }
                        for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                            DisplayHelperGlide artist = postSnapshot.getValue(DisplayHelperGlide.class);
                            // One row is inserted per child, in the order Firebase returns them.
                            localDb.insertArtists(artist.getNid(), artist.getTitle(), artist.getImage_filename());
                            Log.e(TAG, "onDataChange: saved artist " + artist.getTitle());
                        }
                        // The flag is set only if at least one child was read. With an empty path
                        // the copy is tried again on every open.
                        if (dataSnapshot.getChildren().iterator().hasNext()) {
                            editor.putBoolean(AppConstants.COLLECTION_ARTISTS_INSERTED, true).commit();
                        }
                        // Runs even when nothing came, so the list shows whatever the table
                        // already holds.
                        showArtists();
                    }

                    // A failed read is ignored. The list stays empty and the flag stays unset, so
                    // the next open tries again.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
    }

    private void showArtists() {
        // getNids returns every stored artist, unfiltered, for the initial list.
        artistsList = localDb.getNids();
        artistAdapter.notifyDataSetChanged();
        // An artist named in the launching intent wins over one saved by a push.
        String artist = getIntent().getStringExtra("artist");
        if (artist == null) {
            artist = sharedPreferences.getString("artist", null);
        }
        if (artist != null) {
            // The pushed artist opens once; later visits show the list.
            editor.remove("artist").commit();
            // The name is matched with the same search the text box uses. If several rows match,
            // only the first one returned is opened.
            ArrayList<DisplayHelperGlide> found = localDb.getArtistsNames(artist);
            if (!found.isEmpty()) {
                openArtist(found.get(0));
            }
        }
    }

    /**
     * LoadRagi receives the artist's nid, title and image under the AppConstants keys.
     */
    void openArtist(DisplayHelperGlide artist) {
        Intent intent = new Intent(this, LoadRagi.class);
        intent.putExtra(AppConstants.NID, artist.getNid());
        intent.putExtra(AppConstants.NAME_NID, artist.getTitle());
        intent.putExtra(AppConstants.IMAGE_NID, artist.getImage_filename());
        startActivity(intent);
    }

    /**
     * Queues the album's tracks and opens the player at the first. Nothing plays without a
     * connection.
     */
    void playAlbum(int position) {
        // Checked before touching the playlist, so with no connection the current queue is left as
        // it was.
        if (!new AppConstants().checkConnection(this)) {
            new Utils().showToast(this, "Please connect to the internet.");
            return;
        }
        AlbumHelper album = albumsList.get(position);
        List<Samples.Sample> samples = new LinkedList<>();
        // displayAlbum(position) gives the shabads of the album at that same index. Each track's
        // title comes from extractNameFromLink on its url. Its third field is the album's url, the
        // same address the album row loads as its picture.
        for (AlbumShabad shabad : appUrls.displayAlbum(position)) {
            samples.add(new Samples.Sample(appUrls.extractNameFromLink(shabad.getUrl()), shabad.getUrl(), album.getUrl()));
        }
        // The shared manager is reset before the new samples are handed over, the same order the
        // other audio screens use.
        App.getPlaylistManager().reset();
        Samples.provideMeAudioSamples(samples);
        Intent intent = new Intent(this, AudioPlayerActivity.class);
        intent.putExtra("EXTRA_INDEX", 0);
        // The title passed is that of the first track, matching EXTRA_INDEX 0.
        intent.putExtra("TITLE_OF_SHABAD", samples.get(0).getTitle());
        intent.putExtra("URL", album.getUrl());
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish comes before the transition so the exit uses slide_out; the same pairing is
            // used in onBackPressed.
            finish();
            overridePendingTransition(R.anim.nothing, R.anim.slide_out);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out);
    }

    class ArtistAdapter extends RecyclerView.Adapter<ArtistAdapter.MyViewHolder> {
        private LayoutInflater inflater = LayoutInflater.from(collection.this);

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(inflater.inflate(R.layout.yt_video_sakhi_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Reads artistsList at bind time, so a row always shows the list that is current after
            // a search.
            holder.nameEng.setText(artistsList.get(position).getTitle());
            Glide.with(collection.this).load(artistsList.get(position).getImage_filename()).into(holder.logo);
        }

        @Override
        public int getItemCount() {
            return artistsList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView logo;
            TextView nameEng;
            LinearLayout mainLayout;

            public MyViewHolder(View itemView) {
                super(itemView);
                logo = (ImageView) itemView.findViewById(R.id.logo);
                nameEng = (TextView) itemView.findViewById(R.id.nameEng);
                mainLayout = (LinearLayout) itemView.findViewById(R.id.layout);
                mainLayout.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at tap time, so the artist opened is the one now in
                // that row of the current list.
                openArtist(artistsList.get(getAdapterPosition()));
            }
        }
    }

    class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.MyViewHolder> {
        private LayoutInflater inflater = LayoutInflater.from(collection.this);

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(inflater.inflate(R.layout.audio_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.name.setText(albumsList.get(position).getTitle());
            // The album's url serves as its picture here; playAlbum passes the same url to the
            // player.
            Glide.with(collection.this).load(albumsList.get(position).getUrl()).into(holder.iconM);
        }

        @Override
        public int getItemCount() {
            return albumsList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView iconM;
            TextView name;
            LinearLayout mainLayout;

            public MyViewHolder(View itemView) {
                super(itemView);
                iconM = (ImageView) itemView.findViewById(R.id.iconM);
                name = (TextView) itemView.findViewById(R.id.name);
                mainLayout = (LinearLayout) itemView.findViewById(R.id.layout);
                mainLayout.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // The tapped position is the same index playAlbum uses for both albumsList and
                // displayAlbum.
                playAlbum(getAdapterPosition());
            }
        }
    }
}
