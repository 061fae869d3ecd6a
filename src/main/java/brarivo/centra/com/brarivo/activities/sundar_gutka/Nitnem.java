/*
 * Shows a fullscreen list of banis, one row per slot of the three parallel name arrays, and opens
 * a reader screen for the row that is tapped. onCreate sets up the toolbar and the RecyclerView.
 * addSecondList then turns values2, englishValues and hindiValues into textValue rows in baniList,
 * which RecyclerAdapter binds. A row tap passes that row's punjabi string to openBani, which
 * stores it in the static AppConstants.namePathConstant and starts ViewNitnemNew, so the key
 * travels only through that shared field and never as an Intent extra. The toolbar menu and the
 * back key either close the screen with a slide-out animation or launch ZikirmatikFragment.
 */
package brarivo.centra.com.brarivo.activities.sundar_gutka;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.banicoutner.ZikirmatikFragment;
import brarivo.centra.com.brarivo.constants.AppConstants;

public class Nitnem extends AppCompatActivity {

    RecyclerAdapter adapter;
    Spinner spinner;
    ProgressDialog pDialog1;
    String url;
    String[] indices = {"a","A","e","s","h","k","K","g","G","|","c","C","j","J","\\","t","T","f","F","x","q","Q","d","D","n","p","P","b","B","m","X","r"};
    /**
     * Each entry here is the exact key that openBani matches on a tap. Any text changed here must
     * also be changed in the matching case label, or the row does nothing.
     */
    String[] values2 = {"gur mMqR", "jpujI swihb", "jwp swihb", "Sbd hzwry", "sv~Xy (sRwvg su~D smUh)","s~vXy (dInn kI pRiqpwl)","copeI swihb", "AnMd swihb", "Akwl ausqiq","rihrws swihb","Ardws", "soihlw swihb","Awsw dI vwr","suKmnI swihb","AwrqI", "lwvW", "bwrh mwhw mWJ", "bwrh mwhw svYXw","slok mhlw 9","suKmnw swihb","duK BMjnI swihb","bsMq kI vwr","rwg mwlw"};
    /**
     * Read by position in addSecondList alongside values2, so it must list the same banis in the
     * same order and be at least as long as values2 (23 entries each here); a shorter array makes
     * that loop throw ArrayIndexOutOfBoundsException.
     */
    String[] englishValues = {"Gur Mantar", "Japji Sahib", "Jaap Sahib", "Shabad Hazare", "Svaiye Sravg Sudh Smooh","Svaiy Deenan Ki Pritpal","Chaupai Sahib", "Anand Sahib", "Akaal Ustat","Rehraas Sahib","Ardas", "Sohila Sahib","Asa Ki Vaar","Sukhmani Sahib","Aarti", "Laavan", "Baarah Maha Maajh", "Baarah Maha Svaiye","Salok Mehala Nauvan","Sukhmana Sahib","Dukh Bhanjni Sahib","Basant Ki Vaar","Raag Mala"};
    /**
     * Indexed the same way as englishValues, so the same length and order rule applies. It is only
     * displayed, in the hindi TextView with the gurbanihindi font, and is never used as a tap key,
     * so its entries may differ from values2 without affecting which screen opens.
     */
    String[] hindiValues = {"gur mMqR", "jpujI swihb", "jwp swihb", "Sbd hzwry", "sv~Xy (sRwvg su~D smUh)","s~vXy (dInn kI pRiqpwl)","copeI swihb", "AnMd swihb", "Akwl ausqiq","rihrws swihb","Ardws", "soihlw swihb","Awsw dI vwr","suKmnI swihb","AwrqI-Awrqw", "lwvW", "bwrh mwhw mWJ", "bwrh mwhw svYXw","slok mhlw 9","suKmnw swihb","duK BMjnI swihb","bsMq kI vwr","rwg mwlw"};
    private String TAG = "Nitnem";

    /**
     * One list row. index is the row's zero-based position as text ("0" for the first row), and
     * the other three strings come from the same slot of values2, englishValues and hindiValues.
     */
    private class textValue{
        String index;
        String punjabi;
        String english;
        String hindi;

        public textValue(String index, String punjabi, String english, String hindi){
            this.index = index;
            this.punjabi = punjabi;
            this.english = english;
            this.hindi = hindi;
        }
    }

    /**
     * Backing list for RecyclerAdapter, in display order. MyViewHolder.onClick reads its tap key
     * back from here by adapter position, so adding or removing rows without notifying the adapter
     * would open the wrong bani.
     */
    ArrayList<textValue> baniList;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the status bar for this window; it is set before setContentView, so the first
        // layout already uses the full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setTitle(getString(R.string.nitnem_title));
        // Calling this in onCreate sets the enter animation used while this activity opens.
        overridePendingTransition(R.anim.from_middle, R.anim.to_middle);

