/*
 * Declares one request for book groups, parameterised by a string-keyed map, whose result reaches
 * the view as a list of BookDTO or as a failure message.
 */
package com.telvotec.doktor.presenter.view;

import com.telvotec.doktor.base.BaseView;
import com.telvotec.doktor.model.BookDTO;

import java.util.ArrayList;
import java.util.HashMap;

public interface IBookGroup {
    interface View extends BaseView {
        void onGetBookGroupSuccess(ArrayList<BookDTO> bookDTOS);
        void onGetBookGroupFailure(String message);

    }

    void getBookGroups(HashMap<String, Object> params);
}
