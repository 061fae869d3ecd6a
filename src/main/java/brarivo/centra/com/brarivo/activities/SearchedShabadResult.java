package brarivo.centra.com.brarivo.activities;

import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.SearchedShabadResultDisplay;

/**
 * Lists the Gurmukhi text of each shabad in the JSON passed in as "DATA". Tapping a row opens the
 * full record on the display screen.
 */
public class SearchedShabadResult extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    RecyclerAdapter adapter;
    ArrayList<searchShabadHelper> shabadList;
    Intent intent;
    /**
     * Null if the intent carries no "DATA" extra. The JSONObject constructor then throws, and the
     * parse ends in its catch with nothing shown.
     */
    String fullData = "";
    private static final String TAG = "SearchedShabad";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_searched_shabad_result);
        overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
        // find recycler view to display all lines
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // create the linear layout which will be the layout manager of recycler view
        mLinearLayoutManager = new LinearLayoutManager(this);

        // create the adapter
        adapter = new RecyclerAdapter();

        // array list which will store the lines in one by one in its index
        shabadList = new ArrayList<searchShabadHelper>();

        // get the intent
        intent = getIntent();

        // get the json data which was previously send to this class from intent
        fullData = intent.getStringExtra("DATA");

        // send the json data to parse the data
        karParse(fullData);
    }

    /**
     * Parses the data and store it in required format
     */
    private void karParse(String s) {
        // Each field is read with a strict getter. One missing key in any shabad throws, and every
        // shabad is dropped, not only that one, because the list is never set to the view.
        try {
            // get the json object from data string
            JSONObject jsonObject = new JSONObject(s);

            // get the array of shabads from data
            JSONArray jsonArray = jsonObject.getJSONArray("shabads");

            // iterate each object in array and get respective values
            for (int i = 0; i < jsonArray.length(); i++) {
                // get the object at current position
                JSONObject object = jsonArray.getJSONObject(i);

                // get the object after getting a sub object which contains attributes as names
                JSONObject jsonObject_shabad = object.getJSONObject("shabad");

                // get pageno
                String pageNo = jsonObject_shabad.getString("pageno");

                // get the gurmukhi object
                JSONObject gObject = jsonObject_shabad.getJSONObject("gurmukhi");

                // get the tranlations
                JSONObject translation = jsonObject_shabad.getJSONObject("translation");

                // get the english translation object
                JSONObject eng = translation.getJSONObject("english");

                // get the punjabi translation object
                JSONObject pun = translation.getJSONObject("punjabi");

                // get the english translation
                String trEng = eng.getString("default");

                // get the punjabi translation
                String trPun = pun.getJSONObject("default").getString("unicode");

                // get the spanish translation
                String trSan = translation.getString("spanish");

                // get the gurmukhi unicode value
                String gut = gObject.getString("unicode");

                // get the source
                String source = jsonObject_shabad.getJSONObject("source").getString("unicode");

                // get the writer
                String writer = jsonObject_shabad.getJSONObject("writer").getString("unicode");

                // get the raag
                String raag = jsonObject_shabad.getJSONObject("raag").getString("unicode");

                String shabadId = jsonObject_shabad.getString("shabadid");

                // put the object in the helper class
                searchShabadHelper searchShabadHelper = new searchShabadHelper(gut, trEng, trPun, trSan, source, writer, raag, pageNo, shabadId);

                // add the helper object to main array list
                shabadList.add(searchShabadHelper);
            }

            // close the screen when nothing was found
            if (shabadList.size() == 0) {
                Toast.makeText(this, "No results found.", Toast.LENGTH_SHORT).show();
                finish();
            }

            // set the alpha value of recycler view
            mRecyclerView.setAlpha(0.0f);

            // set the adapter to main recycler view
            mRecyclerView.setAdapter(adapter);

            // add fading effect
            mRecyclerView.animate().alphaBy(1.0f);

            // set its layout manager to the linear manager we created at top
            mRecyclerView.setLayoutManager(mLinearLayoutManager);

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "karParse: EXCEPTION " + e.toString());
        }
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
        // super.onBackPressed() is not called, so finish() here is the only exit, and the custom
        // slide transition is used in place of the default one.
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out);
    }

    /**
     * Adapter to display the recylerview items . some methods of recyclerview need to be overriden to implement functionality
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> implements View.OnClickListener {
        private LayoutInflater inflater;

        public RecyclerAdapter() {
            inflater = LayoutInflater.from(SearchedShabadResult.this);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e(TAG, "onCreateViewHolder: ");
            // inflate the layout for each item in recycler view
            View itemLayout = inflater.inflate(R.layout.r_item_searched_shabad, parent, false);

            // return the item view
            return new MyViewHolder(itemLayout);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            Log.e(TAG, "onBindViewHolder: postion: " + position);

            // get the helper object to place the text at particular position
            searchShabadHelper searchShabadHelper = shabadList.get(position);

            // set the gurmukhi text in textview
            holder.text.setText(searchShabadHelper.getUnicodeGurmukhi());
        }

        @Override
        public int getItemCount() {
            return shabadList.size();
        }

        /**
         * Custom View Holder
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView text;
            LinearLayout mainLayout;
            String typeName;

            // default constructor
            public MyViewHolder(View itemView) {
                super(itemView);
                text = (TextView) itemView.findViewById(R.id.text);
                mainLayout = (LinearLayout) itemView.findViewById(R.id.layout);

                // set the click listener
                mainLayout.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // getPosition() is the holder's position at tap time. All reads here use that same
                // index, so they match only while the list does not change between taps.
                Log.e(TAG, "onClick: ok values : getUnicodeGurmukhi" + shabadList.get(this.getPosition()).getUnicodeGurmukhi()
                        + "getTranslationEnglish" + shabadList.get(this.getPosition()).getTranslationEnglish() +
                        "getTransPun" + shabadList.get(this.getPosition()).getTransPun() +
                        "getTransSpan" + shabadList.get(this.getPosition()).getTransSpan() +
                        "getSource" + shabadList.get(this.getPosition()).getSource() + "getWriter" + shabadList.get(this.getPosition()).getWriter() +
                        "getRaag" + shabadList.get(this.getPosition()).getRaag() + "getPageNo" + shabadList.get(this.getPosition()).getPageNo());
                // A new helper is built with the same nine values in the same order as in
                // karParse, then put in the intent. putExtra only accepts it if searchShabadHelper
                // is Serializable or Parcelable.
                searchShabadHelper searchShabadHelper = new searchShabadHelper(shabadList.get(this.getPosition()).getUnicodeGurmukhi(),
                        shabadList.get(this.getPosition()).getTranslationEnglish(),
                        shabadList.get(this.getPosition()).getTransPun(),
                        shabadList.get(this.getPosition()).getTransSpan(),
                        shabadList.get(this.getPosition()).getSource(), shabadList.get(this.getPosition()).getWriter(),
                        shabadList.get(this.getPosition()).getRaag(), shabadList.get(this.getPosition()).getPageNo(), shabadList.get(this.getPosition()).getShabadId());
                Intent in = new Intent(SearchedShabadResult.this, SearchedShabadResultDisplay.class);
                in.putExtra("DATA_OBJECT", searchShabadHelper);
                startActivity(in);
            }
        }

        /**
         * The adapter-level listener is never attached to a view. Clicks are handled by
         * MyViewHolder.
         */
        @Override
        public void onClick(View view) {
        }
    }
}
