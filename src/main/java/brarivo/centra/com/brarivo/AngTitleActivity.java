/*
 * Shows a list of titles for the letter passed in the "header" extra and opens the chosen one in
 * MainActivity. onCreate reads the extra and builds the database helper, list and adapter, then
 * calls loadBaniTitles before attaching the adapter. loadBaniTitles copies the bundled database
 * from assets when no database file exists yet, then replaces arrayList with the titles for that
 * letter. The adapter and the click listener both read the arrayList field, so a row's position
 * picks the same item in both.
 */
package brarivo.centra.com.brarivo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import brarivo.centra.com.brarivo.activities.MainActivity;
import brarivo.centra.com.brarivo.db.AngTitleObject;
import brarivo.centra.com.brarivo.db.GGSJ_DB;

public class AngTitleActivity extends AppCompatActivity {

    private static final String TAG = "AngTitleActivity";
    indexadapter adapter;
    Intent intent;
    String alphabet;
    GGSJ_DB myDatabase;
    ArrayList<AngTitleObject> arrayList;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ang_title);

        intent = getIntent();
        alphabet=intent.getStringExtra("header");

        myDatabase = new GGSJ_DB(AngTitleActivity.this);
        arrayList = new ArrayList<>();
        listView = (ListView) findViewById(R.id.list_view);
        adapter = new indexadapter();

        // Because arrayList is filled before setAdapter, the adapter counts the loaded rows from
        // its first layout and no notifyDataSetChanged is needed.
        loadBaniTitles(alphabet);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              Intent intent=new Intent(AngTitleActivity.this,MainActivity.class);
                // Passes the chosen row's page number and text, plus a fixed tag of "11", to
                // MainActivity.
                intent.putExtra("sggs_page",arrayList.get(position).getAng());
                intent.putExtra("sggs_text",arrayList.get(position).getGtext());
                intent.putExtra("sggs_tag","11");
              startActivity(intent);
            }
        });
    }

    private void loadBaniTitles(String al){
        // Pads the letter with spaces on both sides for the action bar title.
        setTitle("  " + al + "   ");

        // Only the file's presence is checked; an existing file, whatever it holds, skips the
        // copy.
        boolean dbexist = getApplicationContext().getDatabasePath("sw-sggs-db").exists();

        if (!dbexist) {
            // Opening the helper first creates the databases directory (and the helper's own
            // hukamnama file), into which the copy below writes.
            myDatabase.getReadableDatabase();
            if (copyDatabase(AngTitleActivity.this)) {
                Toast.makeText(this, "Copy database succes", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
            }
        }

        // Replaces the list made in onCreate; the adapter and click listener read this field on
        // each call, so both see the new list.
        arrayList= myDatabase.getBaniTitles(al);

        Log.e(TAG, "onCreate: size of mProduct list: " + arrayList.size());

        for (int i = 0; i < arrayList.size(); i++) {
            Log.e(TAG, "onCreate: " + arrayList.get(i).getGtext() + "and ang is : " + arrayList.get(i).getAng().toString());

        }


        }




    /**
     * Streams the asset named sw-sggs-db over the database path, returning true when the copy
     * finishes and false after printing any exception.
     */
    private boolean copyDatabase(Context context) {
        // Path to the just created empty db
        String outFileName = context.getDatabasePath("sw-sggs-db").getPath();
        //Open your local db as the input stream; both streams are closed when the try ends, on
        // success and on error alike.
        try (InputStream myInput = context.getAssets().open("sw-sggs-db");
             OutputStream myOutput = new FileOutputStream(outFileName)) {
            //transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the asset, ending the loop; a 2500-byte asset is
            // written as 1024, 1024 and 452 bytes.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            //Close the output stream
            myOutput.flush();
            myOutput.close();

            Log.w("MainActivity", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }





    private class indexadapter extends BaseAdapter{

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return arrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row and loads the font from assets again, without reusing
            // convertView.
            convertView=getLayoutInflater().inflate(R.layout.ang_title_item_layout,null);

            Typeface gurbani=Typeface.createFromAsset(getAssets(), "www/css/Gurblipi.ttf");

            TextView  alphabet = (TextView)convertView.findViewById(R.id.alphabet);

            TextView  ang = (TextView)convertView.findViewById(R.id.gang);

            alphabet.setText(arrayList.get(position).getGtext());

            ang.setText(arrayList.get(position).getGang());

            alphabet.setTypeface(gurbani);
            ang.setTypeface(gurbani);
            return convertView;
        }
    }
}
