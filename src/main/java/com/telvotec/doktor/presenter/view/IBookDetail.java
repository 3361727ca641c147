/*
 * Declares two separate requests, each taking a string-keyed parameter map, one returning a
 * BookInfo and one returning a Sale. Each request has its own success and failure callback on the
 * view, so the view handles the two replies independently.
 */
package com.telvotec.doktor.presenter.view;

import com.telvotec.doktor.base.BaseView;
import com.telvotec.doktor.model.BookInfo;
import com.telvotec.doktor.model.Sale;

import java.util.HashMap;

public interface IBookDetail {

    interface View extends BaseView {
        void onBookDetailSuccess(BookInfo responseDTO);

        void onBookDetailFailure(String message);

        void onSalesUrlSuccess(Sale responseDTO);

        void onSalesUrlFailure(String message);
    }


    void getBookDetail(HashMap<String, Object> params);

    void getSalesUrl(HashMap<String, Object> params);
}
