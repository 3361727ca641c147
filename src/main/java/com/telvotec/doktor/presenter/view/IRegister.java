/*
 * Contract for registration: register takes a string-keyed parameter map and its success carries a
 * UserInfo, while school classes are fetched with no arguments. Each request has its own success
 * and failure pair on the view.
 */
package com.telvotec.doktor.presenter.view;

import com.telvotec.doktor.base.BaseView;
import com.telvotec.doktor.model.SchoolClass;
import com.telvotec.doktor.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

public interface IRegister {
    interface View extends BaseView{
        void onRegisterSuccess(UserInfo registerResponse);
        void onRegisterFailure(String message);

        void onGetSchoolClassesSuccess(ArrayList<SchoolClass> schoolClassList);
        void onGetSchoolClassesFailure(String message);
    }

    void register(HashMap<String, Object> params);

    void getSchoolClasses();
}
