/*
 * Shows watchlist movies as cards with a poster, title, release line, runtime line and vote line,
 * and opens MovieDetailsActivity for the tapped movie. Unlike the other adapters, this one can
 * have its list swapped after construction through setWatchlist. That method calls
 * notifyDataSetChanged so RecyclerView rebinds every visible card. getItemCount treats a null list
 * as empty, so a null list from the constructor or from setWatchlist shows zero items instead of
 * failing. Each bind reads from whichever list was set last.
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

import developer.pro.hussain7ali.capstonestage2.Model.WatchlistModel;
import developer.pro.hussain7ali.capstonestage2.MovieDetailsActivity;
import developer.pro.hussain7ali.capstonestage2.R;

import java.util.ArrayList;
import java.util.List;

public class WatchlistAdapter extends RecyclerView.Adapter<WatchlistAdapter.ViewHolder> {


    class ViewHolder extends RecyclerView.ViewHolder{
        TextView watchlistVoteCard;
        TextView watchlistReleaseCard;
        TextView watchlistRuntimeCard;
        TextView watchlistNameCard;
        CardView watchlistCard;
        ImageView watchlistImgCard;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            watchlistVoteCard= itemView.findViewById(R.id.watchlist_vote_card);
            watchlistReleaseCard= itemView.findViewById(R.id.watchlist_release_card);
            watchlistRuntimeCard= itemView.findViewById(R.id.watchlist_runtime_card);
            watchlistNameCard= itemView.findViewById(R.id.watchlist_name_card);
            watchlistCard= itemView.findViewById(R.id.watchlist_card);
            watchlistImgCard= itemView.findViewById(R.id.watchlist_img_card);

        }
    }

    /**
     * Holds the current list, which setWatchlist replaces as a whole. It may be null.
     */
    private List<WatchlistModel> watchlist_List;
    private Context mContext;

    /**
     * The parameters come in the order context first and list second, which is the reverse of
     * every other adapter here.
     */
    public WatchlistAdapter(Context mContext, ArrayList<WatchlistModel> watchlist_List) {
        this.mContext = mContext;
        this.watchlist_List = watchlist_List;
    }

    @NonNull
    @Override
    public WatchlistAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.watchlist_item,parent,false);
        return new WatchlistAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WatchlistAdapter.ViewHolder holder, int position) {

        // This value is final so the click listener below captures the model for this position,
        // not whatever the card shows later.
        final WatchlistModel watchlistModel = this.watchlist_List.get(position);

        holder.watchlistNameCard.setText(watchlistModel.getMovie_name());
        holder.watchlistReleaseCard.setText(String.format("%s %s", mContext.getText(R.string.release_label).toString(),watchlistModel.getMovie_release()));
        // The runtime line is runtime_label, the runtime value and min_label, separated by spaces.
        // For a runtime of 120 with labels "Runtime:" and "min", it reads "Runtime: 120 min".
        holder.watchlistRuntimeCard.setText(String.format("%s %s %s",  mContext.getText(R.string.runtime_label).toString(),watchlistModel.getMovie_runtime(),mContext.getText(R.string.min_label).toString()));
        // The vote line is vote_label, a space, the vote value and "/10". For example, a vote of 8
        // reads as the label followed by "8/10".
        holder.watchlistVoteCard.setText(String.format("%s %s/10", mContext.getText(R.string.vote_label).toString(),watchlistModel.getMovie_vote()));

        // The poster URL is the imagePath resource with the model's image value appended directly,
        // with no separator added.
        String imageUrl = mContext.getString(R.string.imagePath) + watchlistModel.getMovie_img();

        Picasso.get().load(imageUrl)
                .placeholder(R.drawable.movie)
                .error(R.drawable.movie)
                .into(holder.watchlistImgCard);

        holder.watchlistCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent= new Intent(mContext, MovieDetailsActivity.class);
                // The ID is passed under the movieID resource key, matching the search and
                // main-list adapters.
                intent.putExtra(mContext.getString(R.string.movieID), watchlistModel.getMovie_id());
                mContext.startActivity(intent);
            }
        });

    }


    /**
     * This stores the given list reference without copying it and reports that everything changed.
     * RecyclerView then re-reads getItemCount and rebinds all visible cards, with no per-item
     * change animations.
     */
    public void setWatchlist(List<WatchlistModel> list) {
        this.watchlist_List = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so RecyclerView never asks onBindViewHolder for a
        // position and the null list is never indexed.
        if(watchlist_List == null){
            return 0;
        }
        return watchlist_List.size();

    }
}
