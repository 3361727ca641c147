/*
 * Binds a list of ErrorBox records to rows of per-subject results in a RecyclerView:
 * onCreateViewHolder inflates one row layout, the ViewHolder looks up its seven TextViews once,
 * and onBindViewHolder fills them from the record at the given position. The constructor keeps the
 * caller's list by reference, so getItemCount always reports its current size, and the caller must
 * notify the adapter after changing that list.
 */
package com.telvotec.doktor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvotec.doktor.R;
import com.telvotec.doktor.model.ErrorBox;

import java.util.ArrayList;

public class BranchSubjectAnalysisAdapter extends RecyclerView.Adapter<BranchSubjectAnalysisAdapter.ViewHolder> {
    private ArrayList<ErrorBox> errorBoxes;
    Context context;

    public BranchSubjectAnalysisAdapter(Context context, ArrayList<ErrorBox> errorBoxes) {
        this.errorBoxes = errorBoxes;
        this.context = context;
    }

    @NonNull
    @Override
    public BranchSubjectAnalysisAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing attachToRoot as false lets RecyclerView attach the row itself while the parent's
        // layout params are still applied to it.
        View view = LayoutInflater.from(context).inflate(R.layout.row_subject_branch_analysis, viewGroup, false);
        return new BranchSubjectAnalysisAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BranchSubjectAnalysisAdapter.ViewHolder viewHolder, int i) {
        viewHolder.subjectName.setText(errorBoxes.get(i).getSubjectName());
        // Each count may be null, and a null count shows as an empty string rather than the text
        // "null". For example, a record with 20 questions and no net value shows "20" in this cell
        // and leaves the net cell blank.
        viewHolder.questionCount.setText(errorBoxes.get(i).getTotalQuestion() != null ? errorBoxes.get(i).getTotalQuestion().toString() : "");
        viewHolder.correctCount.setText(errorBoxes.get(i).getCorrectAnswer() != null ? errorBoxes.get(i).getCorrectAnswer().toString() : "");
        viewHolder.wrongCount.setText(errorBoxes.get(i).getWrongAnswer() != null ? errorBoxes.get(i).getWrongAnswer().toString() : "");
        viewHolder.emptyCount.setText(errorBoxes.get(i).getEmptyAnswer() != null ? errorBoxes.get(i).getEmptyAnswer().toString() : "");
        viewHolder.netCount.setText(errorBoxes.get(i).getNet() != null ? errorBoxes.get(i).getNet().toString() : "");
        viewHolder.percent.setText(errorBoxes.get(i).getPercent() != null ? errorBoxes.get(i).getPercent().toString() : "");
    }

    @Override
    public int getItemCount() {
        return errorBoxes.size();
    }

    /**
     * Caches the row's views so that findViewById runs once per inflated row and not on every
     * bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView subjectName;
        TextView questionCount;
        TextView correctCount;
        TextView wrongCount;
        TextView emptyCount;
        TextView netCount;
        TextView percent;

        public ViewHolder(View itemView) {
            super(itemView);
            subjectName = itemView.findViewById(R.id.tv_row_sub_branch_analysis_subject_name);
            questionCount = itemView.findViewById(R.id.tv_row_subject_analysis_question_count);
            correctCount = itemView.findViewById(R.id.tv_row_subject_analysis_correct);
            wrongCount = itemView.findViewById(R.id.tv_row_subject_analysis_wrong);
            emptyCount = itemView.findViewById(R.id.tv_row_subject_analysis_empty);
            netCount = itemView.findViewById(R.id.tv_row_subject_analysis_net);
            percent = itemView.findViewById(R.id.tv_row_subject_analysis_percent);
        }
    }
}
