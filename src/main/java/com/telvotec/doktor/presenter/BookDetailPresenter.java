/*
 * Serves a book detail screen with two independent requests. One fetches the book's information
 * and the other fetches a sale record, and each reports to its own pair of view callbacks. The two
 * calls share only the view, so they can be issued in any order and their replies may arrive in
 * either order.
 */
package com.telvotec.doktor.presenter;

import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.model.BookInfo;
import com.telvotec.doktor.model.Sale;
import com.telvotec.doktor.model.response.BookInfoResponse;
import com.telvotec.doktor.presenter.view.IBookDetail;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookDetailPresenter implements IBookDetail {
    private IBookDetail.View view;

    /**
     * This field is replaced on every successful detail reply and holds the same object that was
     * passed to onBookDetailSuccess.
     */
    private BookInfo bookResponse;

    public BookDetailPresenter(IBookDetail.View view) {
        this.view = view;
    }

    @Override
    public void getBookDetail(HashMap<String, Object> map) {
        TelvotecApp.getInstance().getServiceInterface().getBookDetail(map).enqueue(new Callback<BookInfoResponse>() {
            @Override
            public void onResponse(Call<BookInfoResponse> call, Response<BookInfoResponse> response) {
                if (response.body() != null) {
                    if (response.isSuccessful() && response.body().getStatus()) {
                        bookResponse = response.body().getBookInformation();
                        view.onBookDetailSuccess(bookResponse);
                    } else {
                        view.onBookDetailFailure("Bir hata oluştu.");
                    }
                } else {
                    view.onBookDetailFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<BookInfoResponse> call, Throwable t) {
                // The two onFailure handlers in this class use different fixed texts, so a view
                // cannot match on one shared connection message.
                view.onBookDetailFailure("Servis hatası ya da internet bağlantısı hatası.");
            }
        });
    }

    @Override
    public void getSalesUrl(HashMap<String, Object> map) {
        TelvotecApp.getInstance().getServiceInterface().getSaleUrl(map).enqueue(new Callback<Sale>() {
            @Override
            public void onResponse(Call<Sale> call, Response<Sale> response) {
                if (response.body() != null) {
                    if (response.isSuccessful() && response.body().getStatus()) {
                        // The whole Sale body goes to the view rather than an extracted link, so
                        // the view reads the fields it needs itself.
                        view.onSalesUrlSuccess(response.body());
                    } else if (response.body().getErrorMessage() != null) {
                        view.onSalesUrlFailure(response.body().getErrorMessage());
                    } else {
                        view.onSalesUrlFailure("Bir hata oluştu.");
                    }
                } else {
                    view.onSalesUrlFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<Sale> call, Throwable t) {
                view.onSalesUrlFailure("Bağlantı hatası.");
            }
        });
    }
}
