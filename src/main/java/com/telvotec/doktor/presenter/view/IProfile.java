/*
 * Contract for a profile screen that loads lookup lists and reads and writes the user record.
 * Cities, school classes and school types are requested with no arguments, while districts,
 * schools and user info take a string-keyed parameter map. updateUser takes a whole UserInfo.
 * Every request has its own success and failure pair on the view, and a successful update carries
 * no data.
 */
package com.telvotec.doktor.presenter.view;

import com.telvotec.doktor.base.BaseView;
import com.telvotec.doktor.model.City;
import com.telvotec.doktor.model.District;
import com.telvotec.doktor.model.School;
import com.telvotec.doktor.model.SchoolClass;
import com.telvotec.doktor.model.SchoolType;
import com.telvotec.doktor.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

public interface IProfile {
    interface View extends BaseView{
        void onGetCitiesSuccess(ArrayList<City> cityList);
        void onGetCitiesFailure(String message);

        void onGetDistrictSuccess(ArrayList<District> districtList);
        void onGetDistrictFailure(String message);

        void onGetSchoolListSuccess(ArrayList<School> schoolList);
        void onGetSchoolListFailure(String message);

        void onGetSchoolClasssSuccess(ArrayList<SchoolClass> schoolClassList);
        void onGetSchoolClassesFailure(String message);

        void onGetSchoolTypeSuccess(ArrayList<SchoolType> schoolTypeList);
        void onGetSchoolTypeFailure(String message);

        /**
         * User info arrives as a UserInfo, the same type that updateUser sends back.
         */
        void onUserInfoSuccess(UserInfo userInfo);
        void onUserInfoFailure(String message);

        void onUpdateSuccessfull();
        void onUpdateFailure(String message);
    }

    void getCities();

    void getDistrict(HashMap<String, Object> params);

    void getSchoolList(HashMap<String, Object> params);

    void getSchoolClasses();

    void getSchoolTypes();

    void getUserInfo(HashMap<String, Object> params);

    void updateUser(UserInfo userDTO);
}
