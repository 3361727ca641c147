/*
 * Declares a request for error boxes that takes a string-keyed parameter map, whose reply reaches
 * the view as one ErrorBoxResponse or as a failure message.
 */
package com.telvotec.doktor.presenter.view;

import com.telvotec.doktor.base.BaseView;
import com.telvotec.doktor.model.response.ErrorBoxResponse;

import java.util.HashMap;

public interface IErrorBox {

    interface View extends BaseView{
        void onGetErrorBoxesSuccess(ErrorBoxResponse errorBoxListResponse);
        void onGetErrorBoxFailure(String message);
    }


    void getErrorBoxes(HashMap<String, Object> params);
}
