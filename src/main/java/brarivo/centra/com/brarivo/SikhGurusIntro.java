/*
 * Shows a scrolling list of eleven fixed entries, each row with an English title, a second title
 * and an image read from the app's assets. addSecondList fills guruList in onCreate and attaches
 * RecyclerAdapter. The adapter binds each row from guruList and loads its picture through
 * getImageFromAssets, which writes the shared imageUrl field. Tapping a row opens
 * SikhGuruIntroWebview with the path of that entry's HTML asset. Back and the toolbar's up arrow
 * both close the screen with the same slide-out animation.
 */
package brarivo.centra.com.brarivo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import brarivo.centra.com.brarivo.helpers.SikhGuruIntroHelper;

public class SikhGurusIntro extends AppCompatActivity {
    /**
     * Log tag used for the adapter's tracing and for image-load failures.
     */
    private String TAG = "Nitnem";
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * imageUrl is overwritten by getImageFromAssets on every row bind and read right after;
     * uniformResourceLocator holds the store link built in openPackage.
     */
    String imageUrl, uniformResourceLocator;
    RecyclerAdapter adapter;
    /**
     * A row's adapter position indexes straight into this list, both when binding and when a row
     * is clicked, so its order is the order shown.
     */
    ArrayList<SikhGuruIntroHelper> guruList;
    ProgressDialog pDialog1;
    Spinner spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTitle(getString(R.string.sikh_gurus));
        // Plays the entering animation for this activity.
        overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
        setContentView(R.layout.sikh_guru_intro_layout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("Sikh Guru Intro");
        // Tints the title and the overflow menu icon black so they show against the toolbar.
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        // The up arrow enabled here reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLinearLayoutManager = new LinearLayoutManager(SikhGurusIntro.this);
        adapter = new RecyclerAdapter();
        guruList = new ArrayList<>();
                // Must run after the list and adapter are created above, since it adds to
                // guruList and sets the adapter on mRecyclerView.
                addSecondList();
        // The adapter was attached inside addSecondList; rows are laid out only once this layout
        // manager is also set.
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
    }

