/*
 * Shows a ListView with one row per character of a fixed letter string, each drawn in a font from
 * the app's assets, and opens AngTitleActivity for the tapped character. onCreate splits the
 * string into single characters, keeps the non-blank ones in arrayList, then attaches
 * indexadapter, which reads that list for its count, items and row text. A tap passes that row's
 * character as the "header" extra.
 */
package brarivo.centra.com.brarivo;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class IndexLipi extends AppCompatActivity {
    ListView listView;
    indexadapter adapter;
    ArrayList<IndexLipiObject> arrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_lipi);

        listView=(ListView)findViewById(R.id.list_view);
        // The adapter is created before arrayList is assigned; this works because indexadapter
        // reads the field only when the ListView asks for rows, after setAdapter.
        adapter=new indexadapter();
        arrayList=new ArrayList<>();

        // Splitting on the empty pattern yields one string per character, 30 here; the trim check
        // below drops any empty entry the split may produce.
        String[] temp="aAeshkKgGcCjJtTfqQdDnpPbBmXrlv".split("");



        for(int i=0;i<temp.length;i++){
            if(temp[i].trim().length()!=0) {
                arrayList.add(new IndexLipiObject(temp[i], ""));
            }
        }

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(IndexLipi.this,AngTitleActivity.class);
                intent.putExtra("header",arrayList.get(position).alphabet);
                startActivity(intent);
            }
        });


    }

    private class indexadapter extends BaseAdapter{


        @Override
        public int getCount() {
            return  arrayList.size();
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
            View view = getLayoutInflater().inflate(R.layout.lipi_layout, null);
            Typeface myTypeface = Typeface.createFromAsset(getAssets(), "www/css/Gurblipi.ttf");
            TextView alphabet=(TextView)view.findViewById(R.id.alphabet);
            alphabet.setText(arrayList.get(position).alphabet);
            alphabet.setTypeface(myTypeface);
            return view;
        }
    }
}
