/*
 * Declares an image upload taking one multipart part; the view is told whether the image was
 * uploaded or is given a failure message.
 */
package com.telvotec.doktor.presenter.view;

import com.telvotec.doktor.base.BaseView;

import okhttp3.MultipartBody;

public interface IUploadImage {

   interface View extends BaseView {
        void onGetUploadImageSuccess(boolean isUploaded);
        void onGetUploadImageFailure(String message);
    }

    void UploadImage(MultipartBody.Part part);




}
