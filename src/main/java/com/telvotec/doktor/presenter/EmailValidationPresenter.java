/*
 * Checks an email with the server and, when the server accepts it, copies the returned profile
 * fields into a new UserInfo. That user is stored through Utilities.setUser, and the view is told.
 * The view gets onEmailValidationSuccess with the raw response first and then
 * onAlreadyRegisteredUser, so code reacting to the first call cannot yet read the stored user.
 * Every failure path ends in onEmailValidationFail, with the server's message or a fixed text.
 */
package com.telvotec.doktor.presenter;

import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.model.UserInfo;
import com.telvotec.doktor.model.response.EmailResponse;
import com.telvotec.doktor.presenter.view.IEmailValidation;
import com.telvotec.doktor.utils.Utilities;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmailValidationPresenter implements IEmailValidation{

    private IEmailValidation.View view;
    /**
     * Holds the last accepted response and the user built from it. Both are overwritten on each
     * successful validation.
     */
    private EmailResponse emailResponse;
    private UserInfo userInfo;

    public EmailValidationPresenter(IEmailValidation.View view) {
        this.view = view;
    }

    @Override
    public void validateEmail(HashMap<String, String> email) {
        // The map is sent as the request without being read or checked here.
        TelvotecApp.getInstance().getServiceInterface().emailValidation(email).enqueue(new Callback<EmailResponse>() {
            @Override
            public void onResponse(Call<EmailResponse> call, Response<EmailResponse> response) {
                if(response.body() != null)
                {
                    // The status arrives as text and must equal "true" exactly; "True", "1" or a
                    // missing status count as failure.
                    if(response.isSuccessful() && "true".equals(response.body().isStatus()))
                    {
                        emailResponse = response.body();
                        userInfo = new UserInfo();
                        // getId must hold a decimal integer string such as "42". Anything else
                        // makes parseInt throw NumberFormatException inside the callback, before
                        // any view method runs.
                        userInfo.setId(Integer.parseInt(response.body().getId()));
                        userInfo.setName(response.body().getAd());
                        userInfo.setSurname(response.body().getSoyad());
                        userInfo.setSchoolName(response.body().getOkulAd());
                        userInfo.setSchoolId(response.body().getOkulId());
                        userInfo.setCityName(response.body().getIlAd());
                        userInfo.setCityId(response.body().getIlId());
                        userInfo.setDistrictName(response.body().getIlceAd());
                        userInfo.setDistrictId(response.body().getIlceId());
                        userInfo.setSchoolTypeId(response.body().getOkulTipId());
                        userInfo.setSchoolTypeName(response.body().getOkulTipAd());
                        userInfo.setStudentClass(response.body().getSinif());
                        userInfo.setStudentClassSub(response.body().getSube());
                        userInfo.setStudentAvatar(response.body().getAvatarUrl());
                        userInfo.setAvatarId(response.body().getAvatarId());
                        userInfo.setGender(response.body().getCinsiyet());
                        userInfo.setGuId(response.body().getGuid());
                        userInfo.setUserGsm(response.body().getCepTelefon());
                        // The user type is stored as its string form, so a type of 2 becomes "2".
                        userInfo.setUserType(String.valueOf(response.body().getKullaniciTip()));
                        userInfo.setEmail(response.body().getEmail());
                        userInfo.setProfileImage(response.body().getProfilImage());
                        // Called before Utilities.setUser below, so the view sees the response
                        // before the new UserInfo is stored.
                        view.onEmailValidationSuccess(emailResponse);
                        if(emailResponse.isStatus().equals("true"))
                        {
                            // Passes true with no id. Utilities.setUser runs only after this view
                            // call returns.
                            view.onAlreadyRegisteredUser(true,null);
                            Utilities.setUser(userInfo);
                        }
                        else
                        {
                            view.onAlreadyRegisteredUser(false,emailResponse.getId());
                        }
                    }
                    else if(response.body().getErrorMessage() != null)
                        view.onEmailValidationFail(response.body().getErrorMessage());
                    else
                        view.onEmailValidationFail("Lütfen girdiğiniz bilgileri kontrol ediniz.");
                }
                else
                {
                    // A null body covers HTTP error codes and empty replies. It is reported as a
                    // server error rather than with the input hint above.
                    view.onEmailValidationFail("Sunucu Hatası");
                }
            }

            @Override
            public void onFailure(Call<EmailResponse> call, Throwable t) {
                // Also reached when the reply cannot be parsed, not only when the connection is
                // down.
                view.onEmailValidationFail("İnternet Bağlantısı Yok ya da Sunucuya bağlanılamıyor.");
            }
        });
    }
}
