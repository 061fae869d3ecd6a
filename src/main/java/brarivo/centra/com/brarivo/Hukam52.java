/*
 * Builds a scrolling list of fifty-two numbered entries. Each entry is read from a string resource
 * and split into a Punjabi part, drawn in a font from the app's assets, and an English part.
 * onCreate binds the RecyclerView through ButterKnife, styles the toolbar, fills arrayList in
 * order from h1 to h52, and only then calls init to attach the adapter. The inner RecyclerAdapter
 * reads arrayList straight from the enclosing activity, so the list and the adapter share one data
 * source. Each bound row gets a random colour from returnRandomColor, used for both its background
 * and its number.
 */
package brarivo.centra.com.brarivo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;

import brarivo.centra.com.brarivo.activities.NavigationActivity;

public class Hukam52 extends AppCompatActivity {
    RecyclerAdapter adapter;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    ProgressDialog dialog;
    private static final String TAG = "Hukam52";
    /**
     * Row data in display order: index i holds entry number i+1, and getItemCount reports its
     * size, which is 52 once onCreate finishes.
     */
    ArrayList<HukamObject> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind and findViewById run, because both
        // look views up in it.
        setContentView(R.layout.activity_hukam52);
        arrayList = new ArrayList<>();
        // Fills recyclerView through the generated binder; init depends on this field being
        // non-null.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        // Tints the overflow icon black to match the title; SRC_ATOP keeps the icon's shape and
        // replaces only its colour.
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this, R.color.black),
                PorterDuff.Mode.SRC_ATOP);
        setTitle("52 Hukams By Guru Gobind Singh Ji");
        // Makes this toolbar the action bar, so the getSupportActionBar calls that follow act on
        // it; the up arrow they enable is handled in onOptionsItemSelected.
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Each entry pairs a literal number with both halves of one resource, and the order of
        // these adds is the display order, so position 0 shows "1" with the text of h1. Each
        // resource string is fetched twice, once per helper.
        arrayList.add(new HukamObject("1", returnP(getString(R.string.h1)), returnE(getString(R.string.h1))));
        arrayList.add(new HukamObject("2", returnP(getString(R.string.h2)), returnE(getString(R.string.h2))));
        arrayList.add(new HukamObject("3", returnP(getString(R.string.h3)), returnE(getString(R.string.h3))));
        arrayList.add(new HukamObject("4", returnP(getString(R.string.h4)), returnE(getString(R.string.h4))));
        arrayList.add(new HukamObject("5", returnP(getString(R.string.h5)), returnE(getString(R.string.h5))));
        arrayList.add(new HukamObject("6", returnP(getString(R.string.h6)), returnE(getString(R.string.h6))));
        arrayList.add(new HukamObject("7", returnP(getString(R.string.h7)), returnE(getString(R.string.h7))));
        arrayList.add(new HukamObject("8", returnP(getString(R.string.h8)), returnE(getString(R.string.h8))));
        arrayList.add(new HukamObject("9", returnP(getString(R.string.h9)), returnE(getString(R.string.h9))));
        arrayList.add(new HukamObject("10", returnP(getString(R.string.h10)), returnE(getString(R.string.h10))));
        arrayList.add(new HukamObject("11", returnP(getString(R.string.h11)), returnE(getString(R.string.h11))));
        arrayList.add(new HukamObject("12", returnP(getString(R.string.h12)), returnE(getString(R.string.h12))));
        arrayList.add(new HukamObject("13", returnP(getString(R.string.h13)), returnE(getString(R.string.h13))));
        arrayList.add(new HukamObject("14", returnP(getString(R.string.h14)), returnE(getString(R.string.h14))));
        arrayList.add(new HukamObject("15", returnP(getString(R.string.h15)), returnE(getString(R.string.h15))));
        arrayList.add(new HukamObject("16", returnP(getString(R.string.h16)), returnE(getString(R.string.h16))));
        arrayList.add(new HukamObject("17", returnP(getString(R.string.h17)), returnE(getString(R.string.h17))));
        arrayList.add(new HukamObject("18", returnP(getString(R.string.h18)), returnE(getString(R.string.h18))));
        arrayList.add(new HukamObject("19", returnP(getString(R.string.h19)), returnE(getString(R.string.h19))));
        arrayList.add(new HukamObject("20", returnP(getString(R.string.h20)), returnE(getString(R.string.h20))));
        arrayList.add(new HukamObject("21", returnP(getString(R.string.h21)), returnE(getString(R.string.h21))));
        arrayList.add(new HukamObject("22", returnP(getString(R.string.h22)), returnE(getString(R.string.h22))));
        arrayList.add(new HukamObject("23", returnP(getString(R.string.h23)), returnE(getString(R.string.h23))));
        arrayList.add(new HukamObject("24", returnP(getString(R.string.h24)), returnE(getString(R.string.h24))));
        arrayList.add(new HukamObject("25", returnP(getString(R.string.h25)), returnE(getString(R.string.h25))));
        arrayList.add(new HukamObject("26", returnP(getString(R.string.h26)), returnE(getString(R.string.h26))));
        arrayList.add(new HukamObject("27", returnP(getString(R.string.h27)), returnE(getString(R.string.h27))));
        arrayList.add(new HukamObject("28", returnP(getString(R.string.h28)), returnE(getString(R.string.h28))));
        arrayList.add(new HukamObject("29", returnP(getString(R.string.h29)), returnE(getString(R.string.h29))));
        arrayList.add(new HukamObject("30", returnP(getString(R.string.h30)), returnE(getString(R.string.h30))));
        arrayList.add(new HukamObject("31", returnP(getString(R.string.h31)), returnE(getString(R.string.h31))));
        arrayList.add(new HukamObject("32", returnP(getString(R.string.h32)), returnE(getString(R.string.h32))));
        arrayList.add(new HukamObject("33", returnP(getString(R.string.h33)), returnE(getString(R.string.h33))));
        arrayList.add(new HukamObject("34", returnP(getString(R.string.h34)), returnE(getString(R.string.h34))));
        arrayList.add(new HukamObject("35", returnP(getString(R.string.h35)), returnE(getString(R.string.h35))));
        arrayList.add(new HukamObject("36", returnP(getString(R.string.h36)), returnE(getString(R.string.h36))));
        arrayList.add(new HukamObject("37", returnP(getString(R.string.h37)), returnE(getString(R.string.h37))));
        arrayList.add(new HukamObject("38", returnP(getString(R.string.h38)), returnE(getString(R.string.h38))));
        arrayList.add(new HukamObject("39", returnP(getString(R.string.h39)), returnE(getString(R.string.h39))));
        arrayList.add(new HukamObject("40", returnP(getString(R.string.h40)), returnE(getString(R.string.h40))));
        arrayList.add(new HukamObject("41", returnP(getString(R.string.h41)), returnE(getString(R.string.h41))));
        arrayList.add(new HukamObject("42", returnP(getString(R.string.h42)), returnE(getString(R.string.h42))));
        arrayList.add(new HukamObject("43", returnP(getString(R.string.h43)), returnE(getString(R.string.h43))));
        arrayList.add(new HukamObject("44", returnP(getString(R.string.h44)), returnE(getString(R.string.h44))));
        arrayList.add(new HukamObject("45", returnP(getString(R.string.h45)), returnE(getString(R.string.h45))));
        arrayList.add(new HukamObject("46", returnP(getString(R.string.h46)), returnE(getString(R.string.h46))));
        arrayList.add(new HukamObject("47", returnP(getString(R.string.h47)), returnE(getString(R.string.h47))));
        arrayList.add(new HukamObject("48", returnP(getString(R.string.h48)), returnE(getString(R.string.h48))));
        arrayList.add(new HukamObject("49", returnP(getString(R.string.h49)), returnE(getString(R.string.h49))));
        arrayList.add(new HukamObject("50", returnP(getString(R.string.h50)), returnE(getString(R.string.h50))));
        arrayList.add(new HukamObject("51", returnP(getString(R.string.h51)), returnE(getString(R.string.h51))));
        arrayList.add(new HukamObject("52", returnP(getString(R.string.h52)), returnE(getString(R.string.h52))));
        // init runs last, after all 52 entries are in the list, so the first layout already sees
        // the full count.
        init();
    }

    // Each hukam string holds the Punjabi and English text separated by "--".
    private String returnE(String hukam) {
        // Splits on every "--"; for "abc--def" temp is {"abc", "def"} and this returns "def". A
        // string without "--" yields a one-element array, so temp[1] throws
        // ArrayIndexOutOfBoundsException, and any third piece is ignored.
        String[] temp = hukam.split("--");
        return temp[1];
    }

    private String returnP(String hukam) {
        // Returns the text before the first "--"; with no separator it returns the whole string,
        // and a string that starts with "--" gives an empty first piece.
        String[] temp = hukam.split("--");
        return temp[0];
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the home/up arrow included, starts NavigationActivity.

        Intent intent = new Intent(getApplicationContext(), NavigationActivity.class);
        // Uses request code 0; nothing here finishes this activity, so it stays underneath
        // NavigationActivity.
        startActivityForResult(intent, 0);

        // Returns the superclass result, so whether the click counts as handled is left to the
        // default handling.
        return super.onOptionsItemSelected(item);
    }

    private void init() {

        // The adapter reads arrayList only when the RecyclerView asks for rows, so later changes
        // to the list show once the adapter is notified.
        adapter = new RecyclerAdapter();
        recyclerView.setAdapter(adapter);
        // A LinearLayoutManager stacks the rows in a single vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * Non-static inner class, so it reaches the enclosing activity's arrayList, getAssets and TAG
     * directly.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> implements View.OnClickListener {
        private LayoutInflater inflater;

        public RecyclerAdapter() {
            inflater = LayoutInflater.from(getApplicationContext());
        }

        @Override
        public RecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e(TAG, "onCreateViewHolder: ");
            // Passing parent with attachToRoot false gives the row layout params from the parent
            // without attaching it; RecyclerView attaches the row itself.
            View view = inflater.inflate(R.layout.hukam_item, parent, false);
            RecyclerAdapter.MyViewHolder holder = new RecyclerAdapter.MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerAdapter.MyViewHolder holder, int position) {
            Log.e(TAG, "onBindViewHolder: postion: " + position);
            // position indexes arrayList directly, in the range 0 to getItemCount() - 1.
            HukamObject object = arrayList.get(position);
            // The typeface is loaded from the assets on every bind; the font file must exist at
            // this path, or createFromAsset throws.
            Typeface myTypeface = Typeface.createFromAsset(getAssets(), "www/css/Gurblipi.ttf");
            holder.eng.setText(object.getEng());
            holder.pun.setText(object.getPun());
            holder.index.setText(object.getIndex());
            holder.pun.setTypeface(myTypeface);
            // A fresh colour is picked on every bind, so a row that scrolls out and back in may
            // come back in a different colour; the background and the number always match each
            // other.
            int color = returnRandomColor();
            holder.mainLayout.setBackgroundColor(color);
            holder.index.setTextColor(color);
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        @Override
        public void onClick(View v) {

        }

        /**
         * Looks up the row's views once, when the holder is created, so binding does not search
         * the layout again.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView pun;
            LinearLayout mainLayout;
            TextView eng, index;
            ImageView logo;

            public MyViewHolder(View itemView) {
                super(itemView);
                pun = (TextView) itemView.findViewById(R.id.pun);
                eng = (TextView) itemView.findViewById(R.id.eng);
                index = (TextView) itemView.findViewById(R.id.index);
                mainLayout = (LinearLayout) itemView.findViewById(R.id.mainLayout);
                // Clicks anywhere on the row's main layout go to this holder's onClick.
                mainLayout.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {

            }
        }

    }

    /**
     * Returns a random colour from a fixed palette of eleven hex strings.
     */
    public static int returnRandomColor() {
        String[] colors = new String[]{"0074D9", "39CCCC", "2ECC40", "85144b", "cc3399",
                "ff3385", "ff5c33", "86b300", "00cccc", "751aff", "b30000"};

        // Math.random() lies in [0, 1), so the index runs from 0 to 10; for example 0.5 × 11 = 5.5
        // truncates to 5, the sixth entry. The "#" prefix is needed for Color.parseColor.
        return Color.parseColor("#" + colors[(int) (Math.random() * colors.length)]);
    }

}
