/*
 * Shows one row per ErrorBox with a branch name, counts of wrong and empty answers, and a branch
 * icon loaded by Glide. Tapping a row starts RandomTestGenerateActivity with that row's branch
 * code, total question count and branch name as extras. Rows are created in onCreateViewHolder,
 * their views are cached in ViewHolder, and they are filled in onBindViewHolder.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvotec.doktor.R;
import com.telvotec.doktor.model.ErrorBox;
import com.telvotec.doktor.ui.errorbox.RandomTestGenerateActivity;

import java.util.ArrayList;

public class ErrorBoxListAdapter extends RecyclerView.Adapter<ErrorBoxListAdapter.ViewHolder> {
    private Context context;
    private ArrayList<ErrorBox> errorBoxes;

    public ErrorBoxListAdapter(Context context, ArrayList<ErrorBox> errorBoxes) {
        this.context = context;
        this.errorBoxes = errorBoxes;
    }

    @NonNull
    @Override
    public ErrorBoxListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_error_box_item, viewGroup, false);
        return new ErrorBoxListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.branchName.setText(errorBoxes.get(i).getBranchName());
        // The count is put in front of a fixed label, and a null count leaves only the label. For
        // example, 7 displays as "7 Yanlış " and null displays as " Yanlış ". The empty-answer
        // line below follows the same pattern.
        viewHolder.wrongAnswerCount.setText(errorBoxes.get(i).getWrongAnswer() != null ? errorBoxes.get(i).getWrongAnswer() + " Yanlış " : " Yanlış ");
        viewHolder.emptyAnswerCount.setText(errorBoxes.get(i).getEmptyAnswer() != null ? errorBoxes.get(i).getEmptyAnswer() + " Boş " : " Boş ");
        // The listener is set again on every bind, which replaces the one from the row's earlier
        // use.
        viewHolder.rlRowArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RandomTestGenerateActivity.class);
                // All three extras come from the record at the row's position read at click time,
                // so they describe the same branch even if items shifted after binding. Their keys
                // must match the ones that RandomTestGenerateActivity reads.
                intent.putExtra("branchCode", errorBoxes.get(viewHolder.getAdapterPosition()).getBranchCode());
                intent.putExtra("totalQuestion", errorBoxes.get(viewHolder.getAdapterPosition()).getTotalQuestion());
                intent.putExtra("branchName", errorBoxes.get(viewHolder.getAdapterPosition()).getBranchName());
                context.startActivity(intent);
            }
        });
        // The icon loads asynchronously through Glide, and any earlier request into the same
        // ImageView is cancelled when the row is recycled.
        Glide.with(context).load(errorBoxes.get(i).getBranchIconUrl()).into(viewHolder.branchIcon);
    }

    @Override
    public int getItemCount() {
        return errorBoxes.size();
    }

    /**
     * Caches the icon, the two count labels, the name and the clickable row container.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView branchIcon;
        TextView wrongAnswerCount;
        TextView emptyAnswerCount;
        TextView branchName;
        RelativeLayout rlRowArea;

        public ViewHolder(View itemView) {
            super(itemView);
            branchIcon = itemView.findViewById(R.id.iv_row_error_box_branch_icon);
            wrongAnswerCount = itemView.findViewById(R.id.tv_row_error_box_wrong_answers);
            emptyAnswerCount = itemView.findViewById(R.id.tv_row_error_box_empty_answers);
            branchName = itemView.findViewById(R.id.tv_row_error_box_branch_name);
            rlRowArea = itemView.findViewById(R.id.rl_main_row_error_box);
        }
    }
}
