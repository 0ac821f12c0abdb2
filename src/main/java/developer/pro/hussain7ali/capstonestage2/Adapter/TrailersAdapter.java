/*
 * Shows trailers as cards, each with a name and a YouTube thumbnail. Tapping a card opens the
 * trailer's YouTube watch page, but only when its site is YouTube. RecyclerView inflates
 * trailer_item in onCreateViewHolder, binds each TrailersModel by position in onBindViewHolder,
 * and sizes the list from getItemCount. The constructor's list and context are used directly by
 * all three methods.
 */
package developer.pro.hussain7ali.capstonestage2.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import developer.pro.hussain7ali.capstonestage2.Model.TrailersModel;
import developer.pro.hussain7ali.capstonestage2.R;

import java.util.ArrayList;

public class TrailersAdapter extends RecyclerView.Adapter<TrailersAdapter.ViewHolder>{

    ArrayList<TrailersModel> mList;
    Context mContext;

    /**
     * Holds the card's name, thumbnail and card views, found once per inflated layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView trailer_name;
        ImageView trailer_img;
        CardView  trailer_card;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            trailer_name=itemView.findViewById(R.id.tralier_name);
            trailer_img= itemView.findViewById(R.id.tralier_image);
            trailer_card=itemView.findViewById(R.id.tralier_card);

        }
    }

    public TrailersAdapter(ArrayList<TrailersModel> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }



    @NonNull
    @Override
    public TrailersAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.trailer_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TrailersAdapter.ViewHolder holder, int position) {
         final TrailersModel trailersModel= mList.get(position);

        ImageView trailer_img=holder.trailer_img;
        TextView  trailer_name= holder.trailer_name;

        // Unlike the other adapters, this one does not use the imagePath resource. The thumbnail
        // address is fixed YouTube text with the trailer's video ID placed in the path, so an
        // empty ID still produces a URL and ends on the error drawable.
        String imageUrl="https://img.youtube.com/vi/"+trailersModel.getTrailerVideoID()+"/0.jpg";
        trailer_name.setText(trailersModel.getTrailerName());
        Picasso.get().load(imageUrl)
                .placeholder(R.drawable.movie)
                .error(R.drawable.movie)
                .into(trailer_img);

        // A new listener is attached on every bind and captures this position's model, so a reused
        // card opens the trailer it currently shows.
        holder.trailer_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a site value exactly equal to "YouTube", with matching case, leads to any
                // action, and a tap on any other trailer does nothing. The site value must be
                // non-null because equals is called on it.
                if(trailersModel.getTrailerSite().equals("YouTube")) {

                    // ACTION_VIEW with a web URI lets the system choose which installed app
                    // handles the watch page for this video ID.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://www.youtube.com/watch?v=" + trailersModel.getTrailerVideoID()));
                    mContext.startActivity(intent);
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        return mList.size();
    }




}
