/*
 * Shows a list of quizzes as rows and sends each row's taps to the screens that work on that quiz.
 * onBindViewHolder fills a row from the Quiz at its position and attaches listeners, which read
 * the list again at click time through getAdapterPosition so they follow the row if items move. A
 * quiz's fixed flag drives the checkbox, the trash icon, the emoji and where a tap on the row
 * goes, while its lecture flag swaps the checkbox for an icon and sends taps to the lecture
 * screen. Deletion is left to the caller through QuizListClickListener, and emoji images come from
 * a list stored with Hawk under "emojiList".
 */
package com.telvotec.doktor.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.telvotec.doktor.R;
import com.telvotec.doktor.model.Emoji;
import com.telvotec.doktor.model.Quiz;
import com.telvotec.doktor.model.response.EmojiResponse;
import com.telvotec.doktor.ui.errorbox.RandomTestGenerateActivity;
import com.telvotec.doktor.ui.library.book.AnswerDirectlyActivity;
import com.telvotec.doktor.ui.library.book.AnswerInAppActivity;
import com.telvotec.doktor.ui.library.book.QuestionLectureActivity;
import com.telvotec.doktor.ui.library.book.ResultCheckActivity;

import java.util.ArrayList;

public class QuizListAdapter extends RecyclerView.Adapter<QuizListAdapter.ViewHolder> {
    /**
     * Used to inflate rows, build dialogs, start activities and load images; dialogIntegration
     * casts it to Activity, so it must be one whenever a non-fixed, non-lecture row is tapped.
     */
    Context context;
    /**
     * The caller's list is held by reference, so any change to it must be followed by a notify
     * call for the rows to match.
     */
    private ArrayList<Quiz> quizzes;
    /**
     * Receives confirmed trash taps; the adapter itself removes nothing from the list.
     */
    private QuizListClickListener quizListClickListener;

    public QuizListAdapter(Context context, ArrayList<Quiz> quizzes, QuizListClickListener quizListClickListener) {
        this.context = context;
        this.quizzes = quizzes;
        this.quizListClickListener = quizListClickListener;
    }

    @NonNull
    @Override
    public QuizListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_quiz_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        String stats = "";
        // The stats line is built only when all four counts are present, e.g. 20, 15, 2 and 3 give
        // "20 Soru 15 Doğru 2 Boş 3 Yanlış "; otherwise it stays empty, which clears text left
        // over from a recycled row.
        if (quizzes.get(position).getQuizQuestionCount() != null && quizzes.get(position).getTotalCorrectAnswer() != null
                && quizzes.get(position).getTotalEmptyAnswer() != null && quizzes.get(position).getTotalWrongAnswer() != null) {
            stats = quizzes.get(position).getQuizQuestionCount() + " Soru " +
                    quizzes.get(position).getTotalCorrectAnswer() + " Doğru " +
                    quizzes.get(position).getTotalEmptyAnswer() + " Boş " +
                    quizzes.get(position).getTotalWrongAnswer() + " Yanlış ";
        }

        holder.checkBox.setChecked(quizzes.get(position).getFixed());
        holder.questionName.setText(quizzes.get(position).getQuizName());

        // INVISIBLE rather than GONE keeps the trash icon's space, so the row layout does not
        // shift between fixed and non-fixed quizzes.
        if (quizzes.get(position).getFixed())
            holder.trash.setVisibility(View.VISIBLE);
        else
            holder.trash.setVisibility(View.INVISIBLE);

        holder.questionStatsDetail.setText(stats);

