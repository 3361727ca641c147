/*
 * Drives a question session for a view. It loads questions along with a publish id, submits the
 * student's answers, saves a test result and adds a favourite, each as one asynchronous call on
 * the shared service interface. Every reply is judged the same way: a decoded body with a true
 * status is a success. Otherwise the server's error message is used if present, and a generic text
 * if not. Questions and the last AnswerResult are kept in fields, and sendStudentResult and
 * saveTestResult both overwrite the same answerResult.
 */
package com.telvotec.doktor.presenter;

import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.model.AnswerResult;
import com.telvotec.doktor.model.Question;
import com.telvotec.doktor.model.response.GeneralResponse;
import com.telvotec.doktor.model.response.QuestionResponse;
import com.telvotec.doktor.presenter.view.IAnswerDirectly;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionPresenter implements IAnswerDirectly {

    private View view;
    /**
     * Last question list returned, replaced on each successful getQuestions and kept when a call
     * fails.
     */
    private ArrayList<Question> questions;
    /**
     * Shared by sendStudentResult and saveTestResult, so it holds whichever of the two succeeded
     * last; it is package-private, unlike the other fields.
     */
    AnswerResult answerResult;

    public QuestionPresenter(View view) {
        this.view = view;
    }

    @Override
    public void getQuestions(HashMap<String, Object> postData) {
        TelvotecApp.getInstance().getServiceInterface().getQuestions(postData).enqueue(new Callback<QuestionResponse>() {
            @Override
            public void onResponse(Call<QuestionResponse> call, Response<QuestionResponse> response) {
                if (response.body() != null){
                    // Success needs both a 2xx reply and a true status in the body. The publish id
                    // from the same body goes to the view together with the list.
                    if (response.isSuccessful() && response.body().getStatus()){
                        questions = response.body().getQuestions();
                        view.onGetQuestionsSuccess(questions, response.body().getPublishId());
                    }else if (response.body().getErrorMessage() != null) {
                        view.onGetQuestionsFail(response.body().getErrorMessage());
                    }else {
                        view.onGetQuestionsFail("Bir Hata Oluştu.");
                    }
                }else {
                    view.onGetQuestionsFail("Bir Hata Oluştu.");
                }
            }

            @Override
            public void onFailure(Call<QuestionResponse> call, Throwable t) {
                view.onGetQuestionsFail("İnternet Bağlantınızı Kontrol Ediniz.");
            }
        });
    }

    @Override
    public void sendStudentResult(HashMap<String, Object> postData) {
        // postData is the request body for the answers endpoint, and its keys are set by the
        // caller.
        TelvotecApp.getInstance().getServiceInterface().sendStudentAnswers(postData).enqueue(new Callback<AnswerResult>() {
            @Override
            public void onResponse(Call<AnswerResult> call, Response<AnswerResult> response) {
                if (response.body() != null){
                    if (response.isSuccessful() && response.body().getStatus()){
                        // The full AnswerResult is stored before the view is told, so it is
                        // already in the field when onSendStudentResultSuccess runs.
                        answerResult = response.body();
                        view.onSendStudentResultSuccess(answerResult);
                    }else if (response.body().getErrorMessage() != null){
                        view.onSendStudentResultFail(response.body().getErrorMessage());
                    }
                    else {
                        view.onSendStudentResultFail("Bİr Hata Oluştu");
                    }
                }else {
                    view.onSendStudentResultFail("Bir Hata oluştu");
                }
            }

            @Override
            public void onFailure(Call<AnswerResult> call, Throwable t) {
                view.onSendStudentResultFail("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }

    @Override
    public void saveTestResult(HashMap<String, Object> postData) {
        // Uses the same AnswerResult type and checks as sendStudentResult against the save
        // endpoint, but the view gets onSaveResultSuccess instead.
        TelvotecApp.getInstance().getServiceInterface().saveTestResult(postData).enqueue(new Callback<AnswerResult>() {
            @Override
            public void onResponse(Call<AnswerResult> call, Response<AnswerResult> response) {
                if (response.body() != null){
                    if (response.isSuccessful() && response.body().getStatus()){
                        answerResult = response.body();
                        view.onSaveResultSuccess(answerResult);
                    }else if (response.body().getErrorMessage() != null){
                        view.onSaveResultFailure(response.body().getErrorMessage());
                    }else {
                        view.onSaveResultFailure("Bir hata oluştu.");
                    }
                }else {
                    view.onSaveResultFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<AnswerResult> call, Throwable t) {
                view.onSaveResultFailure("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }

    @Override
    public void addFavorite(HashMap<String, Object> postData) {
        // Unlike ProfilePresenter.updateUser, the GeneralResponse status decides success here;
        // nothing is stored on success.
        TelvotecApp.getInstance().getServiceInterface().addFav(postData).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (response.body() != null){
                    if (response.isSuccessful() && response.body().getStatus()){
                        view.onFavSuccess();
                    }else if (response.body().getErrorMessage() != null){
                        view.onFavFailure(response.body().getErrorMessage());
                    }else {
                        view.onFavFailure("Bir hata oluştu.");
                    }
                }else {
                    view.onFavFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                // Network errors and undecodable replies land here, so the view's favourite state
                // is not confirmed.
                view.onFavFailure("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }


}
