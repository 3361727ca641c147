/*
 * Shows a quiz one question image at a time, lets the student pick answer A–E for each, then
 * submits all answers and opens ResultCheckActivity with the scored results. The questions come
 * either from the static list RandomTestGenerateActivity.questions, when its random-test flag is
 * set, or from QuestionPresenter.getQuestions, which answers through onGetQuestionsSuccess or
 * onGetQuestionsFail. Each answer is stored as a request map in arrayHash, indexed by the shared
 * position field. On finish, every map is sent on its own, and each success increments
 * addAnswerCounter. Once all have succeeded, saveTestResult runs, and its success callback builds
 * the results intent.
 */
package com.telvotec.doktor.ui.library.book;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.github.chrisbanes.photoview.PhotoView;
import com.telvotec.doktor.R;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.model.AnswerResult;
import com.telvotec.doktor.model.Question;
import com.telvotec.doktor.presenter.QuestionPresenter;
import com.telvotec.doktor.presenter.view.IAnswerDirectly;
import com.telvotec.doktor.ui.errorbox.RandomTestGenerateActivity;
import com.telvotec.doktor.utils.HeaderType;
import com.telvotec.doktor.utils.ProgressDialogHelper;
import com.telvotec.doktor.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the presenter's view, so every network result comes back through the on…Success and
 * on…Fail methods below.
 */
public class AnswerInAppActivity extends BaseActivity implements IAnswerDirectly.View {

    @BindView(R.id.iv_question_image)
    PhotoView ivQuestionImage;


    @BindView(R.id.tv_total_question)
    TextView tvTotalQuestion;
    @BindView(R.id.btn_row_answer_a)
    RelativeLayout btnRowAnswerA;
    @BindView(R.id.btn_row_answer_b)
    RelativeLayout btnRowAnswerB;
    @BindView(R.id.btn_row_answer_c)
    RelativeLayout btnRowAnswerC;
    @BindView(R.id.btn_row_answer_d)
    RelativeLayout btnRowAnswerD;
    @BindView(R.id.btn_row_answer_e)
    RelativeLayout btnRowAnswerE;


    QuestionPresenter questionPresenter;
    /**
     * One request map per question, indexed like questionHolder, with the chosen letter under
     * "Ocevap"; an entry stays null until that question is answered or the quiz is finished.
     */
    HashMap<String, Object>[] arrayHash;
    /**
     * quizId is set only by getAllQuestions; branchCode is overwritten by every bubbleUpdates
     * call, so the final save uses the values of the last question recorded.
     */
    String quizId, branchCode;
    Integer publishId, subjectCode;
    ArrayList<Question> questionHolder;

    /**
     * Zero-based index of the question on screen, shared by navigation, answer recording and
     * favorites.
     */
    int position = 0;
    @BindView(R.id.rl_btn_next_question)
    RelativeLayout rlBtnNextQuestion;
    @BindView(R.id.rl_btn_previous_question)
    RelativeLayout rlBtnPreviousQuestion;
    @BindView(R.id.rl_btn_finish_quiz)
    RelativeLayout rlBtnFinishQuiz;
    @BindView(R.id.et_choose_question_number)
    EditText etChooseQuestionNumber;
    /**
     * Counts successful answer sends; failed sends don't count, so the final save fires only when
     * every send succeeds.
     */
    Integer addAnswerCounter = 0;
    HashMap<Object, Object> answerByPositions;