    /**
     * Adds eleven entries, each holding an English title, a second title, an HTML file name under
     * assets/gurus and an image index that equals its list position (0 to 10), then attaches the
     * adapter. Its return value is not used by onCreate.
     */
    public String addSecondList() {
        guruList.add(new SikhGuruIntroHelper("Sri Guru Nanak Dev Ji", "\u0a38\u0a3c\u0a4d\u0a30\u0a40 \u0a17\u0a41\u0a30\u0a42 \u0a28\u0a3e\u0a28\u0a15 \u0a26\u0a47\u0a35 \u0a1c\u0a40","guru_nanak_dev_ji.html",0));
        guruList.add(new SikhGuruIntroHelper("Sri Guru Angad Dev Ji", "\u0a38\u0a4d\u0a30\u0a40 \u0a17\u0a41\u0a30\u0a42 \u0a05\u0a70\u0a17\u0a26 \u0a26\u0a47\u0a35 \u0a1c\u0a40","guru_angad_dev_ji.html",1));
        guruList.add(new SikhGuruIntroHelper("Sri Guru Amar Das Ji", "\u0a38\u0a4d\u0a30\u0a40 \u0a17\u0a41\u0a30\u0a42 \u0a05\u0a2e\u0a30\u0a26\u0a3e\u0a38 \u0a1c\u0a40 ","guru_amar_das_ji.html",2));
        guruList.add(new SikhGuruIntroHelper("Sri Guru Ram Das Ji", "\u0a38\u0a4d\u0a30\u0a40 \u0a17\u0a41\u0a30\u0a42 \u0a30\u0a3e\u0a2e\u0a26\u0a3e\u0a38 \u0a1c\u0a40","guru_ram_das_ji.html",3));
        guruList.add(new SikhGuruIntroHelper("Sri Guru Arjun Dev Ji", "\u0a38\u0a4d\u0a30\u0a40 \u0a17\u0a41\u0a30\u0a42 \u0a05\u0a30\u0a1c\u0a41\u0a28 \u0a26\u0a47\u0a35 \u0a1c\u0a40","guru_arjun_dev_ji.html",4));
        guruList.add(new SikhGuruIntroHelper("Sri Guru Hargobind Sahib Ji", "\u0a38\u0a4d\u0a30\u0a40 \u0a17\u0a41\u0a30\u0a42 \u0a39\u0a30\u0a17\u0a4b\u0a2c\u0a3f\u0a70\u0a26 \u0a38\u0a3e\u0a39\u0a3f\u0a2c \u0a1c\u0a40","guru_hargobind_sahib_ji.html",5));
        guruList.add(new SikhGuruIntroHelper("Sri Guru Har Rai Sahib ji", "\u0a38\u0a3c\u0a4d\u0a30\u0a40 \u0a17\u0a41\u0a30\u0a42 \u0a39\u0a30\u0a3f \u0a30\u0a3e\u0a07 \u0a38\u0a3e\u0a39\u0a3f\u0a2c \u0a1c\u0a40","guru_har_rai_ji.html",6));
        guruList.add(new SikhGuruIntroHelper("Sri Guru Harkrishan Sahib Ji ", "\u0a38\u0a3c\u0a4d\u0a30\u0a40 \u0a17\u0a41\u0a30\u0a42 \u0a39\u0a30\u0a3f\u0a15\u0a4d\u0a30\u0a3f\u0a38\u0a3c\u0a28 \u0a38\u0a3e\u0a39\u0a3f\u0a2c \u0a1c\u0a40","guru_harkrishan_sahib_ji.html",7));
        guruList.add(new SikhGuruIntroHelper("Sri Guru Teg Bahadar Sahib ji", "\u0a38\u0a4d\u0a30\u0a40 \u0a17\u0a41\u0a30\u0a42 \u0a24\u0a47\u0a17 \u0a2c\u0a39\u0a3e\u0a26\u0a30 \u0a38\u0a3e\u0a39\u0a3f\u0a2c \u0a1c\u0a40","guru_teg_bahadar_sahib_ji.html",8));
        guruList.add(new SikhGuruIntroHelper("Sri Guru Gobind Singh Ji", "\u0a38\u0a4d\u0a30\u0a40 \u0a17\u0a41\u0a30\u0a42 \u0a17\u0a4b\u0a2c\u0a3f\u0a70\u0a26 \u0a38\u0a3f\u0a70\u0a18 \u0a1c\u0a40","guru_gobind_singh_ji.html",9));
        guruList.add(new SikhGuruIntroHelper("Sri Guru Granth Sahib Ji", "\u0a38\u0a4d\u0a30\u0a40 \u0a17\u0a41\u0a30\u0a42 \u0a17\u0a4d\u0a30\u0a70\u0a25 \u0a38\u0a3e\u0a39\u0a3f\u0a2c \u0a1c\u0a40","guru_granth_sahib_ji.html",10));

        // The list starts fully transparent, and alphaBy(1) raises alpha from 0 to 1, so the rows
        // fade in.
        mRecyclerView.setAlpha(0f);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.animate().alphaBy(1);

        return "";
    }

