/*
 * Lists the audio sakhis of one type, named by the typeName extra, and plays them through
 * AudioPlayerActivity. onCreate reads the list once from AppDatabase into sakhiList, and
 * RecyclerAdapter shows each entry by name. Every row's logo is the same asset, chosen by the
 * index extra. A tap turns the whole list into Samples.Sample entries, resets the shared
 * PlaylistManager, hands the samples to Samples and opens the player at the tapped position. Back
 * and home both finish with the slide_out transition.
 */
package brarivo.centra.com.brarivo.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import brarivo.centra.com.brarivo.App;
import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.db.AppDatabase;
import brarivo.centra.com.brarivo.helpers.AudioStroryHelper;
import brarivo.centra.com.brarivo.live_kirtan.Samples;
import brarivo.centra.com.brarivo.live_kirtan.audio.AudioPlayerActivity;
import brarivo.centra.com.brarivo.live_kirtan.manager.PlaylistManager;

public class ListSakhisOfType extends AppCompatActivity {

    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView mRecyclerView;
    RecyclerAdapter adapter;
    ArrayList<AudioStroryHelper> sakhiList;
    String imageUrl, typeName;
    ProgressDialog pDialog1;
    Spinner spinner;
    int index;
    Intent intent;
    String uniformResourceLocator;
    private PlaylistManager playlistManager;

    private String TAG = "ListSakhisOfType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView, along with the enter transition.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
        setContentView(R.layout.audio_sakhis_layout);

        intent = getIntent();
        typeName = intent.getStringExtra("typeName");
        // Selects the row image in getImageFromAssets. It is 0 when the extra is absent.
        index = intent.getIntExtra("index", 0);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLinearLayoutManager = new LinearLayoutManager(this);
        adapter = new RecyclerAdapter();

        sakhiList = new ArrayList<AudioStroryHelper>();

        // The database is opened, read once into sakhiList, and closed before the adapter is
        // attached. The list does not update later.
        AppDatabase db = new AppDatabase(this, "ApplicationNew.db", null, 1);
        db.getWritableDatabase();
        // The returned list replaces the empty one made above. The adapter reads this field, so it
        // is set before the adapter is attached.
        this.sakhiList = db.listAudioSakhis(typeName);
        db.close();

        this.setTitle(typeName);
        // The list starts fully transparent, and alphaBy(1.0f) fades it in to full opacity.
        mRecyclerView.setAlpha(0.0f);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.animate().alphaBy(1.0f);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

    }

    /**
     * Maps index 0 to 10 to a file name under the gurus/ asset folder and sets that image on
     * imgView. For any other index, imageUrl keeps whatever value it had before. The return value
     * is always 0, and the caller ignores it.
     */
    private int getImageFromAssets(ImageView imgView, int index) {


        switch (index) {
            case 0:
                imageUrl = "guru_nanak_dev_ji.jpg";
                break;
            case 1:
                imageUrl = "guru_angad_dev_ji.jpg";
                break;
            case 2:
                imageUrl = "guru_amar_das_ji.jpg";
                break;
            case 3:
                imageUrl = "guru_ram_das_ji.jpg";
                break;
            case 4:
                imageUrl = "guru_arjan_dev_ji.jpg";
                break;
            case 5:
                imageUrl = "guru_har_rai_ji.jpg";
                break;
            case 6:
                imageUrl = "guru_har_krishan_ji.jpg";
                break;
            case 7:
                imageUrl = "guru_tegh_bahadur_ji.jpg";
                break;
            case 8:
                imageUrl = "guru_gobind_singh_ji.jpg";
                break;
            case 9:
                imageUrl = "great_sikhs.jpg";
                break;
            case 10:
                imageUrl = "swaal_jwaab.jpg";
                break;

        }
        try {

            // Example: index 2 opens gurus/guru_amar_das_ji.jpg.
            InputStream ims = getAssets().open("gurus/" + imageUrl);
            Drawable d = Drawable.createFromStream(ims, null);

            imgView.setImageDrawable(d);
            ims.close();
        } catch (IOException ex) {
            imgView.setImageResource(R.drawable.cross__);
            Log.e(TAG, "EXCEPTION " + ex.toString());
        }

        return 0;
    }


    /**
     * Adapter over the outer sakhiList, inflating audio_sakhi_list_item for each row. Row taps are
     * handled by MyViewHolder's listener on mainLayout, not by this class's onClick.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> implements View.OnClickListener {

        private LayoutInflater inflater;


        public RecyclerAdapter() {
            inflater = LayoutInflater.from(ListSakhisOfType.this);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            Log.e(TAG, "onCreateViewHolder: ");
            View view = inflater.inflate(R.layout.audio_sakhi_list_item, parent, false);

            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            Log.e(TAG, "onBindViewHolder: postion: " + position);
            // Only the name is bound per position. The logo is set once, when the holder is
            // created, because it is the same for every row.
            AudioStroryHelper sakhi = sakhiList.get(position);
            holder.nameEng.setText(sakhi.getName());
        }

        @Override
        public int getItemCount() {
            // The row count follows sakhiList, so an empty result from the database gives an empty
            // list.
            return sakhiList.size();
        }

        @Override
        public void onClick(View v) {

        }


        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextView nameEng;
            ImageView logo;
            String typeName;

            LinearLayout mainLayout;

            public MyViewHolder(View itemView) {
                super(itemView);
                logo = (ImageView) itemView.findViewById(R.id.logo);
                nameEng = (TextView) itemView.findViewById(R.id.nameEng);
                mainLayout = (LinearLayout) itemView.findViewById(R.id.layout);
                mainLayout.setOnClickListener(this);
                // Every holder gets the same image, chosen by the activity's index extra.
                getImageFromAssets(logo, index);
            }

            @Override
            public void onClick(View view) {
                // The full list is rebuilt on every tap, in sakhiList order, so sample positions
                // line up with row positions.
                List<Samples.Sample> audioSamples = new LinkedList<>();
                for (int i = 0; i < sakhiList.size(); i++) {
                    audioSamples.add(new Samples.Sample(sakhiList.get(i).getName(), sakhiList.get(i).getUrl(), ""));
                }

                playlistManager = App.getPlaylistManager();
                // The shared manager is reset before the new samples go to Samples and the player
                // activity is started.
                playlistManager.reset();
                Samples.provideMeAudioSamples(audioSamples);

                Intent intent = new Intent(ListSakhisOfType.this, AudioPlayerActivity.class);
                // getPosition() is the adapter position at click time. It matches a sakhiList
                // index because the list is never changed after onCreate.
                intent.putExtra("EXTRA_INDEX", this.getPosition());
                startActivity(intent);

            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.nothing, R.anim.slide_out);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a store link for the package mapped from tag and opens it. Only two tags map to a
     * package.
     */
    public void openPackage(String tag) {

        String packageName = "";

        switch (tag) {
            case "contacts":
                packageName = "backup_contacts.contacts_backup";
                break;
            case "manji_sahib":
                packageName = "manji_sahib.livekirtan.com";
                break;
        }

        try {
            // If the store app is installed, the market: scheme is used. If not, getPackageInfo
            // throws and the https store page is used instead.
            getPackageManager().getPackageInfo("com.android.vending", 0);
            uniformResourceLocator = "market://details?id=";
        } catch (Exception e) {
            uniformResourceLocator = "https://play.google.com/store/apps/details?id=";
        }

        uniformResourceLocator += packageName;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uniformResourceLocator));
        // NEW_TASK opens the store in a task of its own, apart from this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called: finish ends the activity directly, and the exit
        // animation is set after it.
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out);
    }
}
