/*
 * Callback contract for passing an array of student answer maps to a BaseView.
 */
package com.telvotec.doktor.adapter;

import com.telvotec.doktor.base.BaseView;

import java.util.HashMap;

public interface PassStudentAnswers {

    interface View extends BaseView {
        void onStudentAnswerSuccess(HashMap<String, Object>[] gonAns);

    }
}
