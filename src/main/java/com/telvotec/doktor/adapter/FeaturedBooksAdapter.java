/*
 * Shows each featured product as a cover image in a RecyclerView row and, on tap, logs an
 * analytics event and opens BookDetailActivity for that product. The adapter keeps the caller's
 * list by reference without copying it, so rows reflect changes only after the caller notifies the
 * adapter. Covers load asynchronously through Glide, tied to the given context.
 */
package com.telvotec.doktor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.telvotec.doktor.R;
import com.telvotec.doktor.model.FeaturedProducts;
import com.telvotec.doktor.ui.library.book.BookDetailActivity;
import com.telvotec.doktor.utils.AnalyticsHelper;

import java.util.ArrayList;

public class FeaturedBooksAdapter extends RecyclerView.Adapter<FeaturedBooksAdapter.ViewHolder> {

    Context context;
    private ArrayList<FeaturedProducts> featuredProducts;

    public FeaturedBooksAdapter(Context context, ArrayList<FeaturedProducts> featuredProducts) {
        this.context = context;
        this.featuredProducts = featuredProducts;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the row take the parent's layout params while
        // RecyclerView itself adds the view.
        View view = LayoutInflater.from(context).inflate(R.layout.row_featured_book, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        // Glide runs again on every bind, which replaces any load still pending for a recycled
        // holder's image view.
        Glide.with(context).load(featuredProducts.get(position).getCoverUrl()).into(holder.ivBookCover);

        holder.rlFeaturedBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.clickedFeaturedBook();
                Intent goToBookDetailIntent = new Intent(context, BookDetailActivity.class);
                // The position is read at click time from the holder, not from the bind-time
                // argument, so a tap after items move still picks the product now shown; the id
                // goes out as a String under "bookId".
                goToBookDetailIntent.putExtra("bookId", featuredProducts.get(holder.getAdapterPosition()).getPublishId().toString());
                context.startActivity(goToBookDetailIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return featuredProducts.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlFeaturedBook;
        ImageView ivBookCover;

        public ViewHolder(View itemView) {
            super(itemView);

            ivBookCover = itemView.findViewById(R.id.iv_row_featured_books_book_cover);
            rlFeaturedBook = itemView.findViewById(R.id.rl_row_featured_book_area);
        }
    }
}
