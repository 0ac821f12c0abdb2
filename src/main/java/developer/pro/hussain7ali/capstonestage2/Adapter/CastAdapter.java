/*
 * Binds a list of CastModel entries to cards inflated from the cast_item layout, one card per
 * entry, each showing an actor's name and a photo loaded with Picasso. RecyclerView calls
 * onCreateViewHolder to inflate a card, then calls onBindViewHolder with a position to fill it,
 * and uses getItemCount to learn how many positions exist. The list and the context given to the
 * constructor are shared by all three methods, so both must be non-null before the adapter is
 * attached.
 */
package developer.pro.hussain7ali.capstonestage2.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import developer.pro.hussain7ali.capstonestage2.Model.CastModel;
import developer.pro.hussain7ali.capstonestage2.R;

import java.util.ArrayList;

public class CastAdapter extends RecyclerView.Adapter<CastAdapter.ViewHolder>{

    /**
     * The constructor stores the caller's list itself, not a copy, so later changes to it reach
     * the screen only after the owner calls one of the adapter's notify methods.
     */
    ArrayList<CastModel> mList;
    Context mContext;

    /**
     * Caches the three views found once per inflated card, so binding a reused card needs no new
     * lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView actorImg;
        TextView actorName;
        CardView cast_cardview;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
             actorImg = itemView.findViewById(R.id.cost_actor_image);
             actorName= itemView.findViewById(R.id.cost_actor_name);
             cast_cardview= itemView.findViewById(R.id.cast_cardview);
        }
    }

    public CastAdapter(ArrayList<CastModel> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public CastAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.cast_item,parent,false);
        return new  ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CastAdapter.ViewHolder holder, int position) {
        final CastModel model= mList.get(position);

        ImageView actorImg= holder.actorImg;
        TextView actorName= holder.actorName;
        // The URL is the imagePath string resource with the model's image value appended, and no
        // separator is added. For example, a value of "/a.jpg" is placed directly after whatever
        // imagePath holds.
        String imageUrl = mContext.getString(R.string.imagePath) + model.getActor_img();

        actorName.setText(model.getActor_name());

        // The movie drawable shows while the photo loads and stays if loading fails. This keeps a
        // reused card from showing the earlier actor's photo during the load.
        Picasso.get().load(imageUrl)
                .placeholder(R.drawable.movie)
                .error(R.drawable.movie)
                .into(actorImg);


        holder.cast_cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cast cards have no click action.
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


}
