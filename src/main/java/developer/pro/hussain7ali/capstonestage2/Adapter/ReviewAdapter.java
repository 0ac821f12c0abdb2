/*
 * Lists reviews, each as a review_item row showing the author and the content text.
 * onCreateViewHolder inflates a row, and onBindViewHolder copies the two strings from the
 * ReviewModel at that position. getItemCount returns the list size. Rows have no images and no
 * click handling, and the list passed in must not be null.
 */
package developer.pro.hussain7ali.capstonestage2.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import developer.pro.hussain7ali.capstonestage2.Model.ReviewModel;
import developer.pro.hussain7ali.capstonestage2.R;

import java.util.ArrayList;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ViewHolder> {

    /**
     * The constructor keeps the caller's list, not a copy, and bound rows reflect changes to it
     * only after the owner calls a notify method.
     */
    ArrayList<ReviewModel> mList;
    private Context mContext;

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView reviewItemAuthor;
        TextView reviewItemContent;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            reviewItemAuthor=itemView.findViewById(R.id.review_item_author);
            reviewItemContent= itemView.findViewById(R.id.review_item_content);

        }
    }

    public ReviewAdapter(ArrayList<ReviewModel> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ReviewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.review_item,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewAdapter.ViewHolder holder, int position) {
                // Both TextViews are set on every bind, so a reused row always shows this
                // position's review and never text from an earlier one.
                final ReviewModel model= mList.get(position);

                TextView reviewItemAuthor= holder.reviewItemAuthor;
                TextView reviewItemContent= holder.reviewItemContent;

                reviewItemAuthor.setText(model.getReview_author());
                reviewItemContent.setText(model.getReview_content());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