        holder.trash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(context)
                        .content("Test üzerinde yaptığınız tüm işlemleri temizlemek istiyor musunuz?")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The position is read when the user confirms, not when the row
                                // was bound, so it points at the item this row shows now.
                                quizListClickListener.deleteQuiz(holder.trash, holder.getAdapterPosition());
                            }
                        })
                        .negativeText("İPTAL")
                        .positiveText("TESTİ TEMİZLE")
                        .show();

            }
        });

        holder.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ResultCheckActivity.class);
                intent.putExtra("isCameTestVideo", true);
                // The quiz id travels as a String extra, the same way the lecture and result-check
                // intents below send it.
                intent.putExtra("quizId", Integer.toString(quizzes.get(holder.getAdapterPosition()).getQuizId()));
                context.startActivity(intent);
            }
        });

        // Lecture rows show tvIco in place of the checkbox; other rows restore both, because a
        // recycled holder keeps the previous row's visibility.
        if (quizzes.get(position).getLecture()) {
            holder.tvIco.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
            holder.rlMainArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, QuestionLectureActivity.class);
                    intent.putExtra("quizId", Integer.toString(quizzes.get(holder.getAdapterPosition()).getQuizId()));
                    context.startActivity(intent);
                }
            });
        } else {
            holder.tvIco.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.rlMainArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fixed flag is read again at click time, so a change to the list since
                    // binding is honoured.
                    if (quizzes.get(holder.getAdapterPosition()).getFixed()) {
                        Intent intent = new Intent(context, ResultCheckActivity.class);
                        intent.putExtra("isCameFromFixedTest", true);
                        intent.putExtra("quizId", Integer.toString(quizzes.get(holder.getAdapterPosition()).getQuizId()));
                        context.startActivity(intent);

                    } else {
                        // Non-fixed quizzes open a chooser dialog instead of going straight to a
                        // screen.
                        dialogIntegration(holder.getAdapterPosition());
                    }
                }
            });
        }

        // For fixed quizzes both the correct-answer count and the question count must be non-null,
        // since they are unboxed for the percentage.
        if (quizzes.get(position).getFixed()) {
            holder.ivEmoji.setVisibility(View.VISIBLE);
            // The product is stored as a double, so the division below is not integer division: 7
            // correct of 10 gives 700.0 / 10 = 70.0.
            double percent = quizzes.get(position).getTotalCorrectAnswer() * 100;
            // A question count of zero gives Infinity or NaN, which pass no range test in
            // getEmojis and so fall to the last emoji.
            getEmojis((percent) /  quizzes.get(position).getQuizQuestionCount(), holder);
        }
        else
            holder.ivEmoji.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return quizzes.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView trash, tvIco, ivPlay, ivEmoji;
        TextView questionName, questionStatsDetail;
        CheckBox checkBox;
        RelativeLayout rlMainArea;

        public ViewHolder(View view) {
            super(view);
            trash = view.findViewById(R.id.iv_btn_row_quiz_trash);
            questionName = view.findViewById(R.id.tv_row_qz_quiz_name);
            questionStatsDetail = view.findViewById(R.id.tv_row_qz_quiz_result_info);
            checkBox = view.findViewById(R.id.cb_row_quiz_fix);
            rlMainArea = view.findViewById(R.id.rl_main_row_area);
            tvIco = view.findViewById(R.id.iv_row_quiz_tv);
            ivPlay = view.findViewById(R.id.iv_row_quiz_play);
            ivEmoji = view.findViewById(R.id.iv_row_quiz_emoji);
        }
    }

    /**
     * Opens a full-screen dialog offering two ways to take the quiz at position, which is fixed
     * when the dialog opens. Each choice starts its activity, finishes the hosting activity and
     * dismisses the dialog; the close icon only dismisses it.
     */
    private void dialogIntegration(final int position) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_general);

        RelativeLayout processOneLayout = dialog.findViewById(R.id.rl_btn_dialog_process_one);
        RelativeLayout processSecondLayout = dialog.findViewById(R.id.rl_btn_dialog_process_second);
        ImageView view = dialog.findViewById(R.id.iv_btn_dialog_close);

        processOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AnswerDirectlyActivity.class);
                intent.putExtra("quizId", Integer.toString(quizzes.get(position).getQuizId()));
                // subjectCode is sent as a String, while branchCode is passed in whatever type
                // getQuizBranch returns.
                intent.putExtra("subjectCode", Integer.toString(quizzes.get(position).getQuizSubject()));
                intent.putExtra("branchCode", quizzes.get(position).getQuizBranch());
                context.startActivity(intent);
                ((Activity) context).finish();
                dialog.dismiss();
            }
        });

        processSecondLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AnswerInAppActivity.class);
                intent.putExtra("quizId", Integer.toString(quizzes.get(position).getQuizId()));
                context.startActivity(intent);
                ((Activity) context).finish();
                // The random-test flag is static state shared with RandomTestGenerateActivity; it
                // is set to false only when it already holds a value, so an unset flag stays null.
                if (RandomTestGenerateActivity.isCameForRandomTest != null) {
                    RandomTestGenerateActivity.isCameForRandomTest = false;
                }
                dialog.dismiss();
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Maps a success percentage to one of ten emoji images in the cached EmojiResponse, in bands
     * of ten with the upper bound included: index 0 for above 90 up to 100, index 1 for above 80
     * up to 90, and so on. Any value outside the bands, such as 10 or less, above 100, or NaN,
     * uses index 9, so the list must hold at least ten emojis.
     */
    private void getEmojis(Double percent, ViewHolder holder) {
        // When nothing is stored under "emojiList", the image view is left as it was.
        if (Hawk.get("emojiList") != null) {
            EmojiResponse emojiResponse = Hawk.get("emojiList");

            // Example: 70.0 is not above 70, so it fails the first three tests, matches the fourth
            // and loads index 3; exactly 90.0 loads index 1.
            if (percent <= 100 && percent > 90) {
                Glide.with(context).load(emojiResponse.getEmojis().get(0).getEmojiImageUrl()).into(holder.ivEmoji);
            } else if (percent <= 90 && percent > 80) {
                Glide.with(context).load(emojiResponse.getEmojis().get(1).getEmojiImageUrl()).into(holder.ivEmoji);
            } else if (percent <= 80 && percent > 70) {
                Glide.with(context).load(emojiResponse.getEmojis().get(2).getEmojiImageUrl()).into(holder.ivEmoji);
            } else if (percent <= 70 && percent > 60) {
                Glide.with(context).load(emojiResponse.getEmojis().get(3).getEmojiImageUrl()).into(holder.ivEmoji);
            } else if (percent <= 60 && percent > 50) {
                Glide.with(context).load(emojiResponse.getEmojis().get(4).getEmojiImageUrl()).into(holder.ivEmoji);
            } else if (percent <= 50 && percent > 40) {
                Glide.with(context).load(emojiResponse.getEmojis().get(5).getEmojiImageUrl()).into(holder.ivEmoji);
            } else if (percent <= 40 && percent > 30) {
                Glide.with(context).load(emojiResponse.getEmojis().get(6).getEmojiImageUrl()).into(holder.ivEmoji);
            } else if (percent <= 30 && percent > 20) {
                Glide.with(context).load(emojiResponse.getEmojis().get(7).getEmojiImageUrl()).into(holder.ivEmoji);
            } else if (percent <= 20 && percent > 10) {
                Glide.with(context).load(emojiResponse.getEmojis().get(8).getEmojiImageUrl()).into(holder.ivEmoji);
            } else {
                Glide.with(context).load(emojiResponse.getEmojis().get(9).getEmojiImageUrl()).into(holder.ivEmoji);
            }
        }
    }

    /**
     * Implemented by the host screen to clear a quiz after the user confirms in the trash dialog;
     * position is the row's adapter position at the time of confirming.
     */
    public interface QuizListClickListener {
        void deleteQuiz(View view, int position);
    }
}