        setContentView(R.layout.nitnem_layout_act);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // This second call replaces the title taken from R.string.nitnem_title, so the literal
        // string is the title in place when setSupportActionBar runs below.
        setTitle("Sundar Gutka");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        // Tints the overflow (three-dot) icon black to match the title colour; SRC_ATOP recolours
        // the icon's pixels while keeping its shape.
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(Nitnem.this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        // getSupportActionBar() only returns this toolbar after this call, so the three action bar
        // calls below depend on this order.
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLinearLayoutManager = new LinearLayoutManager(this);
        adapter = new RecyclerAdapter();

        baniList = new ArrayList<>();
        // The adapter is attached inside this call before the layout manager is set below; the
        // rows appear on the first layout pass, which happens after onCreate returns.
        addSecondList();

        mRecyclerView.setLayoutManager(mLinearLayoutManager);
    }

    /**
     * Appends one textValue per values2 slot to baniList, attaches the adapter and fades the list
     * in. The returned empty string is ignored by onCreate, and a second call would append every
     * row again as duplicates.
     */
    public String addSecondList()
    {
        for (int i = 0; i < values2.length; i++){
            baniList.add(new textValue(""+i, values2[i], englishValues[i], hindiValues[i]));
        }
        // Starting fully transparent and then animating alphaBy(1) fades the list from alpha 0 to
        // alpha 1 as it appears.
        mRecyclerView.setAlpha(0f);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.animate().alphaBy(1);

        return  "";

    }

    /**
     * Reads baniList from the enclosing activity, so getItemCount always follows that list's
     * current size.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> implements View.OnClickListener{
        private LayoutInflater inflater;

        public RecyclerAdapter(){
            inflater = LayoutInflater.from(Nitnem.this);
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e(TAG, "onCreateViewHolder: ");
            View view = inflater.inflate(R.layout.bani_list_item, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            Log.e(TAG, "onBindViewHolder: postion: "+position );
            // Position comes straight from the RecyclerView and indexes baniList, so both must
            // agree on the row count.
            textValue current = baniList.get(position);
            holder.index.setText(current.index);
            // Both typefaces are loaded from the app's assets on every bind, once for
            // fonts/abc.ttf and once for css/gurbanihindi.ttf; the punjabi and hindi text are
            // drawn bold, while english keeps the layout's default font.
            Typeface type = Typeface.createFromAsset(getAssets(),"fonts/abc.ttf");
            holder.punjabi.setTypeface(type, Typeface.BOLD);
            holder.punjabi.setText(current.punjabi);
            Typeface type1 = Typeface.createFromAsset(getAssets(),"css/gurbanihindi.ttf");
            holder.hindi.setTypeface(type1, Typeface.BOLD);
            holder.english.setText(current.english);
            holder.hindi.setText(current.hindi);

            // Alternates row backgrounds by position parity: position 0 gets #FAFAFA, position 3
            // gets #FAFAFF. Both branches set a colour, so a recycled view never keeps the
            // previous row's shade.
            if(position%2 == 0) {
                holder.mainLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
            } else{
                holder.mainLayout.setBackgroundColor(Color.parseColor("#FAFAFF"));
            }
        }

        @Override
        public int getItemCount() {
            return baniList.size();
        }
        /**
         * Holds the four text views and the row layout, and turns a tap on the layout into an
         * openBani call for the row it currently shows.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            TextView punjabi, english, hindi, index;
            LinearLayout mainLayout;

            public MyViewHolder(View itemView) {
                super(itemView);

                index = (TextView) itemView.findViewById(R.id.index);
                punjabi = (TextView) itemView.findViewById(R.id.punjabi);
                english = (TextView) itemView.findViewById(R.id.english);
                hindi = (TextView) itemView.findViewById(R.id.hindi);

                mainLayout = (LinearLayout) itemView.findViewById(R.id.layout);
                // Only mainLayout gets the listener, so a tap reaches onClick only when it lands
                // inside that layout.
                mainLayout.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // The tap key is the punjabi (values2) text of the tapped row. Prefixing "" turns
                // a null into the text "null", so openBani's string switch never receives null.
                String textName = "" + baniList.get(getPosition()).punjabi;
                openBani(textName);
            }
        }

    }

    /**
     * Maps a key to the reader screen. Each case stores the key in AppConstants.namePathConstant
     * and only then starts ViewNitnemNew, so that shared static field holds the new key before the
     * next screen is launched.
     */
    public void openBani(String key) {
        // String switch cases match by exact, case-sensitive equality, and there is no default
        // branch, so a key with no matching label opens nothing.
        switch (key) {
            case "gur mMqR" :
                AppConstants.namePathConstant = "gur mMqR";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "jpujI swihb" :
                AppConstants.namePathConstant = "jpujI swihb";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "AwrqI" :
                AppConstants.namePathConstant = "AwrqI";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "suKmnI swihb" :
                AppConstants.namePathConstant = "suKmnI swihb";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;

            case "Sbd hzwry":
                AppConstants.namePathConstant = "Sbd hzwry";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "jwp swihb":
                AppConstants.namePathConstant = "jwp swihb";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;

            case "sv~Xy (sRwvg su~D smUh)" :
                AppConstants.namePathConstant = "sv~Xy (sRwvg su~D smUh)";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "s~vXy (dInn kI pRiqpwl)":
                AppConstants.namePathConstant = "s~vXy (dInn kI pRiqpwl)";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "Akwl ausqiq":
                AppConstants.namePathConstant = "Akwl ausqiq";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "copeI swihb":
                AppConstants.namePathConstant = "copeI swihb";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;

            case "AnMd swihb":
                AppConstants.namePathConstant = "AnMd swihb";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "lwvW":
                AppConstants.namePathConstant = "lwvW";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "cMfI dI vwr" :
                AppConstants.namePathConstant = "cMfI dI vwr";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "kuc~jI":
                AppConstants.namePathConstant = "kuc~jI";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "suc~jI":
                AppConstants.namePathConstant = "suc~jI";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "guxvMqI" :
                AppConstants.namePathConstant = "guxvMqI";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "Punhy mhlw 5":
                AppConstants.namePathConstant = "Punhy mhlw 5";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "cauboly mhlw 5":
                AppConstants.namePathConstant = "cauboly mhlw 5";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "SsqR nwm mwlw":
                AppConstants.namePathConstant = "SsqR nwm mwlw";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "Awsw dI vwr":
                AppConstants.namePathConstant = "Awsw dI vwr";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "rihrws swihb":
                AppConstants.namePathConstant = "rihrws swihb";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "soihlw swihb":
                AppConstants.namePathConstant = "soihlw swihb";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "bwrh mwhw mWJ":
                AppConstants.namePathConstant = "bwrh mwhw mWJ";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "bwrh mwhw svYXw":
                AppConstants.namePathConstant = "bwrh mwhw svYXw";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "slok mhlw 9":
                AppConstants.namePathConstant = "slok mhlw 9";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "suKmnw swihb":
                AppConstants.namePathConstant = "suKmnw swihb";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "bwvn AKrI":
                AppConstants.namePathConstant = "bwvn AKrI";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "isD gosit":
                AppConstants.namePathConstant = "isD gosit";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "dKxI EAMkwru":
                AppConstants.namePathConstant = "dKxI EAMkwru";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "duK BMjnI swihb":
                AppConstants.namePathConstant = "duK BMjnI swihb";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "slok dumwly dw (bwnI)":
                AppConstants.namePathConstant = "slok dumwly dw (bwnI)";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "Ardws":
                AppConstants.namePathConstant = "Ardws";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "bsMq kI vwr":
                AppConstants.namePathConstant = "bsMq kI vwr";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
            case "rwg mwlw" :
                AppConstants.namePathConstant = "rwg mwlw";
                startActivity(new Intent(Nitnem.this, ViewNitnemNew.class));
                break;
        }
    }



