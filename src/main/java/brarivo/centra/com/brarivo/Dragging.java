/*
 * Lets the user reorder a fixed list of titles by long-press drag and keeps that order across
 * launches. Three parallel arrays give each item's Punjabi, English and Hindi text at the same
 * index. onCreate opens the app database and preferences, then wraps MyAdapter in the drag-drop
 * manager and attaches it to the RecyclerView. Every move rewrites the whole saved list in the
 * database and sets the TRAIN preference. When that preference is present, the next MyAdapter
 * built reads the saved order instead of the arrays.
 */
package brarivo.centra.com.brarivo;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import java.util.ArrayList;

import brarivo.centra.com.brarivo.db.AppDatabase;
import brarivo.centra.com.brarivo.helpers.textValue;

public class Dragging extends AppCompatActivity {

    private RecyclerView.Adapter mAdapter;
    private RecyclerView.Adapter mWrappedAdapter;
    private RecyclerViewDragDropManager mRecyclerViewDragDropManager;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    AppDatabase mainDb;

    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;

    static String TAG="Dragging";

    String[] indices = {"a", "A", "e", "s", "h", "k", "K", "g", "G", "|", "c", "C", "j", "J", "\\", "t", "T", "f", "F", "x", "q", "Q", "d", "D", "n", "p", "P", "b", "B", "m", "X", "r"};
    /**
     * values2, englishValues and hindiValues each hold 23 entries and must stay aligned, since the
     * constructor builds item i from entry i of each.
     */
    String[] values2 = {"gur mMqR","jpujI swihb","jwp swihb","Sbd hzwry","sv~Xy (sRwvg su~D smUh)","s~vXy (dInn kI pRiqpwl)","copeI swihb","AnMd swihb","Akwl ausqiq","rihrws swihb","Ardws","soihlw swihb","Awsw dI vwr","suKmnI swihb","AwrqI","lwvW","bwrh mwhw mWJ","bwrh mwhw svYXw","slok mhlw 9","suKmnw swihb","duK BMjnI swihb","bsMq kI vwr","rwg mwlw"};
    String[] englishValues = {"Gur Mantar","Japji Sahib","Jaap Sahib","Shabad Hazare","Svaiye Sravg Sudh Smooh","Svaiy Deenan Ki Pritpal","Chaupai Sahib","Anand Sahib","Akaal Ustat","Rehraas Sahib","Ardas","Sohila Sahib","Asa Ki Vaar","Sukhmani Sahib","Aarti","Laavan","Baarah Maha Maajh","Baarah Maha Svaiye","Salok Mehala Nauvan","Sukhmana Sahib","Dukh Bhanjni Sahib","Basant Ki Vaar","Raag Mala"};
    String[] hindiValues = {"gur mMqR","jpujI swihb","jwp swihb","Sbd hzwry","sv~Xy (sRwvg su~D smUh)","s~vXy (dInn kI pRiqpwl)","copeI swihb","AnMd swihb","Akwl ausqiq","rihrws swihb","Ardws","soihlw swihb","Awsw dI vwr","suKmnI swihb","AwrqI-Awrqw","lwvW","bwrh mwhw mWJ","bwrh mwhw svYXw","slok mhlw 9","suKmnw swihb","duK BMjnI swihb","bsMq kI vwr","rwg mwlw"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dragging);


        mainDb=new AppDatabase(Dragging.this);
        // Opens a writable connection before MyAdapter's constructor reads from mainDb.
        mainDb.getWritableDatabase();


        sharedPreferences=  PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();



        mRecyclerView = (RecyclerView)findViewById(R.id.recycler_view);

