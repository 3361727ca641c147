/*
 * Renders optical-form results, where each row is either a summary of the test totals or one
 * question with its answer key and the student's answer. onBindViewHolder picks the panel by the
 * item's isResult flag, then colors the key and answer texts by comparing oCevap with aCevap, and
 * wires a play icon that opens VideoActivity with the item's two video links. Both panels live in
 * one inflated pinned_item layout and are switched by visibility, so every bind must set both
 * panels and the colors again for recycled holders.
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

import com.telvotec.doktor.R;
import com.telvotec.doktor.VideoActivity;
import com.telvotec.doktor.model.OpticalFormAdapterModel;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class OpticalFormAdapter extends RecyclerView.Adapter<OpticalFormAdapter.Holder> {

    private Context mContext;
    private ArrayList<OpticalFormAdapterModel> mArrayListString;

    public OpticalFormAdapter(Context context, ArrayList<OpticalFormAdapterModel> mArrayListString) {
        this.mContext = context;
        this.mArrayListString = mArrayListString;
    }

    @NotNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pinned_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {

        // Summary rows fill the four total labels; each starts from its fixed prefix and gets the
        // number appended only when one is present.
        if (mArrayListString.get(position).isResult) {
            String dogru = "Toplam Doğru: ";
            String yanlis = "Toplam Yanlış: ";
            String bos = "Toplam Boş: ";
            String net = "Toplam Net: ";

            // A null total leaves the label as the bare prefix with no number after it.
            if (mArrayListString.get(position).getToplamDogru() != null) {
                dogru += mArrayListString.get(position).getToplamDogru().toString();
            }

            if (mArrayListString.get(position).getToplamYanlis() != null) {
                yanlis += mArrayListString.get(position).getToplamYanlis().toString();
            }

            if (mArrayListString.get(position).getToplamBos() != null) {
                bos += mArrayListString.get(position).getToplamBos().toString();
            }

            // Zero and nonzero net are handled apart: a net of 12.5 gives the prefix plus "12.5",
            // while zero appends the literal 0.0, so the label reads the prefix plus "0.0".
            if (mArrayListString.get(position).getToplamNet() != 0) {
                net += mArrayListString.get(position).getToplamNet();
            } else {
                net += 0.0;
            }

            // Both visibilities are set because a recycled holder may still show the other panel
            // from a previous bind.
            holder.rlOpticalFormQuestionResult.setVisibility(View.GONE);
            holder.rlOpticalFormTotalResult.setVisibility(View.VISIBLE);

            holder.tvOpticalFormTrueNumber.setText(dogru);
            holder.tvOpticalFormFalseNumber.setText(yanlis);
            holder.tvOpticalFormEmptyNumber.setText(bos);
            holder.tvOpticalFormNetNumber.setText(net);

        } else {

            holder.rlOpticalFormQuestionResult.setVisibility(View.VISIBLE);
            holder.rlOpticalFormTotalResult.setVisibility(View.GONE);

            holder.tvOpticalFormSubjectName.setText(mArrayListString.get(position).konuAd);
            // Without a question number the label starts directly with ". Soru: "; with soruNo 7
            // it reads "7. Soru: ".
            String sorunNumber = ". Soru: ";
            String answerKey = mArrayListString.get(position).aCevap;
            String userKey = mArrayListString.get(position).oCevap;

            if (mArrayListString.get(position).soruNo != null) {
                sorunNumber = mArrayListString.get(position).soruNo + ". Soru: ";

            }

            holder.tvOpticalFormQuestionNumber.setText(sorunNumber);

            holder.tvOpticalFormAnswerKey.setText(answerKey);
            holder.tvOpticalFormUserKey.setText(userKey);
        }

        // The coloring runs for summary rows too, so oCevap must be non-null on every item or
        // equals throws a NullPointerException; matching answers turn both texts greenGeneral,
        // others redGeneral, and both colors are set each time to overwrite a recycled holder's.
        if (mArrayListString.get(position).oCevap.equals(mArrayListString.get(position).aCevap)) {
            holder.tvOpticalFormAnswerKey.setTextColor(mContext.getResources().getColor(R.color.greenGeneral));
            holder.tvOpticalFormUserKey.setTextColor(mContext.getResources().getColor(R.color.greenGeneral));
        }else{
            holder.tvOpticalFormAnswerKey.setTextColor(mContext.getResources().getColor(R.color.redGeneral));
            holder.tvOpticalFormUserKey.setTextColor(mContext.getResources().getColor(R.color.redGeneral));
        }

        // This check comes after the match test so it overrides it: an answer of a single space,
        // e.g. oCevap " " against aCevap "B", first goes red and then ends solidBlue.
        if (mArrayListString.get(position).oCevap.equals(" ")) {
            holder.tvOpticalFormAnswerKey.setTextColor(mContext.getResources().getColor(R.color.solidBlue));
            holder.tvOpticalFormUserKey.setTextColor(mContext.getResources().getColor(R.color.solidBlue));
        }

        holder.ivOpticalFormPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goToVideoActivity = new Intent(mContext, VideoActivity.class);
                // Links are read through getAdapterPosition at click time rather than the captured
                // position argument, so taps after the list shifts open the item now in this row.
                goToVideoActivity.putExtra("videoUrlMp4", mArrayListString.get(holder.getAdapterPosition()).videoLink);
                goToVideoActivity.putExtra("videoUrl", mArrayListString.get(holder.getAdapterPosition()).criptoVideoLink);
                // NEW_TASK lets startActivity work even when mContext is not an Activity context.
                goToVideoActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(goToVideoActivity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mArrayListString.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        private final TextView tvOpticalFormQuestionNumber;
        private final TextView tvOpticalFormSubjectName;
        private final TextView tvOpticalFormUserKey;
        private final TextView tvOpticalFormAnswerKey;
        private final TextView tvOpticalFormTrueNumber;
        private final TextView tvOpticalFormFalseNumber;
        private final TextView tvOpticalFormEmptyNumber;
        private final TextView tvOpticalFormNetNumber;

        private final RelativeLayout rlOpticalFormQuestionResult;
        private final RelativeLayout rlOpticalFormTotalResult;
        private final ImageView ivOpticalFormPlay;

        /**
         * The private constructor means only this adapter's onCreateViewHolder builds holders;
         * every view is looked up once here and cached in final fields.
         */
        private Holder(View itemView) {
            super(itemView);

            tvOpticalFormQuestionNumber = itemView.findViewById(R.id.tv_optical_form_questnumber);
            tvOpticalFormSubjectName = itemView.findViewById(R.id.tv_optical_form_subjectname);
            tvOpticalFormUserKey = itemView.findViewById(R.id.tv_optical_form_userkey);
            tvOpticalFormAnswerKey = itemView.findViewById(R.id.tv_optical_form_answerkey);

            tvOpticalFormTrueNumber = itemView.findViewById(R.id.tv_optical_form_test_true_number);
            tvOpticalFormFalseNumber = itemView.findViewById(R.id.tv_optical_form_test_false_number);
            tvOpticalFormEmptyNumber = itemView.findViewById(R.id.tv_optical_form_test_empty_number);
            tvOpticalFormNetNumber = itemView.findViewById(R.id.tv_optical_form_test_net_number);

            rlOpticalFormQuestionResult = itemView.findViewById(R.id.rl_optical_form_questionresult);
            rlOpticalFormTotalResult = itemView.findViewById(R.id.rl_optical_form_test_total_result);

            ivOpticalFormPlay = itemView.findViewById(R.id.iv_optical_form_play);

        }
    }
}
