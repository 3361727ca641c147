/*
 * Declares a parameterless request for the avatar list and the view callbacks that receive either
 * the list or a failure message.
 */
package com.telvotec.doktor.presenter.view;

import com.telvotec.doktor.base.BaseView;
import com.telvotec.doktor.model.Avatar;

import java.util.ArrayList;

public interface IAvatar {

    interface View extends BaseView{
        void onGetAvatarListSuccess(ArrayList<Avatar> avatarList);
        void onGetAvatarListFailure(String message);
    }

    void getAvatarList();

}
