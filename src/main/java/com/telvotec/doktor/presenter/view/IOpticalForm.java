/*
 * Declares the optical form request, which takes a map of string values, and the view callbacks
 * that receive an OpticalFormResponseV2 or a failure message.
 */
package com.telvotec.doktor.presenter.view;

import com.telvotec.doktor.base.BaseView;
import com.telvotec.doktor.model.response.OpticalFormV2.OpticalFormResponseV2;

import java.util.HashMap;

public interface IOpticalForm {

    interface View extends BaseView {
        void onOpticalFormResultSuccess(OpticalFormResponseV2 responseDTO);

        void onOpticalFormResultFailure(String message);
    }

    void OpticalForm(HashMap<String, String> params);

}
