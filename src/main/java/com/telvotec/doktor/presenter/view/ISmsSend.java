/*
 * Declares sending an SMS with a string-keyed parameter map, answered on the view by an
 * SmsResponse or a failure message.
 */
package com.telvotec.doktor.presenter.view;

import com.telvotec.doktor.base.BaseView;
import com.telvotec.doktor.model.response.SmsResponse;

import java.util.HashMap;

public interface ISmsSend {
    interface View extends BaseView {
        void onSmsSendSuccess(SmsResponse smsResponse);

        void onSmsSendFail(String message);
    }

    void sendSms(HashMap<String, Object> params);
}
