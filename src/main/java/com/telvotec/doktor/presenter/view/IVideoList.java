/*
 * Declares a video list request with a string-keyed parameter map; the videos reach the view as a
 * list of Question, or a failure arrives as a message.
 */
package com.telvotec.doktor.presenter.view;

import com.telvotec.doktor.base.BaseView;
import com.telvotec.doktor.model.Question;

import java.util.ArrayList;
import java.util.HashMap;

public interface IVideoList {
    interface View extends BaseView{
        void onGetVideoListSuccess(ArrayList<Question> videoList);
        void onGetVideoListFailure(String message);
    }

    void getVideoList(HashMap<String, Object> params);
}
