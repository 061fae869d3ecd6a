/*
 * Downloads every entry under Akj/contents/allEntries from Firebase Realtime Database and copies
 * each one into the local AppDatabase, then hands over to akjTypes. onCreate sets up preferences,
 * the database helper and the toolbar, then calls fetchFromFirebase. That method shows a blocking
 * progress dialog and registers a value listener whose callback runs doYourWorkSnapshot.
 * doYourWorkSnapshot stores each child, sets the "allAkjDataAdded" preference, starts akjTypes and
 * finishes. akjTypes reads the same flag and sends the user back here while it is false, and
 * onDestroy detaches the listener so no further callbacks run.
 */
package brarivo.centra.com.brarivo.akj;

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

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.db.AppDatabase;

public class akjSnapshot extends AppCompatActivity {
    String TAG = "akj";
    FirebaseDatabase firebaseDatabase;
    DatabaseReference mDatabase;
    /**
     * Last segment of the Firebase path read in fetchFromFirebase.
     */
    String allEntriesPath = "allEntries";
    ArrayList<AkjContent> arrayList, newList;
    /**
     * Opens the same "ApplicationNew1.db" file as akjTypes, so the rows written here are the ones
     * that screen lists.
     */
    AppDatabase localDb;
    ArrayList<String> typeNames;
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Kept so onDestroy can detach exactly this listener.
     */
    ValueEventListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.snanpshot);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        localDb = new AppDatabase(getApplicationContext(), "ApplicationNew1.db", null, 1);
        // Runs on every onCreate, so the topic subscription is requested each time the screen
        // opens.
        FirebaseMessaging.getInstance().subscribeToTopic("sync");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        // Tints the overflow icon black to match the title colour set above.
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setTitle("AKJ");
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        arrayList = new ArrayList<>();
        fetchFromFirebase();
    }

    public void fetchFromFirebase() {
        try {
            arrayList = new ArrayList<>();
            firebaseDatabase = FirebaseDatabase.getInstance();
            // Resolves to Akj/contents/allEntries.
            mDatabase = firebaseDatabase.getReference().child("Akj").child("contents").child(allEntriesPath);
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Collecting Katha Audios and Videos...Please wait...");
            // Not cancelable, so the user waits on this dialog until the first data callback
            // dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            // addValueEventListener fires once with the current data and again on every later
            // change under this path, until onDestroy removes it.
            listener = mDatabase.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    doYourWorkSnapshot(dataSnapshot);
                    progressDialog.dismiss();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        } catch (Exception e) {
            // Setup failures are only logged; the dialog may already be showing at that point.
            Log.e(TAG, "fetchFromFirebase: exception due to : " + e.toString());
        }
    }

    private void doYourWorkSnapshot(DataSnapshot dataSnapshot) {
        try {
            // Cleared so a repeated callback rebuilds the list instead of appending to it.
            arrayList.clear();
            for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                // Maps the child's fields onto an AkjContent through its properties.
                AkjContent akjContent = postSnapshot.getValue(AkjContent.class);
                arrayList.add(akjContent);
                // The returned database is discarded; the call only makes sure the file is opened
                // or created before the insert.
                localDb.getWritableDatabase();
                localDb.insertAkjShabad(akjContent);
                Log.e(TAG, "onDataChange: saved to db:" + akjContent.getKirtaneeaa() + " " + akjContent.getMp3Link());
            }
            progressDialog.dismiss();
            // commit() writes synchronously, so the flag is on disk before akjTypes checks it in
            // its own onCreate.
            editor.putBoolean("allAkjDataAdded", true).commit();
            startActivity(new Intent(akjSnapshot.this, akjTypes.class));
            // Finishing removes this screen from the back stack, so Back from akjTypes does not
            // return to the download.
            finish();
        } catch (Exception e) {
            // An exception stops the loop before the flag is set, so akjTypes will redirect here
            // again on its next launch.
            Log.e(TAG, "doYourWorkSnapshot: exception : " + e.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mDatabase is null if setup threw before assigning it; removing the listener stops later
        // changes from re-running the insert and restarting akjTypes.
        if (mDatabase != null) mDatabase.removeEventListener(listener);
    }
}
