/*
 * Declares fetching and deleting quizzes, both with a string-keyed parameter map. The view gets
 * the quiz list or a message, and a successful deletion carries no data.
 */
package com.telvotec.doktor.presenter.view;

import com.telvotec.doktor.base.BaseView;
import com.telvotec.doktor.model.Quiz;

import java.util.ArrayList;
import java.util.HashMap;

public interface IQuiz {

    interface View extends BaseView {
        void onGetQuizzesSuccess(ArrayList<Quiz> quizzes);
        void onGetQuizzesFail(String message);

        void onDeleteQuizFailure(String message);

        void onDeleteQuizSuccess();
    }


    void getQuizzes(HashMap<String, Object> params);

    void deleteQuizInfo(HashMap<String, Object> params);
}
