/*
 * Lists subjects as tappable rows, each with a cover image loaded by Glide and a branch name.
 * Tapping a row starts DoctorBranchDetailActivity and passes that subject's branch code under the
 * "branchCode" extra. Rows are created in onCreateViewHolder, their views are cached in
 * ViewHolder, and they are filled in onBindViewHolder.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvotec.doktor.R;
import com.telvotec.doktor.model.Subject;
import com.telvotec.doktor.ui.doctor.DoctorBranchDetailActivity;

import java.util.ArrayList;

public class DoctorBranchesAdapter extends RecyclerView.Adapter<DoctorBranchesAdapter.ViewHolder> {

    Context context;
    private ArrayList<Subject> subjects;

    public DoctorBranchesAdapter(Context context, ArrayList<Subject> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    @NonNull
    @Override
    public DoctorBranchesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_doctor_branch_list, viewGroup, false);
        return new DoctorBranchesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DoctorBranchesAdapter.ViewHolder holder, int position) {
        // Glide loads the image asynchronously and cancels any earlier request into the same
        // ImageView, so a recycled row does not later show the image from its previous position.
        Glide.with(context).load(subjects.get(position).getCoverImage()).into(holder.ivDoctorBranchIcon);
        holder.tvDoctorBranchText.setText(subjects.get(position).getBranchName());
        // The listener is replaced on each bind, so each row holds exactly one click handler.
        holder.llDoctorBranchArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DoctorBranchDetailActivity.class);
                // The position is read with getAdapterPosition at click time rather than taken
                // from the bind-time position, so the branch code still matches the row if items
                // moved after binding.
                intent.putExtra("branchCode", subjects.get(holder.getAdapterPosition()).getBranchCode());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    /**
     * Caches the icon, the name and the clickable area of each row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivDoctorBranchIcon;
        TextView tvDoctorBranchText;
        LinearLayout llDoctorBranchArea;

        public ViewHolder(View itemView) {
            super(itemView);
            ivDoctorBranchIcon = itemView.findViewById(R.id.iv_row_doctor_branch_icon);
            tvDoctorBranchText = itemView.findViewById(R.id.tv_row_doctor_branch_text);
            llDoctorBranchArea = itemView.findViewById(R.id.ll_row_branch_list_area);
        }
    }
}
