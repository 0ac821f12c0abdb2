/*
 * Shows movies as poster cards, each with a name and a Picasso-loaded image, and opens
 * MovieDetailsActivity for the tapped movie. RecyclerView inflates main_movie_item cards in
 * onCreateViewHolder and fills them by position in onBindViewHolder. getItemCount returns the list
 * size. The list handed to the constructor is stored, not copied, and is read on every bind, so
 * the owner must call a notify method after changing it.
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

import developer.pro.hussain7ali.capstonestage2.Model.MainMovieListModel;
import developer.pro.hussain7ali.capstonestage2.MovieDetailsActivity;
import developer.pro.hussain7ali.capstonestage2.R;

import java.util.ArrayList;
import java.util.List;

public class MainMovieListAdapter extends RecyclerView.Adapter<MainMovieListAdapter.ViewHolder>{

    /**
     * Declared as List, but the constructor accepts only an ArrayList. Nothing in this class
     * replaces it after construction.
     */
    List<MainMovieListModel> mList;
    private Context mContext;



    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView Movie_img;
        TextView  Movie_name;
        CardView poster_card;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            Movie_img=itemView.findViewById(R.id.item_main_movie_image);
            Movie_name= itemView.findViewById(R.id.item_main_movie_name);
            poster_card= itemView.findViewById(R.id.item_main_movie_card);
        }
    }

    public MainMovieListAdapter(ArrayList<MainMovieListModel> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MainMovieListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(mContext).inflate(R.layout.main_movie_item,parent,false);

     return  new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainMovieListAdapter.ViewHolder holder, int position) {

        // Declared final so the click listener below can capture this position's model. Each bind
        // attaches a new listener, which replaces the one left from the card's earlier item, so a
        // tap always opens the movie now shown.
        final MainMovieListModel movieModel= mList.get(position);

        ImageView movieImage= holder.Movie_img;
        TextView movieName= holder.Movie_name;
        // The imagePath resource and the model's image value are joined with no separator added
        // between them.
        String imageUrl = mContext.getString(R.string.imagePath) + movieModel.getMovieImg();

        movieName.setText(movieModel.getMovieName());
        // The movie drawable covers both the loading time and a failed load, so a reused card
        // never keeps showing the previous poster.
        Picasso.get().load(imageUrl)
                .placeholder(R.drawable.movie)
                .error(R.drawable.movie)
                .into(movieImage);

        holder.poster_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The movie ID goes in under the key read from the movieID string resource.
                // Whatever reads this extra has to use that same resource value as its key.
                Intent intent= new Intent(mContext, MovieDetailsActivity.class);
                intent.putExtra(mContext.getString(R.string.movieID), movieModel.getMovieID());
                mContext.startActivity(intent);
            }
        });

    }
    @Override
    public int getItemCount() {
        return mList.size();
    }
}
