/*
 * Lists branches in one of two modes chosen when the adapter is built. In BRANCH_SUBJECT_LIST mode
 * rows come from subjectResponse.getSubjects() and show a name, a progress bar and a cover image,
 * and a tap opens BookQuizActivity for that branch and publish. In the other mode rows come from
 * errorBoxes, show a name and a question count in place of the progress bar, and a tap opens
 * SubjectAnalysisWithBranchActivity. getItemCount reads the same source as the bind, so only the
 * list for the chosen mode needs to be non-null.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvotec.doktor.R;
import com.telvotec.doktor.model.ErrorBox;
import com.telvotec.doktor.model.Subject;
import com.telvotec.doktor.model.response.SubjectResponse;
import com.telvotec.doktor.ui.errorbox.SubjectAnalysisWithBranchActivity;
import com.telvotec.doktor.ui.library.book.BookQuizActivity;

import java.util.ArrayList;

public class SubjectListAdapter extends RecyclerView.Adapter<SubjectListAdapter.ViewHolder> {
    Context context;
    private SubjectResponse subjectResponse;
    /**
     * Set only in the constructor, so every row of one adapter is bound in the same mode.
     */
    private SubjectListAdapterTypeEnum subjectListAdapterTypeEnum;
    private ArrayList<ErrorBox> errorBoxes;

    public SubjectListAdapter(Context context, SubjectResponse subjectResponse, ArrayList<ErrorBox> errorBoxes, SubjectListAdapterTypeEnum subjectListAdapterTypeEnum) {
        this.context = context;
        this.subjectResponse = subjectResponse;
        this.errorBoxes = errorBoxes;
        this.subjectListAdapterTypeEnum = subjectListAdapterTypeEnum;
    }

    @NonNull
    @Override
    public SubjectListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_subject_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // This mode does not touch the visibility of the progress bar or the count view, so they
        // stay as the layout inflates them.
        if (subjectListAdapterTypeEnum == SubjectListAdapterTypeEnum.BRANCH_SUBJECT_LIST) {
            holder.subjectName.setText(subjectResponse.getSubjects().get(position).getBranchName());

            holder.rlArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BookQuizActivity.class);
                    // The position is read at click time so the tap opens the branch this row
                    // shows now.
                    intent.putExtra("branchCode", subjectResponse.getSubjects().get(holder.getAdapterPosition()).getBranchCode());
                    // The publish id comes from the response, shared by all subjects, and is sent
                    // as a String.
                    intent.putExtra("publishId", Integer.toString(subjectResponse.getPublishId()));
                    context.startActivity(intent);
                }
            });

            // Without a fix percent the progress is reset, so a recycled row does not show the
            // previous subject's progress. getAnalysis() must be non-null.
            if (subjectResponse.getSubjects().get(position).getAnalysis().getQuestionFixPercent() != null) {
                holder.progressBar.setProgress(subjectResponse.getSubjects().get(position).getAnalysis().getQuestionFixPercent());
            } else {
                holder.progressBar.setProgress(0);
            }

            // Glide loads the cover asynchronously into the row's image view.
            Glide.with(context).load(subjectResponse.getSubjects().get(position).getCoverImage()).into(holder.coverImage);
        } else {
            // In this mode the progress bar is hidden and the question count shown in its place.
            holder.progressBar.setVisibility(View.GONE);
            holder.totalCount.setVisibility(View.VISIBLE);
            holder.subjectName.setText(errorBoxes.get(position).getBranchName());
            // A count of 12 shows "12 Soru "; a missing count shows empty text, clearing a
            // recycled row.
            holder.totalCount.setText(errorBoxes.get(position).getTotalQuestion() != null ? errorBoxes.get(position).getTotalQuestion().toString() + " Soru " : "");

            holder.rlArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SubjectAnalysisWithBranchActivity.class);
                    // The error box is read at click time through getAdapterPosition, and only its
                    // branch code is sent.
                    intent.putExtra("branchCode", errorBoxes.get(holder.getAdapterPosition()).getBranchCode());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Must pick the same list as onBindViewHolder, or positions would index past the end of
        // the other list.
        if (subjectListAdapterTypeEnum == SubjectListAdapterTypeEnum.BRANCH_SUBJECT_LIST)
            return subjectResponse.getSubjects().size();
        else
            return errorBoxes.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView subjectName;
        ProgressBar progressBar;
        LinearLayout rlArea;
        ImageView coverImage;
        TextView totalCount;

        public ViewHolder(View view) {
            super(view);
            subjectName = view.findViewById(R.id.tv_row_sub_subject_name);
            progressBar = view.findViewById(R.id.progress_row_subject_list);
            rlArea = view.findViewById(R.id.rl_row_subject_list);
            coverImage = view.findViewById(R.id.iv_row_sub_subject_icon);
            totalCount = view.findViewById(R.id.tv_row_subject_list_question_count);
        }
    }

    /**
     * Selects which source list, row content and tap target the adapter uses.
     */
    public enum SubjectListAdapterTypeEnum {
        BRANCH_SUBJECT_LIST, SUBJECT_ANALYSIS_LIST
    }
}
