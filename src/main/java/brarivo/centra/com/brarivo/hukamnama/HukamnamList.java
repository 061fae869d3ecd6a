/*
 * Shows a fixed list of eight Hukamnama sources and opens the screen for the tapped one. onCreate
 * sets the toolbar with an Up button and gives the RecyclerView an adapter. The adapter takes each
 * row's label from names and the tapped row's destination from keys, using one adapter position
 * for both arrays. Up and the exit animation close the screen.
 */
package brarivo.centra.com.brarivo.hukamnama;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.activities.GurudwaraHukams;
import brarivo.centra.com.brarivo.activities.HukamnamaActivity;
import brarivo.centra.com.brarivo.constants.AppConstants;

/**
 * The daily Hukamnamas: Sri Harmandir Sahib's opens HukamnamaActivity, every other row opens
 * GurudwaraHukams with its AppConstants key as the "gurudwaraHukamnama" extra.
 */
public class HukamnamList extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    RecyclerAdapter adapter;

    // Row names and their GurudwaraHukams keys, position for position; null opens HukamnamaActivity.
    String[] names = {"Sri Harmandir Sahib, Amritsar", "Gurdwara Bangla Sahib, Delhi", "Takht Sri Patna Sahib",
            "Takht Sri Hazur Sahib", "Gurdwara Sis Ganj Sahib, Delhi", "Gurdwara Shaheed Ganj Sahib, Amritsar",
            "Gurdwara Hemkunt Sahib", "Sangrand Hukamnama"};
    /**
     * Must keep the length and order of names: getItemCount counts names, but onClick indexes keys
     * with the same position, so a shorter keys array throws on tap. For example, row 1 reads
     * keys[1], BANGLA_SAHIB.
     */
    String[] keys = {null, AppConstants.BANGLA_SAHIB, AppConstants.PATNA_SAHIB, AppConstants.HAZOOR_SAHIB,
            AppConstants.SIS_GANJ_DELHI, AppConstants.SHEEDAN, AppConstants.HEMKUND, AppConstants.SANGRAND};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hukamnam_list);
        mRecyclerView = findViewById(R.id.recyclerView);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar was just installed as the action bar, so getSupportActionBar is not null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.hukamnama_list_title));
        adapter = new RecyclerAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Runs after finish so this exit animation replaces the default transition.
            overridePendingTransition(R.anim.nothing, R.anim.slide_out);
        }
        return super.onOptionsItemSelected(item);
    }

    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row to itself.
            return new MyViewHolder(LayoutInflater.from(HukamnamList.this).inflate(R.layout.hukamnama_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.nameEng.setText(names[position]);
        }

        @Override
        public int getItemCount() {
            return names.length;
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView nameEng;
            LinearLayout mainLayout;

            public MyViewHolder(View v) {
                super(v);
                nameEng = (TextView) v.findViewById(R.id.nameEng);
                mainLayout = (LinearLayout) v.findViewById(R.id.layout);
                // The whole row layout takes the tap, not only the text.
                mainLayout.setOnClickListener(this);
            }

            public void onClick(View v) {
                String key = keys[getAdapterPosition()];
                // Only position 0 has a null key, so only Sri Harmandir Sahib takes this branch.
                if (key == null) {
                    startActivity(new Intent(HukamnamList.this, HukamnamaActivity.class));
                } else {
                    Intent intent = new Intent(HukamnamList.this, GurudwaraHukams.class);
                    // Row 7, for example, sends AppConstants.SANGRAND under this extra.
                    intent.putExtra("gurudwaraHukamnama", key);
                    startActivity(intent);
                }
            }
        }
    }
}
