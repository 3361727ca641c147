/*
 * Shows a list of Comment records as rows with the commenter's name, a formatted date, the comment
 * text and a star rating. Rows are inflated in onCreateViewHolder, their views are cached in
 * ViewHolder, and they are filled in onBindViewHolder from the record at the bound position. The
 * list is held by reference, so the caller must notify the adapter after changing it.
 */
package com.telvotec.doktor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telvotec.doktor.R;
import com.telvotec.doktor.model.Comment;
import com.telvotec.doktor.utils.Utilities;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.ViewHolder> {
    Context context;
    private ArrayList<Comment> comments;

    public CommentListAdapter(Context context, ArrayList<Comment> comments) {
        this.context = context;
        this.comments = comments;
    }

    @NotNull
    @Override
    public CommentListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_comments, viewGroup, false);
        return new CommentListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentListAdapter.ViewHolder viewHolder, int i) {
        viewHolder.commenterName.setText(comments.get(i).getNameSurname());
        // The raw comment date passes through Utilities.formattedDate before display, so the shown
        // format depends on that helper.
        viewHolder.commentDate.setText(Utilities.formattedDate(comments.get(i).getCommentDate()));
        viewHolder.commentDescription.setText(comments.get(i).getComment());
        // The comment point is converted with floatValue because RatingBar.setRating takes a
        // float, so a point of 4 becomes 4.0f.
        viewHolder.commenterRating.setRating(comments.get(i).getCommentPoint().floatValue());
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Caches the row's name, rating, date and text views once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView commenterName;
        RatingBar commenterRating;
        TextView commentDate;
        TextView commentDescription;

        public ViewHolder(View itemView) {
            super(itemView);
            commenterName = itemView.findViewById(R.id.tv_row_commenter_name);
            commenterRating = itemView.findViewById(R.id.comment_rating);
            commentDate = itemView.findViewById(R.id.tv_row_comment_date);
            commentDescription = itemView.findViewById(R.id.tv_row_comment_description);
        }
    }
}
