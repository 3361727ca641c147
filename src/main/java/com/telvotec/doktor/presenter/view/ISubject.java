/*
 * Declares a subject request with a string-keyed parameter map. On success the view gets a Subject
 * list together with a SubjectResponse, and on failure it gets a message.
 */
package com.telvotec.doktor.presenter.view;

import com.telvotec.doktor.base.BaseView;
import com.telvotec.doktor.model.Subject;
import com.telvotec.doktor.model.response.SubjectResponse;

import java.util.ArrayList;
import java.util.HashMap;

public interface ISubject {

    interface View extends BaseView {
        void onGetSubjectsSuccess(ArrayList<Subject> subjectList, SubjectResponse arrayResponse);

        void onGetSubjectsFail(String message);
    }

    void getSubjects(HashMap<String, Object> params);
}
