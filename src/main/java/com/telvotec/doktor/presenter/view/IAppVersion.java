/*
 * Pairs one version request, which takes an AppVersion value, with a view that receives an
 * AppVersionResponse on success or a message on failure.
 */
package com.telvotec.doktor.presenter.view;

import com.telvotec.doktor.base.BaseView;
import com.telvotec.doktor.model.AppVersion;
import com.telvotec.doktor.model.response.AppVersionResponse;

public interface IAppVersion {
    interface View extends BaseView {
        void onAppVersionSuccess(AppVersionResponse responseDTO);

        void onAppVersionFailure(String message);
    }

    void appVersion(AppVersion device);

}
