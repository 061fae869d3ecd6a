package brarivo.centra.com.brarivo.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.constants.AppConstants;
import brarivo.centra.com.brarivo.constants.GridItemObject;

/**
 * Screen that builds a search string by tapping Gurmukhi letters in a grid, then asks the search
 * service for matching shabads in the chosen source. The typed text, the source letter and the
 * domain in preferences together form the request link.
 */
public class SearchShabad extends AppCompatActivity implements AdapterView.OnItemClickListener {
    ArrayList<GridItemObject> arrayList;
    GridView gridView;
    MyAdapter adapter;
    Typeface typeface;
    TextView mainEditText;
    ArrayList<NameValuePair> nameValuePairs;
    /**
     * Source code sent as the "source" query value. It stays "G" until a radio button in the popup
     * changes it, so a search made after the popup is closed without choosing goes to the default
     * source.
     */
    String baniType = "G";
    private static final String TAG = "SearchShabad";
    Dialog baniTypeDialog;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    TextView baniTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_search_shabad);
        overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        baniTextView = (TextView) findViewById(R.id.baniTextView);
        editor = sharedPreferences.edit();
        // create the toolbar and set title and text color
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("Search Gurbani");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        //To remove shadow
        getSupportActionBar().setElevation(0);
        // display back button to go to main activity
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // find the main typed text text view
        mainEditText = (TextView) findViewById(R.id.mainEditText);

        //typeface for gurbani font
        typeface = Typeface.createFromAsset(getAssets(), "fonts/GurbaniAkharThick.ttf");

        // set the typeface of main typed text view
        mainEditText.setTypeface(typeface);

        // get the gird view
        gridView = (GridView) findViewById(R.id.gridView);

        // set 5 columns as number of coumns in grid
        gridView.setNumColumns(5);

        // get all gurmukhi letters and store them in arraylist
        arrayList = new AppConstants().getGurmukhi();

        // create new adapter for the letters
        adapter = new MyAdapter();

        // set the adapter to gridview
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(this);

        // show the pop window to select the gurbani to display
        showBaniTypePopUp();
    }

    /**
     * Shows the pop window to select 6 banis to display.
     */
    public void showBaniTypePopUp() {
        // inflate the view
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_s_shabad_type, null);

        // set the listener for each radio button click
        RadioGroup rg = (RadioGroup) dialogView.findViewById(R.id.radioGroup);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Get the selected Radio button ID
                int selectedId = group.getCheckedRadioButtonId();
                // Find the radiobutton by returned id
                RadioButton radioButton = (RadioButton) dialogView.findViewById(checkedId);
                // checkedId is the button that was just checked. The switch below matches on that
                // button's visible label, so changing a label in the layout without changing its
                // case here sends the default "G".
                Log.e(TAG, "onCheckedChanged: i si :" + checkedId + " and radiobutton name is : " + radioButton.getText().toString());

                // set the textview to selected text
                baniTextView.setText(radioButton.getText().toString());

                // set the selected bani type letter to selected bani string
                switch (radioButton.getText().toString()) {
                    case "Guru Granth Sahib Ji":
                        baniType = "G";
                        break;
                    case "Sri Dasam Granth":
                        baniType = "D";
                        break;
                    case "Bhai Gurdas Ji Vaaran":
                        baniType = "B";
                        break;
                    case "Bhai Nand Lal Ji Guzals":
                        baniType = "N";
                        break;
                    case "Amrit Keertan":
                        baniType = "A";
                        break;
                    case "Uggardanti":
                        baniType = "U";
                        break;
                    // Any label not listed here falls back to the default source.
                    default:
                        baniType = "G";
                }
                // dismiss the pop up because selection completed
                baniTypeDialog.dismiss();
            }
        });

        // make new alert builder
        AlertDialog.Builder alertDialogBuilderList = new AlertDialog.Builder(this);

        //set the inflated bani type view to alertdialog builder
        alertDialogBuilderList.setView(dialogView);
        // Backing out of the popup leaves baniType at its last value.
        alertDialogBuilderList.setCancelable(true);

        // create the dialog from builder
        baniTypeDialog = alertDialogBuilderList.create();

        // show alert dialog
        baniTypeDialog.show();
    }

    /**
     * Starts one asynchronous search. Each call opens its own progress dialog and client, so
     * tapping again while a request is pending starts a second one.
     */
    void run() throws IOException {
        // show the progress dialog with message
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        // create the client
        OkHttpClient client = new OkHttpClient();

        // create the link
        String nowLink = sharedPreferences.getString("SEARCH_SHABAD_SGGS_DOMAIN", null) + mainEditText.getText().toString() + "/?source=" + baniType + "&searchtype=1";
        Request request = new Request.Builder()
                .url(nowLink)
                .build();
        Log.e(TAG, "run: link is :bani type is  " + baniType);
        // The callback runs on an OkHttp worker thread, so every view and activity call below goes
        // through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the progress dialog is dismissed and the user is told, on the UI
                // thread.
                call.cancel();
                Log.e(TAG, "onFailure: run");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        Toast.makeText(SearchShabad.this, "Could not search. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An error HTTP status takes the failure path; otherwise the body is read in full
                // on the worker thread and passed on as "DATA".
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                final String myResponse = response.body().string();
                Log.e(TAG, "onResponse: data" + myResponse);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        Log.e(TAG, "run: data a ;" + myResponse);
                        // The result screen parses "DATA" as JSON with a "shabads" array. A body
                        // in any other shape ends up in its exception handler, and no results are
                        // shown.
                        Intent intent = new Intent(SearchShabad.this, SearchedShabadResult.class);
                        intent.putExtra("DATA", myResponse);
                        startActivity(intent);
                    }
                });
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // append the clicked text character to main text view
        mainEditText.append(arrayList.get(i).name);
    }

    /**
     * Adapter to display grid data
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return arrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * A new cell is inflated on every call and the recycled view is ignored. This is simple
         * for a short fixed letter set but creates views on each scroll.
         */
        public View getView(int position, View view, ViewGroup viewGroup) {
            // set custom view for each grid cell
            View gridItem = getLayoutInflater().inflate(R.layout.list_item_grid, null);

            // get the textview in inflated view
            TextView textView = (TextView) gridItem.findViewById(R.id.text);

            // set the gurbani font of cell text
            textView.setTypeface(typeface, Typeface.NORMAL);

            // set the text to drwan letter
            textView.setText(arrayList.get(position).name);

            return gridItem;
        }
    }

    /**
     * Remove the last character from main typed text view
     *
     * @param view reference of backspace view
     */
    public void backspace(View view) {
        try {
            // get the current text in main edit text view
            String text = mainEditText.getText().toString();

            // set the text again, but without the last character
            mainEditText.setText(text.substring(0, text.length() - 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Start searching the typed text in the selected bani
     *
     * @param view reference of view
     */
    public void startSearch(View view) {
        try {
            // check if the user has typed anything
            if (mainEditText.getText().length() > 0) {
                // run the task
                run();
            } else {
                // ask user to type something first
                Toast.makeText(this, "Please type letters.", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "onCreate: exception : " + e.toString());
        }

    }

    /**
     * Show the dialog again to select bani type
     *
     * @param view reference of view
     */
    public void showPopUp(View view) {
        showBaniTypePopUp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish() below sets this same transition again after super.finish(), so the
            // animation holds for every exit path.
            overridePendingTransition(R.anim.nothing, R.anim.slide_out);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out);
    }

    /**
     * AsyncTask that posts to the given link and reads the shabads from the response
     */
    private class Task extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            nameValuePairs = new ArrayList<NameValuePair>();
            // A single pair with an empty name and value. The request below never attaches
            // nameValuePairs, so the POST goes out with no body.
            nameValuePairs.add(new BasicNameValuePair("", ""));

            // show the progress dialog with cancel button
            progressDialog = new ProgressDialog(SearchShabad.this);
            progressDialog.setMessage("Getting contents...");
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // on cancel dismiss
                    progressDialog.dismiss();
                }
            });
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            String result = null;
            try {
                Log.e(TAG, "doInBackground: yea status true");
                //create request client
                HttpClient httpClient = new DefaultHttpClient();

                // create the post request
                HttpPost httpPost = new HttpPost(strings[0]);

                Log.e(TAG, "doInBackground: link is : " + strings[0]);

                // get the response
                HttpResponse httpResponse = httpClient.execute(httpPost);

                // get the entity that holds the text
                HttpEntity httpEntity = httpResponse.getEntity();

                // return the response
                result = EntityUtils.toString(httpEntity);

                // log the data
                Log.e(TAG, "POST Response >>>" + result);

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "doInBackground: exception : " + e.toString());

            }

            // Null when the request or the read failed. onPostExecute passes it to the JSONObject
            // constructor, which throws on null.
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // dismiss the progress dialog
            progressDialog.dismiss();

            // Each object is read and then dropped, so this parse has no effect except raising
            // JSONException on bad input.
            try {
                JSONObject jsonObject = new JSONObject(s);
                JSONArray jsonArray = jsonObject.getJSONArray("shabads");

                for (int i = 0; i < jsonArray.length(); i++) {
                    // get the object at current position
                    JSONObject object = jsonArray.getJSONObject(i);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

}
