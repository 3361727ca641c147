/*
 * Shows each book lecture as a tile with its page number and, on tap, opens
 * LectureWebviewPdfActivity for that lecture. The click passes the lecture's url, publishId and
 * page number as the extras pdfLink, publishId and pageNum, read from the list at tap time through
 * getAdapterPosition.
 */
package com.telvotec.doktor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvotec.doktor.R;
import com.telvotec.doktor.model.BookLecture;
import com.telvotec.doktor.ui.library.book.LectureWebviewPdfActivity;

import java.util.ArrayList;

public class PdfPageNumAdapter extends RecyclerView.Adapter<PdfPageNumAdapter.ViewHolder> {
    Context context;
    private ArrayList<BookLecture> bookLectures;

    public PdfPageNumAdapter(Context context, ArrayList<BookLecture> bookLectures) {
        this.context = context;
        this.bookLectures = bookLectures;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_pdf_page, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        // A page number of 12 becomes "12." and "Sayfa" on a second line through the embedded
        // newline; a null page number leaves the tile text empty.
        String pageNumber = bookLectures.get(position).getPageNumber() != null ? bookLectures.get(position).getPageNumber().toString() +".\nSayfa" : "";
        holder.pdfNumText.setText(pageNumber);

        holder.rlRowPdfArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No NEW_TASK flag is added, so context has to be an Activity context for
                // startActivity to open the screen.
                Intent goToLectureWebviewPdf = new Intent(context, LectureWebviewPdfActivity.class);
                goToLectureWebviewPdf.putExtra("pdfLink",bookLectures.get(holder.getAdapterPosition()).getUrl());
                goToLectureWebviewPdf.putExtra("publishId",bookLectures.get(holder.getAdapterPosition()).getPublishId());
                // pageNum carries the page number object as is, including null, unlike the tile
                // text which swaps null for an empty string.
                goToLectureWebviewPdf.putExtra("pageNum",bookLectures.get(holder.getAdapterPosition()).getPageNumber());
                context.startActivity(goToLectureWebviewPdf);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bookLectures.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView pdfNumText;
        RelativeLayout rlRowPdfArea;

        public ViewHolder(View itemView) {
            super(itemView);

            pdfNumText = itemView.findViewById(R.id.tv_row_pdf_page);
            rlRowPdfArea = itemView.findViewById(R.id.rl_row_pdf_page_area);
        }
    }
}