        // drag & drop manager
        mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
        // Drags begin only on a long press, not as soon as a touch moves.
        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);

        mLayoutManager = new LinearLayoutManager(this);


        mRecyclerView.setLayoutManager(mLayoutManager);

        // drag & drop adapter
        mAdapter = new MyAdapter();
        // The wrapper sits between the RecyclerView and MyAdapter and calls MyAdapter's
        // DraggableItemAdapter methods during a drag.
        mWrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(mAdapter);      // wrap for dragging


        mRecyclerView.setAdapter(mWrappedAdapter);
        mRecyclerViewDragDropManager.attachRecyclerView(mRecyclerView);

    }

    class MyAdapter extends RecyclerView.Adapter<MyViewHolder> implements DraggableItemAdapter<MyViewHolder>{

        ArrayList<textValue> baniList;

        public MyAdapter() {


            // Item ids come from each item's index, which travels with the item when it moves, so
            // an id follows its item rather than its position.
            setHasStableIds(true);

            baniList=new ArrayList<>();

            // onMoveItem sets TRAIN after saving the list, so its presence means a reordered list
            // has been stored.
            if(sharedPreferences.getString("TRAIN",null)!=null){
                baniList.clear();
                baniList=mainDb.getSavedDraggedList();
                // insertDraggedList stores no index, so each saved item is matched back to its
                // index by its English label; a label not in englishValues gets -1.
                for (textValue saved : baniList) saved.index = java.util.Arrays.asList(englishValues).indexOf(saved.english);
                Log.e(TAG, "MyAdapter: size of banilist after getting: "+baniList.size());
            }else
            {
                baniList.clear();


                // Default order: item i takes index i and entry i of the three arrays.
                for(int i=0;i<values2.length;i++){
                    baniList.add(new textValue(i,values2[i],englishValues[i],hindiValues[i]));
                }
            }


        }

        @Override
        public long getItemId(int position) {
            // Assumes every index is distinct; items read back from the saved list get their
            // starting index back from englishValues.
            return baniList.get(position).index;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_minimal, parent, false);

            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            textValue name=baniList.get(position);

            // Shows the item's starting index, so after a drag the numbers read out of order, e.g.
            // 1, 0, 2.
            holder.index.setText(name.index+"");


            // Both fonts are loaded from assets on every bind; the English text keeps the layout's
            // own font.
            Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/abc.ttf");
            holder.punjabi.setTypeface(custom_font, Typeface.BOLD);
            holder.punjabi.setText(name.punjabi);

            Typeface gurbanihindi = Typeface.createFromAsset(getAssets(),  "css/gurbanihindi.ttf");

            String gurbani_name= name.hindi;

            holder.hindi.setTypeface(gurbanihindi,Typeface.BOLD);
            holder.english.setText(name.english);

            holder.hindi.setText(gurbani_name);

            Log.e(TAG, "onBindViewHolder: ");

        }

        @Override
        public int getItemCount() {
            return baniList.size();
        }

        @Override
        public void onMoveItem(int fromPosition, int toPosition) {

            // Removing and then inserting shifts the items in between; moving 0 to 2 turns
            // [A,B,C,D] into [B,C,A,D], matching notifyItemMoved.
            textValue moved = baniList.remove(fromPosition);
            baniList.add(toPosition, moved);
            notifyItemMoved(fromPosition, toPosition);

            Log.e(TAG, "onMoveItem: ");

            //save this updated data into db

            mainDb.clearPreviousDraggedList();

            // With the previous rows cleared above, every item is inserted again in its new order,
            // so the table mirrors baniList after each single move.
            for(int i=0;i<baniList.size();i++)
            {
               Log.e(TAG, "onMoveItem: raazes : "+baniList.get(i).english);

                mainDb.insertDraggedList(baniList.get(i).punjabi,baniList.get(i).english,baniList.get(i).hindi);

            }

            Log.e(TAG, "onMoveItem: ----------------------------------------------------------" );

            // commit writes the flag to storage before returning.
            editor.putString("TRAIN","sorted");
            editor.commit();

        }

        @Override
        public boolean onCheckCanStartDrag(MyViewHolder holder, int position, int x, int y) {
            Log.e(TAG, "onCheckCanStartDrag: ");
            // Any point on any row may start a drag once the long press has begun it.
            return true;
        }

        @Override
        public ItemDraggableRange onGetItemDraggableRange(MyViewHolder holder, int position) {
            Log.e(TAG, "onGetItemDraggableRange: ");
            // Returning null sets no range, so an item can be dragged across the whole list.
            return null;
        }

        @Override
        public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
            Log.e(TAG, "onCheckCanDrop: ");
            // Every drop position is accepted.
            return true;
        }
    }

    /**
     * Looks up the row's views once, so binding only sets text and fonts.
     */
    static class MyViewHolder extends AbstractDraggableItemViewHolder {
        TextView index;
        TextView punjabi;
        TextView english;
        TextView hindi;
        LinearLayout mainLayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            index = (TextView) itemView.findViewById(R.id.index);
            punjabi = (TextView) itemView.findViewById(R.id.punjabi);
            english = (TextView) itemView.findViewById(R.id.english);
            hindi=(TextView)itemView.findViewById(R.id.hindi);
            mainLayout=(LinearLayout)itemView.findViewById(R.id.layout);
        }
    }
}
