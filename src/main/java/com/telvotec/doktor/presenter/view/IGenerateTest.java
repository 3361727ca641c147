/*
 * Declares the request for a random test, made with a string-keyed parameter map, whose questions
 * reach the view as a list of Question or whose failure arrives as a message.
 */
package com.telvotec.doktor.presenter.view;

import com.telvotec.doktor.base.BaseView;
import com.telvotec.doktor.model.Question;

import java.util.ArrayList;
import java.util.HashMap;

public interface IGenerateTest {
    interface View extends BaseView{
        void onGenerateRandomTestSuccess(ArrayList<Question> questionList);
        void onGenerateRandomTestFailure(String message);
    }

    void generateRandomTest(HashMap<String, Object> params);
}
