/*
 * Fetches library data for a view: the user's books, the class list and the book categories. Each
 * one is a single asynchronous call on the service interface held by the TelvotecApp singleton.
 * Every method enqueues its request and returns at once. Its callback later calls exactly one of
 * the view's matching success or failure methods. Each result is also kept in a field that is
 * overwritten on each success. The three calls are independent and may be made in any order.
 */
package com.telvotec.doktor.presenter;

import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.model.BookCategory;
import com.telvotec.doktor.model.SchoolClass;
import com.telvotec.doktor.model.response.BookResponse;
import com.telvotec.doktor.presenter.view.ILibrary;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LibraryPresenter implements ILibrary {

    /**
     * Receiver of every result; it is set once in the constructor and kept for the presenter's
     * lifetime, so a reply that arrives late still reaches it.
     */
    private ILibrary.View view;
    /**
     * Last book response that passed both the HTTP check and the body's status check; null until
     * the first such response.
     */
    private BookResponse bookResponse;
    private ArrayList<BookCategory> bookTypes;
    private ArrayList<SchoolClass> schoolClassArrayList;

    public LibraryPresenter(View view) {
        this.view = view;
    }

    @Override
    public void getBooks(HashMap<String, Object> postData) {
        // postData is passed to getUserBooks unchanged; the caller supplies whatever keys that
        // endpoint reads.
        TelvotecApp.getInstance().getServiceInterface().getUserBooks(postData).enqueue(new Callback<BookResponse>() {
            @Override
            public void onResponse(Call<BookResponse> call, Response<BookResponse> response) {
                // Retrofit leaves body() null for non-2xx replies, so HTTP errors fall to the
                // outer else. A decoded body is still rejected when its own status flag is false.
                if (response.body() != null){
                    if (response.isSuccessful() && response.body().isStatus()){
                        bookResponse = response.body();
                        view.onGetBookResponseSuccess(bookResponse);
                    }else {
                        view.onGetBookResponseFail("Bir hata oluştu.");
                    }
                }else {
                    view.onGetBookResponseFail("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<BookResponse> call, Throwable t) {
                // Reached when the request cannot complete or the body cannot be decoded; it uses
                // a different message from the rejected-response branches.
                view.onGetBookResponseFail("İnternet bağlantısı ya da sunucu hatası");
            }
        });
    }

    @Override
    public void getSchoolClasses() {
        TelvotecApp.getInstance().getServiceInterface().getClassList().enqueue(new Callback<ArrayList<SchoolClass>>() {
            @Override
            public void onResponse(Call<ArrayList<SchoolClass>> call, Response<ArrayList<SchoolClass>> response) {
                if (response.body() != null){
                    // Only the HTTP outcome is checked here because the list has no status flag,
                    // so an empty list still counts as success.
                    if (response.isSuccessful()){
                        schoolClassArrayList = response.body();
                        view.onGetSchoolClassesSuccess(schoolClassArrayList);
                    }else {
                        view.onGetSchoolClassesFailure("Bir hata oluştu.");
                    }
                }else {
                    view.onGetSchoolClassesFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SchoolClass>> call, Throwable t) {
                view.onGetSchoolClassesFailure("İnternet Bağlantınızı Kontrol ediniz.");
            }
        });
    }

    @Override
    public void getBookTypes(HashMap<String, Object> postData) {
        TelvotecApp.getInstance().getServiceInterface().getBookTypes(postData).enqueue(new Callback<ArrayList<BookCategory>>() {
            @Override
            public void onResponse(Call<ArrayList<BookCategory>> call, Response<ArrayList<BookCategory>> response) {
                if (response.body() != null){
                    if (response.isSuccessful()){
                        // Kept as the latest category list; a failed call leaves the previous list
                        // in place.
                        bookTypes = response.body();
                        view.onGetBookTypeSuccess(bookTypes);
                    }else {
                        view.onGetBookTypeFailure("Bir hata oluştu.");
                    }
                }else {
                    view.onGetBookTypeFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<BookCategory>> call, Throwable t) {
                view.onGetBookTypeFailure("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }

}
