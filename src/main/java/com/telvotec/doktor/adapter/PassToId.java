/*
 * Callback contract that FilterAdapter uses to hand a chosen filter id onward.
 */
package com.telvotec.doktor.adapter;

import com.telvotec.doktor.base.BaseView;

public interface PassToId {

    interface View extends BaseView {
        void onFilterIdSuccess(Integer idType);
    }
}
