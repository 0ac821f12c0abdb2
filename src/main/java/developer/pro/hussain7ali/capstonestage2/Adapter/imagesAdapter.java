/*
 * Shows only the photos from CastModel entries, one cast_image_item per entry, with no text and no
 * click handling. onCreateViewHolder inflates each item, and onBindViewHolder loads the imagePath
 * resource plus the actor's image value through Picasso. getItemCount returns the list size, so
 * the list passed to the constructor must not be null.
 */
package developer.pro.hussain7ali.capstonestage2.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import developer.pro.hussain7ali.capstonestage2.Model.CastModel;
import developer.pro.hussain7ali.capstonestage2.R;

import java.util.ArrayList;

public class imagesAdapter extends RecyclerView.Adapter<imagesAdapter.ViewHolder> {

    /**
     * This is the caller's list itself, not a copy, and it is read on every bind and count.
     */
    ArrayList<CastModel> mList;
    Context mContext;

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView actorImg;


        ViewHolder(@NonNull View itemView) {
            super(itemView);
             actorImg = itemView.findViewById(R.id.cast_actor_image);

        }
    }

    public imagesAdapter(ArrayList<CastModel> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public imagesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.cast_image_item,parent,false);
        return new  ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull imagesAdapter.ViewHolder holder, int position) {
        final CastModel model= mList.get(position);

        ImageView actorImg= holder.actorImg;
        // The URL is the imagePath resource with the actor image value appended, with no separator
        // added, built the same way as in CastAdapter.
        String imageUrl = mContext.getString(R.string.imagePath) + model.getActor_img();

        // The movie drawable covers both loading and failure, so a reused item does not keep
        // showing an earlier actor's photo.
        Picasso.get().load(imageUrl)
                .placeholder(R.drawable.movie)
                .error(R.drawable.movie)
                .into(actorImg);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

}