    // Opens the Play Store page of the app behind a known key
    public void openPackage(String packageName) {
        // Filled only for the two recognised names, for example "contacts" becomes
        // "backup_contacts.contacts_backup"; any other name takes the default branch and leaves
        // appId unchanged.
        String appId = "";
        switch (packageName) {
            case  "manji_sahib" :
                appId  = "manji_sahib.livekirtan.com";
                break;
            case   "contacts":
                appId  = "backup_contacts.contacts_backup";
                break;
            default:
                break;
        }
        try {
            getPackageManager().getPackageInfo("com.android.vending", 0);
            url = "market://details?id=" + appId;
        } catch(Exception e) {
            // Market (Google play) app seems not installed, let's try to open a webbrowser
            url = "https://play.google.com/store/apps/details?id=" + appId;
        }

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK opens the store page in its own task rather than on top of this activity's
        // stack. CLEAR_WHEN_TASK_RESET marks the launched page to be cleared if its task is reset.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        // The exit animation is set immediately after finish so that it applies to this activity's
        // closing transition.
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.esimran, menu);
        // Returning true makes the menu inflated from R.menu.esimran visible in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The toolbar's up arrow, enabled in onCreate, closes the screen with the same
            // animation as the back key.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.nothing, R.anim.slide_out);
                break;
            // Starts ZikirmatikFragment through an explicit Intent, as an activity, with no
            // extras.
            case R.id.esimran:
                startActivity(new Intent(Nitnem.this, ZikirmatikFragment.class));
                break;
        }
        // Returned for every item, including the two handled above, so the superclass result
        // becomes the method's result.
        return super.onOptionsItemSelected(item);
    }
}
