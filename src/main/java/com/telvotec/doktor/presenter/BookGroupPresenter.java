/*
 * Requests the books of a group using a map built by the caller. The returned book list goes to
 * the view, or a single message does on any failure.
 */
package com.telvotec.doktor.presenter;

import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.model.response.BookResponse;
import com.telvotec.doktor.presenter.view.IBookGroup;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookGroupPresenter implements IBookGroup {
    private IBookGroup.View view;

    public BookGroupPresenter(IBookGroup.View view) {
        this.view = view;
    }

    @Override
    public void getBookGroups(HashMap<String, Object> map) {
        TelvotecApp.getInstance().getServiceInterface().getBookGroup(map).enqueue(new Callback<BookResponse>() {
            @Override
            public void onResponse(Call<BookResponse> call, Response<BookResponse> response) {
                if (response.body() != null) {
                    // Success depends on a non-null book list, not a status flag. An empty list
                    // therefore still counts as success and reaches the view, while a missing list
                    // is reported with the generic error.
                    if (response.isSuccessful() && response.body().getBookDTOArrayList() != null) {
                        view.onGetBookGroupSuccess(response.body().getBookDTOArrayList());
                    } else {
                        view.onGetBookGroupFailure("Bir hata oluştu.");
                    }
                } else {
                    view.onGetBookGroupFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<BookResponse> call, Throwable t) {
                // Transport failures and replies the converter could not parse end here with the
                // message asking the user to check the connection.
                view.onGetBookGroupFailure("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }
}
