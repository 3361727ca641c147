/*
 * Contract for activating a book: the request takes a string-keyed parameter map, and the view
 * learns the outcome through a GeneralResponse or a failure message.
 */
package com.telvotec.doktor.presenter.view;

import com.telvotec.doktor.base.BaseView;
import com.telvotec.doktor.model.response.GeneralResponse;

import java.util.HashMap;

public interface IBookActivation {


    interface View extends BaseView {
        void onActivationSuccess(GeneralResponse activationResponse);

        void onActivationFailure(String message);
    }


    void bookActivation(HashMap<String, Object> params);
}
