/*
 * Shows a list of products whose rows open their links, filled once from Firebase into the local
 * AppDatabase and afterwards read only from it. While the "inserted" preference is false, onCreate
 * calls fetchFromFirebase, which takes one snapshot into arrayList; InsertionTask then writes
 * those rows on a background thread, and its onPostExecute sets the flag and calls init. init
 * replaces arrayList with the database rows and attaches the adapter, which reads that field on
 * every call. Once the flag is true, onCreate goes straight to init, so later Firebase changes are
 * not fetched.
 */
package brarivo.centra.com.brarivo.affff;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.activities.NavigationActivity;
import brarivo.centra.com.brarivo.db.AppDatabase;

public class Prose extends AppCompatActivity {
    private static final String TAG = "PRODUCTS";
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    FirebaseDatabase firebaseDatabase;
    DatabaseReference mDatabase;
    /**
     * Shared by the whole screen: it holds the Firebase products until InsertionTask has stored
     * them, then the rows init reads back; the adapter and the row click handler index into this
     * field.
     */
    ArrayList<Prod> arrayList;
    RecyclerAdapter adapter;
    /**
     * Blocks the screen during the Firebase read; dismissed by doYourWorkSnapshot or onCancelled.
     */
    ProgressDialog progressDialog;
    /**
     * Blocks the screen while InsertionTask writes rows; dismissed in onPostExecute.
     */
    ProgressDialog dialog;
    SharedPreferences sharedPreferences;
    /**
     * Kept from onCreate so onPostExecute can record the "inserted" flag.
     */
    SharedPreferences.Editor editor;
    AppDatabase myDataBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        setContentView(R.layout.activity_prose);
        // Created before the branch below because both paths use it: InsertionTask writes to it
        // and init reads from it.
        myDataBase = new AppDatabase(this);
        arrayList = new ArrayList<>();
        // Must follow setContentView, since the generated binder looks up recyclerView in the
        // inflated layout; init and the adapter need that field set.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setTitle("Products");
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The flag is only set after InsertionTask finishes, so a failed or cancelled read leaves
        // it false and the next launch fetches again.
        if (!sharedPreferences.getBoolean("inserted", false)) {

            fetchFromFirebase();
        } else {
            init();

        }
    }


    /**
     * Creating the adapter before reassigning arrayList works because the adapter keeps no list of
     * its own and reads the field whenever the RecyclerView asks for counts and rows.
     */
    private void init() {
        adapter = new RecyclerAdapter();
        arrayList = myDataBase.getAllProducts();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow, opens NavigationActivity.
        startActivityForResult(new Intent(getApplicationContext(), NavigationActivity.class), 0);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the products node and shows a non-cancelable dialog until the first snapshot arrives;
     * a failed read closes that dialog and says so.
     */
    public void fetchFromFirebase() {

        try {
            firebaseDatabase = FirebaseDatabase.getInstance();
            mDatabase = firebaseDatabase.getReference().child("SankatMochan").child("products");
            progressDialog = new ProgressDialog(Prose.this);
            progressDialog.setMessage("Getting list...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Removed at the first snapshot, so a later change neither re-clears the list nor
            // queues another InsertionTask.
            mDatabase.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(final DataSnapshot dataSnapshot) {
                    mDatabase.removeEventListener(this);
                    doYourWorkSnapshot(dataSnapshot);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    progressDialog.dismiss();
                    Toast.makeText(Prose.this, "Could not get the list. Please try again later.", Toast.LENGTH_LONG).show();
                }
            });


        } catch (Exception e) {

        }
    }

    /**
     * Runs on the main thread from onDataChange; the order clear, fill, dismiss, then start the
     * task matters because InsertionTask reads arrayList and shows its own dialog in onPreExecute.
     */
    private void doYourWorkSnapshot(DataSnapshot dataSnapshot) {
        try {
            arrayList.clear();
            for (DataSnapshot productSnapshot : dataSnapshot.getChildren()) {
                // Firebase fills p_image, p_link and p_name from the child's fields of the same
                // names through Prod's no-argument constructor; a missing field stays null.
                Prod prd = productSnapshot.getValue(Prod.class);
                arrayList.add(prd);
                Log.e(TAG, "onDataChange: saved to db:" + prd.getP_name() + " " + prd.getP_link() + prd.getP_image());
            }
            progressDialog.dismiss();
            new InsertionTask().execute();
        } catch (Exception e) {
            Log.e(TAG, "doYourWorkSnapshot: exception : " + e.toString());
        }
    }

    /**
     * Keeps no copy of the data: every method reads the activity's arrayList field directly, so
     * the list shown is whatever that field holds.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> implements View.OnClickListener {
        private LayoutInflater inflater;

        public RecyclerAdapter() {

            inflater = LayoutInflater.from(Prose.this.getApplicationContext());
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e(TAG, "onCreateViewHolder: ");
            View view = inflater.inflate(R.layout.prod_item, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            Log.e(TAG, "onBindViewHolder: postion: " + position);
            // position runs from 0 to getItemCount() minus 1, and both read the same arrayList, so
            // this lookup stays in range.
            final Prod prod = arrayList.get(position);
            holder.name.setText(prod.getP_name());
            // A product without an image loads null, which shows the placeholder.
            Glide.with(getApplicationContext())
                    .load(prod.getP_image() == null ? null : prod.getP_image().trim())
                    .placeholder(R.drawable.icon_main)
                    .dontAnimate()
                    .into(holder.logo);


        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        @Override
        public void onClick(View v) {

        }

        /**
         * One holder per visible row; taps anywhere on mainLayout open that row's product link.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView name;
            ImageView logo;
            LinearLayout mainLayout;

            public MyViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                logo = itemView.findViewById(R.id.image);
                mainLayout = itemView.findViewById(R.id.mainLayout);
                mainLayout.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // getPosition is read at click time, so a recycled holder opens the link of the
                // row it now shows, not the one it was first bound to.
                String url = arrayList.get(getPosition()).getP_link();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }


        }
    }

    /**
     * Runs the database writes off the main thread, between a blocking dialog in onPreExecute and
     * the follow-up in onPostExecute, both of which run on the main thread.
     */
    private class InsertionTask extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                dialog = new ProgressDialog(Prose.this);
                dialog.setMessage("Making things ready for you...\nPlease wait");
                dialog.setCancelable(false);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params) {


            try {
                myDataBase.getReadableDatabase();
                // Reads arrayList, which the main thread no longer changes: the listener is
                // removed at the first snapshot.
                for (int i = 0; i < arrayList.size(); i++) {
                    final Prod prod = arrayList.get(i);
                    Log.e(TAG, "onDataChange: now radio no: " + i +

                            " title: " + prod.getP_name() + "and url : " + prod.getP_link() + " type: " + prod.getP_image());

                    // Each insert has its own catch, so one failing product is logged and the loop
                    // goes on to the next.
                    try {
                        myDataBase.insertProducts(prod.getP_name(), prod.getP_link(), prod.getP_image());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "onDataChange: exception by localdb:" + e.toString());
                    }


                }
                myDataBase.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // commit writes the flag synchronously before the list is shown; it is set even
                // when some inserts failed, so those products are not fetched again on later
                // launches.
                editor.putBoolean("inserted", true).commit();
                dialog.dismiss();
                // Loads the list back from the database, so the screen shows exactly the rows that
                // were stored rather than the raw snapshot.
                init();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
