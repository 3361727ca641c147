/*
 * Declares two subject analysis requests, one for a list and one with branches, and each takes a
 * string-keyed parameter map. Both success callbacks deliver an ErrorBox list, so the view tells
 * them apart only by which callback fires.
 */
package com.telvotec.doktor.presenter.view;

import com.telvotec.doktor.base.BaseView;
import com.telvotec.doktor.model.ErrorBox;

import java.util.ArrayList;
import java.util.HashMap;

public interface ISubjectAnalysis {
    interface View extends BaseView{
        void onGetSubjectListSuccess(ArrayList<ErrorBox> errorBoxList);
        void onGetSubjectListFailure(String message);

        void onGetSubjectBranchAnalysisSuccess(ArrayList<ErrorBox> errorBoxes);
        void onGetSubjectBranchAnalysisFailure(String message);
    }

    void getSubjectAnalysisList(HashMap<String, Object> params);
    void getSubjectAnalysisWithBranches(HashMap<String, Object> params);
}
