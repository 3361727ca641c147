/*
 * Serves two kinds of list from one adapter. When favoriteQuestions is not null, it shows saved
 * favorites with a play button and a trash button. Otherwise it shows questions whose play button
 * opens either a video or a PDF. getItemCount and onBindViewHolder make the same null check, so
 * when a favorites list is present it decides both the count and the content, and the question
 * list is not read. The adapter does not remove anything itself: after the user confirms in a
 * dialog, it calls FavListClickListener.deleteFav with the row's view and position and leaves the
 * removal to that implementation.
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
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telvotec.doktor.R;
import com.telvotec.doktor.VideoActivity;
import com.telvotec.doktor.model.FavoriteQuestion;
import com.telvotec.doktor.model.Question;
import com.telvotec.doktor.ui.library.book.LectureWebviewPdfActivity;

import java.util.ArrayList;

public class FavListAdapter extends RecyclerView.Adapter<FavListAdapter.ViewHolder> {
    /**
     * Callback supplied by the owning screen; it receives the delete requests confirmed here.
     */
    private FavListClickListener favListClickListener;
    private Context context;
    private ArrayList<FavoriteQuestion> favoriteQuestions;
    /**
     * Read only when favoriteQuestions is null, both for the item count and for binding.
     */
    private ArrayList<Question> questions;

    public FavListAdapter(Context context, ArrayList<FavoriteQuestion> favoriteQuestions, ArrayList<Question> questions, FavListClickListener favListClickListener) {
        this.context = context;
        this.favoriteQuestions = favoriteQuestions;
        this.questions = questions;
        this.favListClickListener = favListClickListener;
    }

    @NonNull
    @Override
    public FavListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_item_favs, viewGroup, false);
        return new FavListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The mode is chosen by whether favoriteQuestions is null, the same test that getItemCount
        // uses, so both methods always index the same list.
        if (favoriteQuestions != null) {
            viewHolder.publishName.setText(favoriteQuestions.get(i).getPublishName());
            viewHolder.subjectName.setText(favoriteQuestions.get(i).getSubjectName());
            viewHolder.quizName.setText(favoriteQuestions.get(i).getQuestionName());
            viewHolder.ivPlayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VideoActivity.class);
                    // The video link is read at click time through getAdapterPosition, so it
                    // follows the row's current position.
                    intent.putExtra("videoUrl", favoriteQuestions.get(viewHolder.getAdapterPosition()).getFixVideoLink());
                    context.startActivity(intent);
                }
            });
            viewHolder.rlFavArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the trash button opens a confirmation dialog first. Only its
                    // positive button has a callback, so cancelling leaves the list unchanged.
                    new MaterialDialog.Builder(context)
                            .content("Favori Listenizden Kaldırmak İstiyor Musunuz?")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Passes the trash view and the row's current adapter
                                    // position, and the listener decides how to remove the item
                                    // and refresh the list.
                                    favListClickListener.deleteFav(viewHolder.rlFavArea, viewHolder.getAdapterPosition());
                                }
                            })
                            .negativeText("İPTAL")
                            .positiveText("FAVORİLERDEN KALDIR")
                            .show();
                }
            });
        } else {
            // In question mode, an empty PDF link makes the play button open the video, and any
            // other link makes it open the PDF viewer. The two text fields are set the same way in
            // both branches.
            if (questions.get(i).getPdfLink().isEmpty()) {
                viewHolder.subjectName.setText(questions.get(i).getQuestionName());
                // A null question number shows as an empty string rather than as "null".
                viewHolder.quizName.setText(questions.get(i).getQuestionNo() != null ? questions.get(i).getQuestionNo().toString() : "");
                viewHolder.ivPlayBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, VideoActivity.class);
                        intent.putExtra("videoUrl", questions.get(viewHolder.getAdapterPosition()).getVideoLink());
                        // Both the stream link and the MP4 link go to VideoActivity, each under
                        // its own extra key.
                        intent.putExtra("videoUrlMp4", questions.get(viewHolder.getAdapterPosition()).getCryptoLinkMp4());
                        context.startActivity(intent);
                    }
                });
            } else {
                viewHolder.subjectName.setText(questions.get(i).getQuestionName());
                viewHolder.quizName.setText(questions.get(i).getQuestionNo() != null ? questions.get(i).getQuestionNo().toString() : "");
                viewHolder.ivPlayBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The PDF link travels under the "pdfLink" extra key that
                        // LectureWebviewPdfActivity reads.
                        Intent intent = new Intent(context, LectureWebviewPdfActivity.class);
                        intent.putExtra("pdfLink", questions.get(viewHolder.getAdapterPosition()).getPdfLink());
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Uses the same null check as onBindViewHolder, so the count always matches the list that
        // binding reads.
        if (favoriteQuestions != null) {
            return favoriteQuestions.size();
        }
        return questions.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView quizName;
        TextView publishName;
        TextView subjectName;
        ImageView ivPlayBtn;
        /**
         * Bound to the trash button view; tapping it opens the removal dialog.
         */
        ImageView rlFavArea;

        public ViewHolder(View itemView) {
            super(itemView);
            quizName = itemView.findViewById(R.id.tv_row_fav_quiz_name);
            publishName = itemView.findViewById(R.id.tv_row_fav_book_name);
            subjectName = itemView.findViewById(R.id.tv_row_fav_subject_name);
            ivPlayBtn = itemView.findViewById(R.id.iv_btn_row_fav_play);
            rlFavArea = itemView.findViewById(R.id.iv_fav_list_trash_btn);
        }
    }

    /**
     * Implemented by the host so that it can perform the removal once the user confirms it in the
     * dialog.
     */
    public interface FavListClickListener {
        void deleteFav(View view, int position);
    }
}
