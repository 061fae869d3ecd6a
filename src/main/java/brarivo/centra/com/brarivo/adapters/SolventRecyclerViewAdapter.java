/*
 * Binds a list of DataClassHelper entries to card rows in a RecyclerView. Each row shows an
 * English title, a Punjabi title and an image, and each bind replays a fade-in on the card. Taps
 * are handled by SolventViewHolders, which receives the context passed to this adapter.
 */
package brarivo.centra.com.brarivo.adapters;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.List;

import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.constants.DataClassHelper;

public class SolventRecyclerViewAdapter extends RecyclerView.Adapter<SolventViewHolders> {
    private Context context;

    private List<DataClassHelper> itemList;

    public SolventRecyclerViewAdapter(Context context, List<DataClassHelper> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public SolventViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        SolventViewHolders viewHolder = null;
        try {
            // With a null root, the layout_ attributes on the root of solvent_list get no parent
            // to apply them. If inflation throws, the stack trace is printed and viewHolder stays
            // null when it is returned.
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.solvent_list, null);
            viewHolder = new SolventViewHolders(layoutView, context);
        }catch(Exception e){
            e.printStackTrace();
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SolventViewHolders holder, final int position) {

        try {
            holder.eng.setText(itemList.get(position).getTitle());
            holder.pun.setText(itemList.get(position).getTitlePunjabi());
            // getImage is used as a drawable resource id, not as a bitmap or URL.
            holder.photo.setImageResource(itemList.get(position).getImage());

            // The duration is random in 0 to 599 ms, since Math.random() is below 1 and the cast
            // truncates; for example, 0.5 gives 300 ms. With no repeat and a 65 ms delay,
            // rebinding while scrolling replays the fade.
            YoYo.with(Techniques.FadeInDown)
                    .duration((int) (Math.random() * 600))
                    .repeat(0)
                    .delay(65)
                    .onEnd(new YoYo.AnimatorCallback() {
                        @Override
                        public void call(Animator animator) {

                        }
                    })
                    .playOn(holder.cardView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return this.itemList.size();
    }
}
