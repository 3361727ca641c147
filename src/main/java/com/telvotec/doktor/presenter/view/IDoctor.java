/*
 * Contract for a screen that issues five requests. User analysis and branch subjects take a
 * string-keyed parameter map, while featured books, the promotional video and announcements take
 * no arguments. Each request reports through its own success and failure pair on the view, so the
 * view can start all five and handle each reply independently.
 */
package com.telvotec.doktor.presenter.view;

import com.telvotec.doktor.base.BaseView;
import com.telvotec.doktor.model.Analysis;
import com.telvotec.doktor.model.Subject;
import com.telvotec.doktor.model.response.AnnouncementResponse;
import com.telvotec.doktor.model.response.FeaturedProductResponse;
import com.telvotec.doktor.model.response.PromotionalVideoResponse;

import java.util.ArrayList;
import java.util.HashMap;

public interface IDoctor {
    interface View extends BaseView {
        /**
         * View callbacks here start with get rather than on, and each pair answers the request
         * with the matching stem; for example, getAnalysisSuccess answers getUserAnalysis and
         * getDoctorBranchesSuccess answers getDoctorBranches.
         */
        void getAnalysisSuccess(Analysis analysis);
        void getAnalysisFailure(String message);
        void getDoctorBranchesSuccess(ArrayList<Subject> subjects);
        void getDoctorBranchesFailure(String message);
        void getFeaturedBooksSuccess(FeaturedProductResponse featuredProductResponse);
        void getFeaturedBooksFailure(String message);
        void getPromotionalVideoSuccess(PromotionalVideoResponse promotionalVideoResponse);
        void getPromotionalVideoFailure(String message);

        void getAnnouncementSuccess(AnnouncementResponse announcementResponse);

        void getAnnouncementFailure(String message);
    }

    void getUserAnalysis(HashMap<String, Object> params);
    void getDoctorBranches(HashMap<String, Object> params);
    void getFeaturedBooks();
    void getPromotionalVideo();
    void getAnnouncement();

}
