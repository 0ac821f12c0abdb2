/*
 * Renders search results as cards showing a poster, title, vote line and release line, and opens
 * MovieDetailsActivity with the tapped result's movie ID. RecyclerView inflates search_item in
 * onCreateViewHolder, binds one SearchModel per position in onBindViewHolder, and gets the item
 * count from getItemCount. The context given to the constructor supplies the label strings and the
 * image URL prefix, and it also starts the details activity.
 */
package developer.pro.hussain7ali.capstonestage2.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import developer.pro.hussain7ali.capstonestage2.Model.SearchModel;
import developer.pro.hussain7ali.capstonestage2.MovieDetailsActivity;
import developer.pro.hussain7ali.capstonestage2.R;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {


    ArrayList<SearchModel> mList;
    Context mContext;

   /**
    * Looks up the card's views once when it is inflated, so each later bind only sets their
    * contents.
    */
   class ViewHolder extends RecyclerView.ViewHolder{
        ImageView searchImgCard;
        TextView searchMovieNameCard,
                 searchMovieVoteCard,
                 searchMovieRuntimeCard,
                 searchMovieReleaseCard;
        CardView searchCard;
       ViewHolder(@NonNull View itemView) {
           super(itemView);
           searchImgCard= itemView.findViewById(R.id.search_img_card);
           searchMovieNameCard= itemView.findViewById(R.id.search_movie_name_card);
           searchMovieVoteCard= itemView.findViewById(R.id.search_vote_card);
           searchMovieReleaseCard= itemView.findViewById(R.id.search_release_card);
           searchMovieRuntimeCard= itemView.findViewById(R.id.search_runtime_card);
           searchCard=itemView.findViewById(R.id.search_card);
       }
   }

    public SearchAdapter(ArrayList<SearchModel> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }




    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.search_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final SearchModel searchModel = mList.get(position);

        ImageView searchImgCard = holder.searchImgCard;

        // The URL is the imagePath resource followed directly by the model's image value, with no
        // separator inserted.
        String imageUrl = mContext.getString(R.string.imagePath) + searchModel.getMovie_img();

        holder.searchMovieNameCard.setText(searchModel.getMovie_name());
        // The vote line is the vote_label text, a space, the vote value and then "/10". With a
        // label of "Vote:" and a vote of 7.5 it reads "Vote: 7.5/10". Because %s is used, a null
        // vote prints as "null".
        holder.searchMovieVoteCard.setText(String.format("%s %s/10", mContext.getText(R.string.vote_label).toString(),searchModel.getMovie_vote()));
        // The release line is the release_label text, a space, then the release value exactly as
        // the model holds it.
        holder.searchMovieReleaseCard.setText(String.format("%s %s",  mContext.getText(R.string.release_label).toString(),searchModel.getMovie_release()));

        // The movie drawable fills the poster while it loads and replaces it if the load fails.
        Picasso.get().load(imageUrl)
                .placeholder(R.drawable.movie)
                .error(R.drawable.movie)
                .into(searchImgCard);



        holder.searchCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The movie ID is sent under the key held in the movieID string resource, the same
                // key the other list adapters use to open this activity.
                Intent intent= new Intent( mContext, MovieDetailsActivity.class);
                intent.putExtra( mContext.getString(R.string.movieID), searchModel.getMovie_id());
                mContext.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }



}
