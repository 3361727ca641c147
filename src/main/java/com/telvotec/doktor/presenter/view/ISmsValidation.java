/*
 * Declares SMS validation with a string-keyed parameter map. The view gets an SmsResponse, a
 * failure message, or a callback saying whether the user is already registered, together with a
 * string for that user.
 */
package com.telvotec.doktor.presenter.view;

import com.telvotec.doktor.base.BaseView;
import com.telvotec.doktor.model.response.SmsResponse;

import java.util.HashMap;

public interface ISmsValidation {
    interface View extends BaseView{
        void onSmsValidationSuccess(SmsResponse smsResponse);
        void onSmsValidationFail(String message);

        void onAlreadyRegisteredUser(boolean isAlreadyRegistered, String registeredUser);
    }

    void validateSms(HashMap<String, Object> params);
}
