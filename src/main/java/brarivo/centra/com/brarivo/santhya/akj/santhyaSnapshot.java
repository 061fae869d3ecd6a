/*
 * Copies the santhya list from Firebase into the local database, then hands over to SanthyaAudios.
 * fetchFromFirebase shows a blocking progress dialog and listens on SantheyaSGGS/entries. Each data
 * delivery goes to doYourWorkSnapshot, which maps every child to a SanthyaObject, stores it
 * through AppDatabase, sets allSanthyaAddedd and opens SanthyaAudios. That flag is what stops
 * SanthyaAudios from redirecting back here.
 */
package brarivo.centra.com.brarivo.santhya.akj;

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
import java.util.Iterator;

import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.activities.SanthyaObject;
import brarivo.centra.com.brarivo.db.AppDatabase;

public class santhyaSnapshot extends AppCompatActivity {

    FirebaseDatabase firebaseDatabase;
    DatabaseReference mDatabase;
    ArrayList<SanthyaObject> arrayList;
    ArrayList<String> typeNames;
    String TAG = "akj";
    AppDatabase localDb;
    String oe = "allEntries";
    ProgressDialog progressDialog;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    ArrayList<SanthyaObject> newList;
    ValueEventListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.snanpshot);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();

        // Uses the same file name and version that SanthyaAudios opens, so the entries written
        // here are the ones it lists.
        localDb = new AppDatabase(getApplicationContext(), "ApplicationNew1.db", null, 1);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));

        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(santhyaSnapshot.this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setTitle("Santhya");
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        fetchFromFirebase();

    }

    public void fetchFromFirebase() {


        try {
            arrayList = new ArrayList<>();
            firebaseDatabase = FirebaseDatabase.getInstance();
            mDatabase = firebaseDatabase.getReference().child("SantheyaSGGS").child("entries");


            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Getting audio files from server...Please wait...");
            // The dialog cannot be cancelled, so the user waits for data; a failed read closes it
            // in onCancelled and tells the user.
            progressDialog.setCancelable(false);
            progressDialog.show();


            // addValueEventListener stays attached after the first delivery, so later changes to
            // the node run doYourWorkSnapshot again until onDestroy removes the listener.
            listener = mDatabase.addValueEventListener(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(DataSnapshot dataSnapshot) {
                                                    doYourWorkSnapshot(dataSnapshot);
                                                    // This runs even if doYourWorkSnapshot caught an
                                                    // exception; the dialog then closes and the user
                                                    // stays on this screen with the flag unset.
                                                    progressDialog.dismiss();


                                                }

                                                @Override
                                                public void onCancelled(DatabaseError databaseError) {
                                                    progressDialog.dismiss();
                                                    Toast.makeText(santhyaSnapshot.this, "Could not get the audio files. Please try again.", Toast.LENGTH_SHORT).show();
                                                }
                                            }

            );
        } catch (Exception e) {
            Log.e(TAG, "fetchFromFirebase: exception due to : " + e.toString());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once this screen is gone, later changes to the node must not insert the entries again.
        if (listener != null) {
            mDatabase.removeEventListener(listener);
        }
    }

    private void doYourWorkSnapshot(DataSnapshot dataSnapshot) {
        try {

            // arrayList is cleared on each delivery so it holds only the latest snapshot; rows
            // already inserted into the database stay there.
            arrayList.clear();
            Iterator<DataSnapshot> children = dataSnapshot.getChildren().iterator();

            while (children.hasNext()) {
                DataSnapshot child = children.next();
                // Firebase maps each child's keys onto SanthyaObject properties by name, so the
                // server keys must match its fields.
                SanthyaObject santhya = child.getValue(SanthyaObject.class);

                arrayList.add(santhya);

                localDb.getWritableDatabase();
                localDb.insertSanthya(santhya);
                Log.e(TAG, "onDataChange: saved to db:" + santhya.getLink() + " " + santhya.getName());
            }


            progressDialog.dismiss();
            // commit writes synchronously, so the flag is stored before SanthyaAudios starts and
            // reads it; otherwise SanthyaAudios would redirect straight back here.
            editor.putBoolean("allSanthyaAddedd", true).commit();

            startActivity(new Intent(santhyaSnapshot.this, SanthyaAudios.class));
            finish();

        } catch (Exception e) {
            Log.e(TAG, "doYourWorkSnapshot: exception : " + e.toString());
        }
    }
}
