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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvotec.doktor.R;
import com.telvotec.doktor.model.Book;
import com.telvotec.doktor.model.BookDTO;
import com.telvotec.doktor.ui.library.book.BookDetailActivity;
import com.telvotec.doktor.utils.AnalyticsHelper;

import java.util.ArrayList;

/**
 * Library list: one row per book with its cover, name, class and category, and whether it is paid
 * for. Tapping a row opens the book detail screen. BookGroupAdapter reuses the rows and changes
 * only what a tap opens.
 */
public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.ViewHolder> {

    Context context;
    private ArrayList<BookDTO> books;

    public BookListAdapter(Context context, ArrayList<BookDTO> books) {
        this.context = context;
        this.books = books;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_book_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Book book = books.get(position).getBook();

        Glide.with(context).load(book.getCoverAddress()).into(holder.ivCover);
        holder.tvName.setText(book.getPublishName());
        holder.tvCategory.setText(getClassAndCategoryText(book));
        holder.tvPayStatus.setText(book.isPay() ? "Aktif" : "Satın Al");

        holder.rlArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so the row still matches after list changes.
                openBook(books.get(holder.getAdapterPosition()).getBook());
            }
        });
    }

    /**
     * Opens the detail screen with the extras BookDetailActivity reads; a null group id is sent as
     * 0, which BookDetailActivity treats as a book without a group.
     */
    protected void openBook(Book book) {
        AnalyticsHelper.onBookClicked(book);
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra("bookId", book.getPublishId() != null ? book.getPublishId().toString() : null);
        intent.putExtra("groupId", book.getGroupId() != null ? book.getGroupId() : 0);
        intent.putExtra("bookName", book.getPublishName());
        intent.putExtra("bookCover", book.getCoverAddress());
        intent.putExtra("isExam", book.isExam());
        context.startActivity(intent);
    }

    /**
     * Class 13 shows as "YGS-LYS" and any other class n as "n.Sınıf", as in the library filter;
     * the category name follows when present.
     */
    private String getClassAndCategoryText(Book book) {
        String text = "";
        if (book.getPublishClass() != null) {
            text = Integer.valueOf(13).equals(book.getPublishClass()) ? "YGS-LYS" : book.getPublishClass() + ".Sınıf";
        }
        if (book.getCategoryName() != null && !book.getCategoryName().isEmpty()) {
            text = text.isEmpty() ? book.getCategoryName() : text + " - " + book.getCategoryName();
        }
        return text;
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlArea;
        ImageView ivCover;
        TextView tvName;
        TextView tvCategory;
        TextView tvPayStatus;

        public ViewHolder(View itemView) {
            super(itemView);

            rlArea = itemView.findViewById(R.id.rl_row_book_list_area);
            ivCover = itemView.findViewById(R.id.iv_row_book_list_cover);
            tvName = itemView.findViewById(R.id.tv_row_book_list_name);
            tvCategory = itemView.findViewById(R.id.tv_row_book_list_category);
            tvPayStatus = itemView.findViewById(R.id.tv_row_book_list_pay_status);
        }
    }
}
