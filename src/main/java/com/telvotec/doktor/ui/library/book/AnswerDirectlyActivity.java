/*
 * Shows a quiz's questions in a list and submits the student's answers. On create it reads the
 * quiz, subject and branch codes from the launching intent and asks the presenter for the
 * questions; the success callback installs the adapter and keeps the questions and publish id.
 * Answers arrive as an array of maps through onStudentAnswerSuccess. The submit button sends each
 * map, and once every send has succeeded the activity saves the overall test result, copies the
 * answers onto the questions and opens ResultCheckActivity. A shared progress dialog is shown with
 * each request and dismissed in the callbacks.
 */
package com.telvotec.doktor.ui.library.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvotec.doktor.R;
import com.telvotec.doktor.adapter.AnswerListDirectlyAdapter;
import com.telvotec.doktor.adapter.PassStudentAnswers;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.model.AnswerResult;
import com.telvotec.doktor.model.Question;
import com.telvotec.doktor.presenter.QuestionPresenter;
import com.telvotec.doktor.presenter.view.IAnswerDirectly;
import com.telvotec.doktor.utils.ProgressDialogHelper;
import com.telvotec.doktor.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AnswerDirectlyActivity extends BaseActivity implements IAnswerDirectly.View, PassStudentAnswers.View {


    @BindView(R.id.rv_ac_direct_question_answer)
    RecyclerView rvAcDirectQuestionAnswer;


    AnswerListDirectlyAdapter answerListDirectlyAdapter;
    QuestionPresenter questionPresenter;
    ArrayList<Map<Object, Map<String, Object>>> allQuestionsSavedParams;

    ArrayList<Question> questions;

    String quizId;
    String subjectCode;
    String branchCode;
    /**
     * Number of per-answer sends that succeeded in the current submit; compared with
     * arrayHash.length to know when all have returned.
     */
    int countHolder;
    /**
     * One map per answer, read by index alongside questions when the result screen is opened; null
     * until onStudentAnswerSuccess first runs, and a submit is refused while it is null.
     */
    HashMap<String, Object>[] arrayHash;

    /**
     * Set from the question load and reused both in the saved test result and as an extra for the
     * result screen.
     */
    Integer publishId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (questionPresenter == null)
            questionPresenter = new QuestionPresenter(this);
        allQuestionsSavedParams = new ArrayList<>();
        // getQuestionsReq opens the progress dialog with its request; one of the question callbacks
        // dismisses it. With no logged-in user, neither is sent nor shown.
        getQuestionsReq();


    }

    @Override
    protected void onDestroy() {

        // The dialog helper is shared, so a dialog still open when the activity is torn down
        // without finishing is closed here.
        if (!isFinishing())
            ProgressDialogHelper.dismiss();
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_direct_answer;
    }


    @OnClick(R.id.iv_btn_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onGetQuestionsSuccess(ArrayList<Question> questions, Integer publishId) {
        // The activity is passed both as the context and as the listener the adapter can report
        // answers to.
        answerListDirectlyAdapter = new AnswerListDirectlyAdapter(AnswerDirectlyActivity.this, questions, AnswerDirectlyActivity.this, true, null, publishId, null,false);
        rvAcDirectQuestionAnswer.setAdapter(answerListDirectlyAdapter);
        this.publishId = publishId;
        // Kept so onSaveResultSuccess can fill in each student answer and pass the list on.
        this.questions = questions;

        if (!isFinishing())
            ProgressDialogHelper.dismiss();
    }

    @Override
    public void onGetQuestionsFail(String error) {
        Toast.makeText(AnswerDirectlyActivity.this, error, Toast.LENGTH_SHORT).show();
        if (!isFinishing())
            ProgressDialogHelper.dismiss();
    }

    private void getQuestionsReq() {
        HashMap<String, Object> bookParam = new HashMap<>();

        Intent intent = getIntent();
        quizId = intent.getStringExtra("quizId");
        subjectCode = intent.getStringExtra("subjectCode");
        branchCode = intent.getStringExtra("branchCode");

        if (Utilities.getMe() != null) {
            ProgressDialogHelper.showCircularProgressDialog(this);
            bookParam.put("testID", quizId);
            bookParam.put("isSoruImage", false);
            bookParam.put("guid", Utilities.getMe().getGuId());
            questionPresenter.getQuestions((bookParam));
        }
    }

    @Override
    public void onStudentAnswerSuccess(HashMap<String, Object>[] studentAnswersReq) {
        // Only the reference is stored, so each later call replaces the earlier array.
        arrayHash = studentAnswersReq;
    }


    @OnClick(R.id.rl_btn_ac_direct_answer)
    public void sendResult() {

        ProgressDialogHelper.showCircularProgressDialog(AnswerDirectlyActivity.this);
        countHolder = 0;
        if (arrayHash != null) {
            for (int i = 0; i < arrayHash.length; i++) {
                // All sends are started at once without waiting for each other; their replies are
                // counted in onSendStudentResultSuccess.
                questionPresenter.sendStudentResult(arrayHash[i]);
            }
        } else {
            if (!isFinishing())
                ProgressDialogHelper.dismiss();
            Toast.makeText(this, "Sistemsel Bir Hata Olu\u015ftu.", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onSendStudentResultSuccess(AnswerResult answerResult) {

        if (!isFinishing())
            ProgressDialogHelper.dismiss();

        // countHolder starts again at each submit; a failed send never reaches the total.
        countHolder++;

        // With three answers, three sends start; only the third success brings countHolder to 3
        // and triggers the single save request.
        if (countHolder == arrayHash.length) {
            HashMap<String, Object> sendTestResultParams = new HashMap<>();

            // Assumes a logged-in user here, as the question load did.
            String guid = Utilities.getMe().getGuId();
            String testId = quizId;


            sendTestResultParams.put("guid", guid);
            sendTestResultParams.put("yayinID", publishId);
            sendTestResultParams.put("testID", testId);
            sendTestResultParams.put("bransKod", branchCode);
            sendTestResultParams.put("konuKod", subjectCode);


            questionPresenter.saveTestResult(sendTestResultParams);
        }


    }

    @Override
    public void onSendStudentResultFail(String error) {
        // Nothing is saved after a failed send; pressing submit again resends every answer, not
        // just the failed one.
        if (!isFinishing())
            ProgressDialogHelper.dismiss();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveResultSuccess(AnswerResult answerResult) {
        if (!isFinishing())
            ProgressDialogHelper.dismiss();
        Intent intent = new Intent(AnswerDirectlyActivity.this, ResultCheckActivity.class);


        // Needs arrayHash to hold at least as many maps as there are questions, each with a
        // non-null "Ocevap" value, or this loop throws.
        for (int i = 0; i < questions.size(); i++) {
            questions.get(i).setStudentAnswer(arrayHash[i].get("Ocevap").toString());
        }


        intent.putExtra("answerResult", answerResult);
        intent.putParcelableArrayListExtra("questionHolder", questions);
        intent.putExtra("publishId", publishId);

        startActivity(intent);
        // Finishing removes this screen, so going back from the results does not return to the
        // answer form.
        finish();


    }

    @Override
    public void onSaveResultFailure(String error) {
        // The error passed in is not shown; a fixed message is displayed instead.
        Toast.makeText(this, "Test Sonu\u00e7lar\u0131n\u0131z Sisteme G\u00f6nderilirken Bir Hata Olu\u015ftu.", Toast.LENGTH_SHORT).show();

        if (!isFinishing())
            ProgressDialogHelper.dismiss();
    }

    @Override
    public void onFavSuccess() {
        //when a question sent to favourite list
    }

    @Override
    public void onFavFailure(String error) {
        //when sending a question to favourite list is failure

    }


}