    @Override
    protected int getLayout() {
        return R.layout.activity_answer_in_app;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is created once and receives this activity as its callback target.
        if (questionPresenter == null)
            questionPresenter = new QuestionPresenter(this);

        // The random-test path uses the list already held in memory, so the UI is filled at once
        // without a network call.
        if (RandomTestGenerateActivity.isCameForRandomTest != null &&
                RandomTestGenerateActivity.isCameForRandomTest &&
                RandomTestGenerateActivity.questions != null &&
                !RandomTestGenerateActivity.questions.isEmpty()) {
            questionHolder = RandomTestGenerateActivity.questions;
            positionControlForButtons(position);

            tvTotalQuestion.setText(" / " + questionHolder.size());
            ivQuestionImage.setImageBitmap(decodeImage(questionHolder.get(position).getImageData(), ivQuestionImage));
            etChooseQuestionNumber.setText(Integer.toString(position + 1));
            bubbleCountControl(questionHolder.get(position).getStudentClass());
            // One slot per question; the raw array creation gives an unchecked-generic warning but
            // works at runtime.
            arrayHash = new HashMap[questionHolder.size()];
        } else {
            // The spinner stays up until onGetQuestionsSuccess or onGetQuestionsFail dismisses it.
            ProgressDialogHelper.showCircularProgressDialog(this);
            getAllQuestions();
        }

        answerByPositions = new HashMap<>();

        // The jump-to-number listener needs questionHolder: here it is filled only in the
        // random-test branch, otherwise onGetQuestionsSuccess attaches it.
        goToQuestionDirect();

        headerControl("Soru Çözümü", null, HeaderType.WITH_FAV);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProgressDialogHelper.dismiss();
    }

    @Override
    public void onGetQuestionsSuccess(ArrayList<Question> questionHolder, Integer publishId) {
        this.questionHolder = questionHolder;
        positionControlForButtons(position);

        tvTotalQuestion.setText(" / " + this.questionHolder.size());
        if (RandomTestGenerateActivity.isCameForRandomTest != null && RandomTestGenerateActivity.isCameForRandomTest) {
            if (this.questionHolder.get(position).getImageData() != null)
                ivQuestionImage.setImageBitmap(decodeImage(this.questionHolder.get(position).getImageData(), ivQuestionImage));
            etChooseQuestionNumber.setText(Integer.toString(position + 1));
            bubbleCountControl(this.questionHolder.get(position).getStudentClass());
        } else {
            bubbleCountControl(this.questionHolder.get(position).getStudentClass());
            if (this.questionHolder.get(position).getImageData() != null)
                ivQuestionImage.setImageBitmap(decodeImage(this.questionHolder.get(position).getImageData(), ivQuestionImage));
            etChooseQuestionNumber.setText(Integer.toString(position + 1));
        }

        this.publishId = publishId;
        // arrayHash is sized here, after the list arrives, so answering before this callback has
        // nowhere to store the answer.
        arrayHash = new HashMap[this.questionHolder.size()];
        goToQuestionDirect();

        // Dismissing is skipped when the activity is already finishing.
        if (!isFinishing())
            ProgressDialogHelper.dismiss();
    }

    @Override
    public void onGetQuestionsFail(String message) {
        Toast.makeText(AnswerInAppActivity.this, message, Toast.LENGTH_SHORT).show();
        if (!isFinishing())
            ProgressDialogHelper.dismiss();
        // Without questions the screen cannot work, so it closes after showing the message.
        finish();
    }

    @Override
    public void onSendStudentResultSuccess(AnswerResult object) {
        addAnswerCounter++;
        // Example: with 20 questions, the twentieth successful send triggers the save below.
        if (addAnswerCounter == arrayHash.length) { // tüm cevaplar gönderildikten sonra sonuç kaydedilir
            HashMap<String, Object> fields = new HashMap<>();
            if (RandomTestGenerateActivity.isCameForRandomTest != null && RandomTestGenerateActivity.isCameForRandomTest) {
                fields.put("guid", Utilities.getMe().getGuId());
                // In random mode the test number comes from the first question, because every
                // question in the list shares it.
                fields.put("sanalTestNo", questionHolder.get(0).getRandomGeneratedQuizNumber()); // Specially holds sanaltestno
                fields.put("testID", quizId);
                fields.put("bransKod", branchCode);
                fields.put("konuKod", subjectCode);
            } else {
                fields.put("guid", Utilities.getMe().getGuId());
                fields.put("yayinID", publishId);
                fields.put("testID", quizId);
                fields.put("bransKod", branchCode);
                fields.put("konuKod", subjectCode);
            }

            // The result arrives in onSaveResultSuccess or onSaveResultFailure.
            questionPresenter.saveTestResult(fields);
        }
    }

