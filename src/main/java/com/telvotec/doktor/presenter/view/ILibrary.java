/*
 * Contract for browsing a library: school classes are requested with no arguments, while book
 * types and books take a string-keyed parameter map. Each request has its own callback pair on the
 * view; classes and book types arrive as lists, and books arrive as a single BookResponse.
 */
package com.telvotec.doktor.presenter.view;

import com.telvotec.doktor.base.BaseView;
import com.telvotec.doktor.model.BookCategory;
import com.telvotec.doktor.model.SchoolClass;
import com.telvotec.doktor.model.response.BookResponse;

import java.util.ArrayList;
import java.util.HashMap;

public interface ILibrary {

    void getSchoolClasses();

    void getBookTypes(HashMap<String, Object> params);

    void getBooks(HashMap<String, Object> params);

    interface View extends BaseView{
        void onGetSchoolClassesSuccess(ArrayList<SchoolClass> schoolClassList);
        void onGetSchoolClassesFailure(String message);

        void onGetBookTypeSuccess(ArrayList<BookCategory> bookCategoryList);
        void onGetBookTypeFailure(String message);

        void onGetBookResponseSuccess(BookResponse books);
        void onGetBookResponseFail(String message);
    }


}