    /**
     * Maps an image index to a jpg name under assets/gurus; for example, 4 gives
     * "gurus/guru_arjan_dev_ji.jpg". The image names do not follow the HTML names (arjan versus
     * arjun), so a new entry needs its own case here. The int result is always 0 and callers
     * ignore it.
     */
    private int getImageFromAssets(ImageView img, int position) {
        switch (position) {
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
                imageUrl = "guru_har_gobind_sahib_ji.jpg";
                break;
            case 6:
                imageUrl = "guru_har_rai_ji.jpg";
                break;
            case 7:
                imageUrl = "guru_har_krishan_ji.jpg";
                break;
            case 8:
                imageUrl = "guru_tegh_bahadur_ji.jpg";
                break;
            case 9:
                imageUrl = "guru_gobind_singh_ji.jpg";
                break;
            case 10:
                imageUrl = "guru_granth_sahib_ji.jpg";
                break;


        }
        // If the asset cannot be opened, the row shows the cross__ drawable and the error is
        // logged, so binding still completes.
        try {
            InputStream ims = getAssets().open("gurus/" + imageUrl);
            // load image as Drawable
            Drawable d = Drawable.createFromStream(ims, null);
            // set image to ImageView
            img.setImageDrawable(d);
            // The stream is closed only after the drawable has been decoded from it.
            ims.close();
        } catch (IOException ex) {
            img.setImageResource(R.drawable.cross__);
            Log.e(TAG, "EXCEPTION " + ex.toString());
        }
        return 0;
    }

    /**
     * Inflates newspaper_list_item rows and fills each from guruList at the same position.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> implements View.OnClickListener {
        private LayoutInflater inflater;

        public RecyclerAdapter() {
            inflater = LayoutInflater.from(SikhGurusIntro.this);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e(TAG, "onCreateViewHolder: ");
            View view = inflater.inflate(R.layout.newspaper_list_item, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            Log.e(TAG, "onBindViewHolder: postion: " + position);
            // The position comes from the RecyclerView and is always below getItemCount, so this
            // get stays in range.
            SikhGuruIntroHelper gurmat = guruList.get(position);
            holder.nameEng.setText(gurmat.getTitle());
            holder.namePun.setText(gurmat.getTitleP());
            // The image is chosen by the entry's stored index rather than the row position; the
            // two match because addSecondList numbers the entries 0 to 10.
            int imageIndex = gurmat.getGuruJiImage();
            getImageFromAssets(holder.logo, imageIndex);
        }

        @Override
        public int getItemCount() {
            // The row count follows guruList, so an entry added in addSecondList appears
            // automatically.
            return guruList.size();
        }

        @Override
        public void onClick(View v) {

        }

        /**
         * Caches the row's views once per holder. Clicks are caught on the R.id.layout container,
         * not on the whole item view.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView logo;
            TextView nameEng, namePun;
            LinearLayout mainLayout;

            public MyViewHolder(View itemView) {
                super(itemView);
                logo = (ImageView) itemView.findViewById(R.id.logo);
                nameEng = (TextView) itemView.findViewById(R.id.nameEng);
                namePun = (TextView) itemView.findViewById(R.id.namePun);
                mainLayout = (LinearLayout) itemView.findViewById(R.id.layout);
                mainLayout.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SikhGuruIntroWebview.class);
                intent.putExtra("file", "file:///android_asset/gurus/" + guruList.get(getPosition()).getFileName());
                startActivity(intent);
            }
        }
    }

    public void openPackage(String comp) {
        String pkg = "";
        switch (comp) {
            case "contacts":
                pkg = "backup_contacts.contacts_backup";
                break;
            case "manji_sahib":
                pkg = "manji_sahib.livekirtan.com";
                break;
        }
        try {
            // getPackageInfo throws when the com.android.vending package is absent, and the catch
            // then switches to the https page.
            getPackageManager().getPackageInfo("com.android.vending", 0);
            uniformResourceLocator = "market://details?id=" + pkg;
        } catch (Exception e) {
            uniformResourceLocator = "https://play.google.com/store/apps/details?id=" + pkg;
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uniformResourceLocator));
        // FLAG_ACTIVITY_NEW_TASK starts the store in its own task, and
        // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET lets it be cleared when that task is reset.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition must follow finish so the slide-out plays instead of the
        // default exit.
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Makes the up arrow behave like back, with the same exit animation.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.nothing, R.anim.slide_out);
        }
        return super.onOptionsItemSelected(item);
    }
}