    @Override
    public void onSendStudentResultFail(String message) {
        Toast.makeText(AnswerInAppActivity.this, message, Toast.LENGTH_SHORT).show();
        if (!isFinishing())
            ProgressDialogHelper.dismiss();
    }

    @Override
    public void onSaveResultSuccess(AnswerResult answerResult) {
        if (!isFinishing())
            ProgressDialogHelper.dismiss();

        // Relies on finishQuiz having filled every arrayHash slot; a null slot would throw here.
        for (int i = 0; i < questionHolder.size(); i++) {
            // Image strings are blanked so the Parcelable list put in the intent carries no image
            // data.
            questionHolder.get(i).setImageData("");
            questionHolder.get(i).setStudentAnswer(arrayHash[i].get("Ocevap").toString());
        }

        Intent intent = new Intent(AnswerInAppActivity.this, ResultCheckActivity.class);
        if (RandomTestGenerateActivity.isCameForRandomTest != null && RandomTestGenerateActivity.isCameForRandomTest)
            intent.putExtra("isCameForRandomTest", true);
        intent.putParcelableArrayListExtra("questionHolder", questionHolder);
        intent.putExtra("answerResult", answerResult);
        intent.putExtra("publishId", publishId);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSaveResultFailure(String message) {
        Toast.makeText(AnswerInAppActivity.this, message, Toast.LENGTH_SHORT).show();
        if (!isFinishing())
            ProgressDialogHelper.dismiss();
    }

    @Override
    public void onFavSuccess() {
        Toast.makeText(AnswerInAppActivity.this, "Soru Favorilerinize Eklendi.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFavFailure(String message) {
        Toast.makeText(AnswerInAppActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    private void getAllQuestions() {
        quizId = getIntent().getStringExtra("quizId");
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("testID", quizId);
        fields.put("guid", Utilities.getMe().getGuId());
        fields.put("isSoruImage", true);
        questionPresenter.getQuestions(fields);
    }

    /**
     * Base64-decodes the image, then decodes it twice: once for its size only, and once subsampled
     * to roughly fit the view. Any exception, such as a null string, is logged to Crashlytics and
     * yields null, which leaves the view empty.
     */
    private Bitmap decodeImage(String image, PhotoView imageView) {
        try {
            byte[] decodedString = Base64.decode(image, Base64.DEFAULT);

            int targetW = imageView.getWidth();
            int targetH = imageView.getHeight();

            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, bmOptions);
            int photoW = bmOptions.outWidth;
            int photoH = bmOptions.outHeight;

            int scaleFactor = 1;
            if ((targetW != 0) && (targetH != 0)) {
                // Example: a 1600x1200 image in a 400x600 view gives min(4, 2) = 2, so the image
                // decodes at 800x600. An image smaller than the view gives 0, which BitmapFactory
                // treats as 1. A view that hasn't been laid out yet has zero size and keeps the
                // factor at 1.
                scaleFactor = Math.min(photoW / targetW, photoH / targetH);
            }

            bmOptions.inJustDecodeBounds = false;
            bmOptions.inSampleSize = scaleFactor;
            bmOptions.inPurgeable = true;

            return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, bmOptions);
        } catch (Exception e) {
            Crashlytics.logException(e);
            return null;
        }
    }

    @OnClick({R.id.btn_row_answer_a, R.id.btn_row_answer_b, R.id.btn_row_answer_c, R.id.btn_row_answer_d, R.id.btn_row_answer_e})
    public void onViewClicked(RelativeLayout relativeLayout) {
        if (questionHolder != null) {
            if (questionHolder.size() <= 0)
                return;
            switch (relativeLayout.getId()) {
                case R.id.btn_row_answer_a:
                    clearBubbles();
                    bubbleUpdates(btnRowAnswerA, "A", false, 0);
                    break;
                case R.id.btn_row_answer_b:
                    clearBubbles();
                    bubbleUpdates(btnRowAnswerB, "B", false, 0);
                    break;
                case R.id.btn_row_answer_c:
                    clearBubbles();
                    bubbleUpdates(btnRowAnswerC, "C", false, 0);
                    break;
                case R.id.btn_row_answer_d:
                    clearBubbles();
                    bubbleUpdates(btnRowAnswerD, "D", false, 0);
                    break;
                case R.id.btn_row_answer_e:
                    clearBubbles();
                    bubbleUpdates(btnRowAnswerE, "E", false, 0);
                    break;
            }
        }
    }

    @OnClick(R.id.rl_btn_finish_quiz)
    void finishQuiz() {
        if (questionHolder != null) {
            if (questionHolder.size() <= 0)
                return;

            ProgressDialogHelper.showCircularProgressDialog(AnswerInAppActivity.this);
            addAnswerCounter = 0;
            if (arrayHash != null) {
                for (int i = 0; i < arrayHash.length; i++) {
                    // unanswered questions are sent with an empty answer
                    if (arrayHash != null && arrayHash[i] == null)
                        bubbleUpdates(null, "", true, i);
                    questionPresenter.sendStudentResult(arrayHash[i]);
                }
            }


        }
    }

    @OnClick(R.id.rl_btn_next_question)
    void nextQuestion() {
        if (questionHolder != null) {
            if (questionHolder.size() <= 0)
                return;

            positionControlForButtons(position + 1);

            if ((position + 1) < questionHolder.size()) {
                position += 1;
                tvTotalQuestion.setText(" / " + questionHolder.size());
                if (RandomTestGenerateActivity.isCameForRandomTest != null && RandomTestGenerateActivity.isCameForRandomTest) {
                    if (questionHolder.get(position).getImageData() != null)
                        ivQuestionImage.setImageBitmap(decodeImage(questionHolder.get(position).getImageData(), ivQuestionImage));
                    etChooseQuestionNumber.setText(Integer.toString(position + 1));
                    // The E row is updated per question only in random mode, because questions
                    // there may come from different classes.
                    bubbleCountControl(questionHolder.get(position).getStudentClass());
                } else {
                    if (questionHolder.get(position).getImageData() != null)
                        ivQuestionImage.setImageBitmap(decodeImage(questionHolder.get(position).getImageData(), ivQuestionImage));
                    etChooseQuestionNumber.setText(Integer.toString(position + 1));
                }

                clearBubbles();

                // Replaying a saved choice through onViewClicked highlights the row and also
                // rewrites that slot with the same letter.
                if (arrayHash.length > position && arrayHash[position] != null)
                    bubbleControl(position);
            }
        }
    }

    @OnClick(R.id.rl_btn_previous_question)
    void previousQuestion() {
        if (questionHolder != null) {
            if (questionHolder.size() <= 0)
                return;

            positionControlForButtons(position - 1);

            if (position > 0) {
                position -= 1;
                tvTotalQuestion.setText(" / " + questionHolder.size());
                if (RandomTestGenerateActivity.isCameForRandomTest != null && RandomTestGenerateActivity.isCameForRandomTest) {
                    // No null check on the image here; decodeImage catches the failure and returns
                    // null.
                    ivQuestionImage.setImageBitmap(decodeImage(questionHolder.get(position).getImageData(), ivQuestionImage));
                    etChooseQuestionNumber.setText(Integer.toString(position + 1));
                    bubbleCountControl(questionHolder.get(position).getStudentClass());
                } else {
                    ivQuestionImage.setImageBitmap(decodeImage(questionHolder.get(position).getImageData(), ivQuestionImage));
                    etChooseQuestionNumber.setText(Integer.toString(position + 1));
                }

                clearBubbles();
                if (arrayHash[position] != null)
                    bubbleControl(position);
            }
        }
    }

    /**
     * Builds the answer request for one question: it highlights the row when one is given and
     * stores the map in arrayHash. When useGivenIndex is true it fills slot i instead of the one on
     * screen, so finishQuiz can fill slots without a view or moving position.
     */
    private void bubbleUpdates(RelativeLayout relativeLayout, String answerCode, boolean useGivenIndex, int i) {
        if (questionHolder != null) {
            if (questionHolder.size() <= 0)
                return;

            if (relativeLayout != null)
                relativeLayout.setBackground(ContextCompat.getDrawable(AnswerInAppActivity.this, R.drawable.studentselectedanswer));

            int at = useGivenIndex ? i : position;

            HashMap<String, Object> fields = new HashMap<>();
            // These fields are kept on the activity because onSendStudentResultSuccess reuses them
            // for the final save.
            branchCode = questionHolder.get(at).getBranch();
            subjectCode = questionHolder.get(at).getSubjectCode();
            fields.put("guid", Utilities.getMe().getGuId());
            fields.put("bransKod", branchCode);
            fields.put("testID", questionHolder.get(at).getQuizId());
            fields.put("konuKod", subjectCode);
            fields.put("kazanimKod", questionHolder.get(at).getQuestionEarningCode());
            fields.put("soruKey", questionHolder.get(at).getQuestionKey());
            fields.put("Acevap", questionHolder.get(at).getRealAnswer());
            fields.put("soruNo", questionHolder.get(at).getQuestionNo());
            // Random-test questions carry their own publish id; otherwise the id from
            // onGetQuestionsSuccess is used.
            if (RandomTestGenerateActivity.isCameForRandomTest != null && RandomTestGenerateActivity.isCameForRandomTest)
                fields.put("yayinID", questionHolder.get(at).getPublishId());
            else
                fields.put("yayinID", publishId);
            fields.put("Ocevap", answerCode);
            // Replaces any earlier answer for this question, so the last choice wins.
            arrayHash[at] = fields;
        }
    }

    private void clearBubbles() {
        if (questionHolder != null) {
            if (questionHolder.size() <= 0)
                return;

            btnRowAnswerA.setBackground(ContextCompat.getDrawable(AnswerInAppActivity.this, R.drawable.answerbubbleinapp));
            btnRowAnswerB.setBackground(ContextCompat.getDrawable(AnswerInAppActivity.this, R.drawable.answerbubbleinapp));
            btnRowAnswerC.setBackground(ContextCompat.getDrawable(AnswerInAppActivity.this, R.drawable.answerbubbleinapp));
            btnRowAnswerD.setBackground(ContextCompat.getDrawable(AnswerInAppActivity.this, R.drawable.answerbubbleinapp));
            btnRowAnswerE.setBackground(ContextCompat.getDrawable(AnswerInAppActivity.this, R.drawable.answerbubbleinapp));
        }
    }

    private void goToQuestionDirect() {
        if (questionHolder != null) {
            if (questionHolder.size() <= 0)
                return;

            etChooseQuestionNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    // Only the IME Go action is handled and consumed; other actions return false
                    // and take their default handling.
                    if (actionId == EditorInfo.IME_ACTION_GO) {

                        if (!etChooseQuestionNumber.getText().toString().isEmpty()) {
                            int toQuestionNumber;
                            try {
                                toQuestionNumber = Integer.parseInt(etChooseQuestionNumber.getText().toString());
                            } catch (NumberFormatException e) {
                                // Too large for an int: out of range, like any number above the total.
                                toQuestionNumber = Integer.MAX_VALUE;
                            }

                            // Arrow visibility follows the entered number even when the range
                            // check below rejects it.
                            positionControlForButtons(toQuestionNumber - 1);

                            // Accepts 1 to size; for 10 questions, entering 10 shows index 9 and
                            // entering 0 or 11 shows the toast.
                            if (toQuestionNumber <= questionHolder.size() && toQuestionNumber > 0) {
                                position = toQuestionNumber - 1;
                                tvTotalQuestion.setText(" / " + questionHolder.size());
                                if (RandomTestGenerateActivity.isCameForRandomTest != null && RandomTestGenerateActivity.isCameForRandomTest) {
                                    ivQuestionImage.setImageBitmap(decodeImage(questionHolder.get(position).getImageData(), ivQuestionImage));
                                    bubbleCountControl(questionHolder.get(position).getStudentClass());
                                } else {
                                    ivQuestionImage.setImageBitmap(decodeImage(questionHolder.get(position).getImageData(), ivQuestionImage));
                                }
                                // The field is refilled from position + 1, as the arrows do, since a
                                // random test's questions keep their own numbers.
                                etChooseQuestionNumber.setText(Integer.toString(position + 1));

                                clearBubbles();
                                if (arrayHash[position] != null)
                                    bubbleControl(position);
                            } else {
                                Toast.makeText(AnswerInAppActivity.this, "Girilen değer toplam soru sayısından küçük ya da büyük olamaz.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(AnswerInAppActivity.this, "Boş değer girilemez. Lütfen soru numarası girin.", Toast.LENGTH_SHORT).show();
                        }

                        handled = true;
                    }
                    return handled;
                }
            });
        }
    }

    private void bubbleControl(int i) {
        if (questionHolder != null) {
            if (questionHolder.size() <= 0)
                return;

            // An empty answer, as left by finishQuiz or clearUserChoice, matches no letter, so
            // every row stays cleared.
            String trialAnswer = arrayHash[i].get("Ocevap").toString();
            if (trialAnswer.equalsIgnoreCase("A"))
                onViewClicked(btnRowAnswerA);
            if (trialAnswer.equalsIgnoreCase("B"))
                onViewClicked(btnRowAnswerB);
            if (trialAnswer.equalsIgnoreCase("C"))
                onViewClicked(btnRowAnswerC);
            if (trialAnswer.equalsIgnoreCase("D"))
                onViewClicked(btnRowAnswerD);
            if (trialAnswer.equalsIgnoreCase("E"))
                onViewClicked(btnRowAnswerE);
        }
    }

    @OnClick(R.id.ib_header_rightbtn)
    void addFav() {
        if (questionHolder != null) {
            if (questionHolder.size() <= 0)
                return;

            HashMap<String, Object> fields = new HashMap<>();
            fields.put("guid", Utilities.getMe().getGuId());
            fields.put("soruKey", questionHolder.get(position).getQuestionKey());
            questionPresenter.addFavorite(fields);
        }
    }

    /**
     * The E choice appears only when the student class is above 8; class 8 shows A–D, class 9
     * shows A–E.
     */
    private void bubbleCountControl(int studentClass) {
        if (studentClass > 8)
            btnRowAnswerE.setVisibility(View.VISIBLE);
        else
            btnRowAnswerE.setVisibility(View.GONE);
    }

    /**
     * Takes a zero-based index. Next is hidden at the last index and previous at 0; with 10
     * questions, index 9 hides next.
     */
    private void positionControlForButtons(int toQuestionNumber) {
        if (questionHolder != null && (toQuestionNumber == (questionHolder.size() - 1)))
            rlBtnNextQuestion.setVisibility(View.INVISIBLE);
        else
            rlBtnNextQuestion.setVisibility(View.VISIBLE);

        if (toQuestionNumber == 0)
            rlBtnPreviousQuestion.setVisibility(View.INVISIBLE);
        else
            rlBtnPreviousQuestion.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super drops the view state that super had saved, so nothing from it comes
        // back on recreation.
        outState.clear();
    }

    @OnClick(R.id.btn_header_leftbtn)
    void clearUserChoice() {
        clearBubbles();
        bubbleUpdates(null, "", false, 0);
    }
}
