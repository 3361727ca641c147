/*
 * Contract between a question-answering screen and the object that serves it. The outer interface
 * declares four requests, each taking a string-keyed parameter map. The nested View has one
 * success callback and one failure callback for each request, and every failure carries only a
 * message string.
 */
package com.telvotec.doktor.presenter.view;

import com.telvotec.doktor.base.BaseView;
import com.telvotec.doktor.model.AnswerResult;
import com.telvotec.doktor.model.Question;

import java.util.ArrayList;
import java.util.HashMap;

public interface IAnswerDirectly {

    interface View extends BaseView {
        void onSaveResultFailure(String message);

        void onSaveResultSuccess(AnswerResult responseDTO);

        void onGetQuestionsSuccess(ArrayList<Question> responseDTO, Integer number);

        void onGetQuestionsFail(String message);

        void onFavSuccess();

        void onFavFailure(String message);

        /**
         * This callback delivers an AnswerResult, and so does onSaveResultSuccess, so the view can
         * tell a sendStudentResult reply from a saveTestResult reply only by which callback fires.
         */
        void onSendStudentResultSuccess(AnswerResult result);

        void onSendStudentResultFail(String message);
    }


    void saveTestResult(HashMap<String, Object> params);

    void getQuestions(HashMap<String, Object> params);

    void addFavorite(HashMap<String, Object> params);

    void sendStudentResult(HashMap<String, Object> params);
}
