/*
 * Loads five kinds of data for an IDoctor.View: promotional videos, announcements, featured
 * products, a user analysis and a list of doctor branches. Each method starts its own asynchronous
 * Retrofit call from the app-wide service interface and returns right after enqueue. The result
 * arrives later through one success or one failure method on the stored view, so results from
 * different methods can come back in any order. The first three methods share one envelope rule: a
 * status flag plus an optional server error message. The last two do not check any status flag.
 */
package com.telvotec.doktor.presenter;

import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.model.Subject;
import com.telvotec.doktor.model.response.AnalysisResponse;
import com.telvotec.doktor.model.response.AnnouncementResponse;
import com.telvotec.doktor.model.response.FeaturedProductResponse;
import com.telvotec.doktor.model.response.GeneralResponse;
import com.telvotec.doktor.model.response.PromotionalVideoResponse;
import com.telvotec.doktor.presenter.view.IDoctor;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorPresenter implements IDoctor{

    /**
     * Every callback writes to this view. No method ever replaces or clears it, so a call that
     * finishes late still reports to the same view.
     */
    private IDoctor.View view;
    private GeneralResponse response;

    public DoctorPresenter(IDoctor.View view) {
        this.view = view;
    }

    @Override
    public void getPromotionalVideo() {
        // Videos are only requested here; the view decides what to do with the whole
        // PromotionalVideoResponse.
        TelvotecApp.getInstance().getServiceInterface().getPromotionalVideos()
                .enqueue(new Callback<PromotionalVideoResponse>() {
            @Override
            public void onResponse(Call<PromotionalVideoResponse> call, Response<PromotionalVideoResponse> response) {
                // Retrofit leaves body() null for non-2xx replies and for empty bodies, so HTTP
                // errors land in the outer else with the generic message.
                if(response.body() != null)
                {
                    // Success needs both a 2xx reply and a true status flag. A 200 reply with
                    // status false goes to the server's own errorMessage when one is present, and
                    // to the generic text otherwise.
                    if(response.isSuccessful() && response.body().getStatus())
                    {
                        view.getPromotionalVideoSuccess(response.body());
                    }
                    else if(response.body().getErrorMessage() != null)
                    {
                        view.getPromotionalVideoFailure(response.body().getErrorMessage());
                    }
                    else
                    {
                        view.getPromotionalVideoFailure("Bir hata oluştu.");
                    }
                }
                else
                {
                    view.getPromotionalVideoFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<PromotionalVideoResponse> call, Throwable t) {
                // Retrofit calls onFailure for network errors and also when the body cannot be
                // converted, so a malformed reply also shows the connection hint.
                view.getPromotionalVideoFailure("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }

    @Override
    public void getAnnouncement() {
        TelvotecApp.getInstance().getServiceInterface().getAnnouncements().enqueue(new Callback<AnnouncementResponse>() {
            @Override
            public void onResponse(Call<AnnouncementResponse> call, Response<AnnouncementResponse> response) {
                // Same decision order as getPromotionalVideo. An HTTP error or empty body gives
                // the generic text; status false gives the server message when there is one.
                if(response.body() != null)
                {
                    if(response.isSuccessful() && response.body().getStatus())
                    {
                        view.getAnnouncementSuccess(response.body());
                    }
                    else if(response.body().getErrorMessage() != null)
                    {
                        view.getAnnouncementFailure(response.body().getErrorMessage());
                    }
                    else
                    {
                        view.getAnnouncementFailure("Bir hata oluştu.");
                    }
                }
                else
                {
                    view.getAnnouncementFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<AnnouncementResponse> call, Throwable t) {
                view.getAnnouncementFailure("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }

    @Override
    public void getFeaturedBooks() {
        // Products come from the getProminent endpoint but are reported through the featured-books
        // methods of the view.
        TelvotecApp.getInstance().getServiceInterface().getProminent().enqueue(new Callback<FeaturedProductResponse>() {
            @Override
            public void onResponse(Call<FeaturedProductResponse> call, Response<FeaturedProductResponse> response) {
                if(response.body() != null)
                {
                    // Same rule again. For example, status false with errorMessage null ends in
                    // the generic text.
                    if(response.isSuccessful() && response.body().getStatus())
                    {
                        view.getFeaturedBooksSuccess(response.body());
                    }
                    else if(response.body().getErrorMessage() != null)
                    {
                        view.getFeaturedBooksFailure(response.body().getErrorMessage());
                    }
                    else
                    {
                        view.getFeaturedBooksFailure("Bir hata oluştu.");
                    }
                }
                else
                {
                    view.getFeaturedBooksFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<FeaturedProductResponse> call, Throwable t) {
                view.getFeaturedBooksFailure("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }

    @Override
    public void getUserAnalysis(HashMap<String, Object> params) {
        // Unlike the methods above, this success ignores any status flag and any server error
        // message: every non-null 2xx body counts. Only its analysis part is passed on.
        TelvotecApp.getInstance().getServiceInterface().getMainUserAnalysis(params)
                .enqueue(new Callback<AnalysisResponse>() {
            @Override
            public void onResponse(Call<AnalysisResponse> call, Response<AnalysisResponse> response) {
                if(response.body() != null)
                {
                    // A body present with a non-2xx code cannot reach the else here, because
                    // Retrofit does not fill body() for such replies.
                    if(response.isSuccessful())
                    {
                        view.getAnalysisSuccess(response.body().getAnalysis());
                    } else
                    {
                        view.getAnalysisFailure("Bir hata oluştu.");
                    }
                }
                else
                {
                    view.getAnalysisFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<AnalysisResponse> call, Throwable t) {
                view.getAnalysisFailure("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }

    @Override
    public void getDoctorBranches(HashMap<String, Object> params) {
        // This endpoint returns a bare list of Subject with no envelope, so there is no status or
        // error message to read.
        TelvotecApp.getInstance().getServiceInterface().getDoctorBranches(params)
                .enqueue(new Callback<ArrayList<Subject>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Subject>> call, Response<ArrayList<Subject>> response) {
                        if(response.body() != null)
                        {
                            // A 2xx reply holding an empty JSON array still counts as success and
                            // hands the view an empty list. A reply with no body gives null and
                            // the generic text.
                            if(response.isSuccessful())
                            {
                                view.getDoctorBranchesSuccess(response.body());
                            } else
                            {
                                view.getDoctorBranchesFailure("Bir hata oluştu.");
                            }
                        }
                        else
                        {
                            view.getDoctorBranchesFailure("Bir hata oluştu.");
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Subject>> call, Throwable t) {
                        // The connection hint also covers replies whose list cannot be parsed.
                        view.getDoctorBranchesFailure("İnternet bağlantınızı kontrol ediniz.");
                    }
                });
    }
}
