/*
 * Declares email validation with a map of string values. The view gets an EmailResponse, a failure
 * message, or a separate callback saying whether the user is already registered, together with a
 * string for that user.
 */
package com.telvotec.doktor.presenter.view;

import com.telvotec.doktor.base.BaseView;
import com.telvotec.doktor.model.response.EmailResponse;

import java.util.HashMap;

public interface IEmailValidation {
    interface View extends BaseView{
        void onEmailValidationSuccess(EmailResponse registerResponse);
        void onEmailValidationFail(String message);

        void onAlreadyRegisteredUser(boolean isAlreadyRegistered, String registeredUser);
    }

    void validateEmail(HashMap<String, String> params);
}
