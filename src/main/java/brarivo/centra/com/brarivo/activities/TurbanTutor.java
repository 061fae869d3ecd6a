/*
 * Lists turban tying videos in a RecyclerView. turbanList is built once in onCreate and is read by
 * the adapter for each row's title and thumbnail, and again by each row's click. The url field of
 * a VideoStory holds a YouTube video id here. It is joined into the thumbnail address and also
 * passed to YouTubeIntents to play the video.
 */
package brarivo.centra.com.brarivo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubeIntents;

import java.util.ArrayList;

import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.constants.Utils;

/**
 * The turban tying videos of Utils.giveListTurbansId(), each with its YouTube thumbnail; a tap
 * opens the video in the YouTube app.
 */
public class TurbanTutor extends AppCompatActivity {

    /**
     * Shared by getItemCount, onBindViewHolder and the row clicks; it is never changed after
     * onCreate.
     */
    ArrayList<VideoStory> turbanList;
    RecyclerAdapter adapter;
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
        setContentView(R.layout.activity_turban_tutor);
        mRecyclerView = findViewById(R.id.recyclerView);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.turban_tutor_title));
        // The list is filled before the adapter is attached, so the first layout pass already has
        // every row.
        turbanList = new Utils().giveListTurbansId();
        adapter = new RecyclerAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish comes before overridePendingTransition so the slide_out animation applies to
            // this screen's exit.
            finish();
            overridePendingTransition(R.anim.nothing, R.anim.slide_out);
        }
        return super.onOptionsItemSelected(item);
    }

    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(TurbanTutor.this).inflate(R.layout.yt_video_sakhi_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.nameEng.setText(turbanList.get(position).getName());
            Glide.with(TurbanTutor.this).load("https://img.youtube.com/vi/" + turbanList.get(position).getUrl() + "/sddefault.jpg").into(holder.logo);
        }

        @Override
        public int getItemCount() {
            return turbanList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView logo;
            TextView nameEng;
            LinearLayout mainLayout;

            public MyViewHolder(View v) {
                super(v);
                logo = (ImageView) v.findViewById(R.id.logo);
                nameEng = (TextView) v.findViewById(R.id.nameEng);
                mainLayout = (LinearLayout) v.findViewById(R.id.layout);
                mainLayout.setOnClickListener(this);
            }

            public void onClick(View v) {
                // Launch the YouTube application for the selected video
                Intent lIntent = YouTubeIntents.createPlayVideoIntentWithOptions(TurbanTutor.this,
                        turbanList.get(getAdapterPosition()).getUrl(), true, false);
                startActivity(lIntent);
            }
        }
    }
}
