/*
 * Declares a password-reset request that takes a parameter map, answered on the view by a
 * ForgotPasswordResponse or a failure message.
 */
package com.telvotec.doktor.presenter.view;

import com.telvotec.doktor.base.BaseView;
import com.telvotec.doktor.model.response.ForgotPasswordResponse;

import java.util.HashMap;

public interface IForgotPassword {
    interface View extends BaseView{
        void onPasswordSendFailure(String message);
        void onPasswordSendSuccess(ForgotPasswordResponse forgotPasswordResponse);
    }

    void forgotPassword(HashMap params);
}
