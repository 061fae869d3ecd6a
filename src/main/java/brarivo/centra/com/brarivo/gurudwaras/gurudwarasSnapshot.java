/*
 * Downloads the gurudwara records from the Firebase Realtime Database path SikhGurudwaras/entries,
 * stores them in the local database and then opens GurudwarasList. onCreate sets up the toolbar
 * and calls fetchFromFirebase, which shows a progress dialog and registers a value listener. The
 * first snapshot goes to doYourWorkSnapshot, which turns each child into a GurudwaraObject and
 * inserts it. It then sets the "GURUDWARAS" preference so the list screen no longer redirects
 * here, and finishes.
 */
package brarivo.centra.com.brarivo.gurudwaras;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.db.AppDatabase;

public class gurudwarasSnapshot extends AppCompatActivity {
    FirebaseDatabase firebaseDatabase;
    DatabaseReference mDatabase;
    ArrayList<GurudwaraObject> arrayList;
    ArrayList<String> typeNames;
    String TAG = "akj", oe = "allEntries";
    SharedPreferences sharedPreferences;
    AppDatabase localDb;
    SharedPreferences.Editor editor;
    ProgressDialog progressDialog;
    ArrayList<GurudwaraObject> newList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.snanpshot);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(gurudwarasSnapshot.this);
        editor = sharedPreferences.edit();
        // Same database file and version as GurudwarasList, so the rows inserted here are the ones
        // that screen reads.
        localDb = new AppDatabase(getApplicationContext(), "ApplicationNew1.db", null, 1);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);

        setTitle("Getting Gurudwaras");
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        fetchFromFirebase();

    }

    public void fetchFromFirebase() {
        try {
            // Created before the listener is registered because doYourWorkSnapshot clears and
            // fills it.
            arrayList = new ArrayList<>();

            firebaseDatabase =
                    FirebaseDatabase.getInstance();

            DatabaseReference entries = firebaseDatabase.getReference().child("SikhGurudwaras").child("entries");
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Getting list of gurudwaras from server...Please wait...");
            // Not cancelable, so the user waits until data arrives; a refused read closes it and
            // says so.
            progressDialog.setCancelable(false);
            progressDialog.show();


            mDatabase = entries;

            // Removed at the first snapshot, so later server changes insert no rows again.
            mDatabase.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    mDatabase.removeEventListener(this);
                    // The whole entries node arrives as one snapshot, so a single callback stores
                    // every record.
                    doYourWorkSnapshot(dataSnapshot);
                    progressDialog.dismiss();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A failed read leaves the "GURUDWARAS" flag unset, so opening the list screen
                    // again sends the user back here.
                    progressDialog.dismiss();
                    Toast.makeText(gurudwarasSnapshot.this, "Could not get the list of gurudwaras. Please try again later.", Toast.LENGTH_LONG).show();
                }
            });


        } catch (Exception e) {
            Log.e(TAG, "fetchFromFirebase: exception due to : " + e.toString());
        }
    }


    private void doYourWorkSnapshot(DataSnapshot dataSnapshot) {
        try {
            // Clearing keeps arrayList limited to the records of this snapshot.
            arrayList.clear();

            for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {

                // Firebase maps each child's fields onto GurudwaraObject by property name, which
                // needs the class to have a no-argument constructor.
                GurudwaraObject gurudwara = postSnapshot.getValue(GurudwaraObject.class);
                arrayList.add(gurudwara);
                localDb.getWritableDatabase();
                localDb.insertGurudwara(gurudwara);

                Log.e(TAG, "onDataChange: saved to db:" + gurudwara.getAddress()+" "+gurudwara.getName());
            }

            progressDialog.dismiss();
            // commit writes synchronously, so the flag is stored before GurudwarasList checks it
            // in its onCreate.
            editor.putBoolean("GURUDWARAS",true).commit();
            startActivity(new Intent(gurudwarasSnapshot.this,GurudwarasList.class));
            // Finishing removes this screen from the back stack, so back from the list does not
            // return to the download.
            finish();
        } catch (Exception e) {
            // If a record fails to convert or insert, the loop stops here. Records stored so far
            // stay, but the flag is not set and no navigation happens.
            Log.e(TAG, "doYourWorkSnapshot: exception : " + e.toString());
        }
    }

}
