/*
 * Declares the Retrofit contract for the app's backend. Each method binds one HTTP call to a path,
 * a request body type and the model type the JSON reply is parsed into. Callers get the
 * implementation from the app instance, as the presenters do with
 * TelvotecApp.getInstance().getServiceInterface(), and then enqueue the returned Call, whose
 * callback receives the parsed body. Nearly every endpoint is a POST. Parameters travel as a
 * HashMap or a model object that the configured converter serializes into the body, so map keys
 * must match what the server expects.
 */
package com.telvotec.doktor.network;

import com.telvotec.doktor.model.AnswerResult;
import com.telvotec.doktor.model.AppVersion;
import com.telvotec.doktor.model.BookCategory;
import com.telvotec.doktor.model.City;
import com.telvotec.doktor.model.District;
import com.telvotec.doktor.model.ErrorBox;
import com.telvotec.doktor.model.Sale;
import com.telvotec.doktor.model.School;
import com.telvotec.doktor.model.SchoolClass;
import com.telvotec.doktor.model.SchoolType;
import com.telvotec.doktor.model.Subject;
import com.telvotec.doktor.model.UserInfo;
import com.telvotec.doktor.model.response.AnalysisResponse;
import com.telvotec.doktor.model.response.AnnouncementResponse;
import com.telvotec.doktor.model.response.AppVersionResponse;
import com.telvotec.doktor.model.response.AvatarResponse;
import com.telvotec.doktor.model.response.BookInfoResponse;
import com.telvotec.doktor.model.response.BookResponse;
import com.telvotec.doktor.model.response.DoctorAnalysisResponse;
import com.telvotec.doktor.model.response.EmailResponse;
import com.telvotec.doktor.model.response.EmojiResponse;
import com.telvotec.doktor.model.response.ErrorBoxResponse;
import com.telvotec.doktor.model.response.FavoriteResponse;
import com.telvotec.doktor.model.response.FeaturedProductResponse;
import com.telvotec.doktor.model.response.ForgotPasswordResponse;
import com.telvotec.doktor.model.response.GeneralResponse;
import com.telvotec.doktor.model.response.OpticalFormV2.OpticalFormResponseV2;
import com.telvotec.doktor.model.response.PromotionalVideoResponse;
import com.telvotec.doktor.model.response.QuestionResponse;
import com.telvotec.doktor.model.response.QuizResponse;
import com.telvotec.doktor.model.response.ShopResponse;
import com.telvotec.doktor.model.response.SmsResponse;
import com.telvotec.doktor.model.response.SubjectResponse;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Paths without a leading slash resolve relative to the base URL, including its path segments.
 * Paths that begin with "/" (SchoolClass, verification, login and verificationCheck) resolve
 * against the host root instead. The two forms reach the same server path only when the base URL
 * has no path segment.
 */
public interface ServiceInterface {

    @GET
    Call<ResponseBody> fileDownload(@Url String filePath);

    /**
     * Lookup lists such as cities, school types and classes are POSTs with no parameter, so they
     * send an empty body. Their replies are parsed straight into an ArrayList rather than a status
     * wrapper.
     */
    @POST("api/UserOperations/Cities")
    Call<ArrayList<City>> getCities();

    @POST("api/GeneralOperations/recoverPassword")
    Call<ForgotPasswordResponse> recoverPassword(@Body HashMap<String, Object> map);

    @POST("api/UserOperations/District")
    Call<ArrayList<District>> getDistricts(@Body HashMap<String, Object> map);

    @POST("api/UserOperations/SchoolType")
    Call<ArrayList<SchoolType>> getSchoolTypeList();

    @POST("/api/UserOperations/SchoolClass")
    Call<ArrayList<SchoolClass>> getClassList();

    @POST("api/UserOperations/School")
    Call<ArrayList<School>> getSchoolList(@Body HashMap<String, Object> map);

    @POST("api/GeneralOperations/dealers")
    Call<ShopResponse> getShops(@Body HashMap<String, Object> map);

    @POST("api/GeneralOperations/locationDealers")
    Call<ShopResponse> getShopsByLocations(@Body HashMap<String, Object> map);

    @POST("api/UserOperations/updateUser")
    Call<GeneralResponse> userUpdate(@Body UserInfo info);

    @POST("api/UserOperations/userInfo")
    Call<UserInfo> getUserInfo(@Body HashMap<String, Object> map);

    @POST("api/UserOperations/addNewUser")
    Call<UserInfo> register(@Body HashMap<String, Object> map);

    @POST("/api/UserOperations/verification")
    Call<SmsResponse> sendSmsVerification(@Body HashMap<String, Object> map);

    /**
     * Unlike most calls here, login takes a String-only map, so numbers or booleans must be
     * converted to strings before they are put in.
     */
    @POST("/api/UserOperations/login")
    Call<EmailResponse> emailValidation(@Body HashMap<String, String> map);

    @POST("/api/UserOperations/verificationCheck")
    Call<SmsResponse> smsValidation(@Body HashMap<String, Object> map);

    @POST("api/BookOperations/books")
    Call<BookResponse> getUserBooks(@Body HashMap<String, Object> map);

    @POST("api/BookOperations/booksBrans")
    Call<SubjectResponse> getSubjects(@Body HashMap<String, Object> map);

    @POST("api/BookOperations/booksBransTest")
    Call<QuizResponse> getQuizzes(@Body HashMap<String, Object> map);

    @POST("api/BookOperations/booksDetail")
    Call<BookInfoResponse> getBookDetail(@Body HashMap<String, Object> map);

    @POST("api/BookOperations/booksActivation")
    Call<GeneralResponse> activateBook(@Body HashMap<String, Object> map);

    @POST("api/BookOperations/sales")
    Call<Sale> getSaleUrl(@Body HashMap<String, Object> map);

    @POST("api/BookOperations/testsQuestions")
    Call<QuestionResponse> getQuestions(@Body HashMap<String, Object> map);

    @POST("api/BookOperations/bookTypes")
    Call<ArrayList<BookCategory>> getBookTypes(@Body HashMap<String, Object> map);

    @POST("api/BookOperations/testsAnswerKey")
    Call<QuestionResponse> getQuizAnswerKey(@Body HashMap<String, Object> map);

    @POST("api/BookOperations/yayinAnswerKey")
    Call<QuizResponse> getExamAnswerKey(@Body HashMap<String, Object> map);

    @POST("api/StudentSigns/errorBoxDetail")
    Call<ErrorBoxResponse> getErrorBoxStats(@Body HashMap<String, Object> map);

    /**
     * The errorBox endpoint is bound twice. This method parses the reply as a single ErrorBox,
     * while getErrorBoxTotalCount below parses the same reply as an ErrorBoxResponse. Which fields
     * get filled depends on which model matches the server's JSON.
     */
    @POST("api/StudentSigns/errorBox")
    Call<ErrorBox> getErrorBoxCount(@Body HashMap<String, Object> map);

    @POST("api/StudentSigns/errorBox")
    Call<ErrorBoxResponse> getErrorBoxTotalCount(@Body HashMap<String, Object> map);

    @POST("api/GeneralOperations/announcements")
    Call<AnnouncementResponse> getAnnouncements();

    @POST("api/GeneralOperations/emoji")
    Call<EmojiResponse> getEmojiList();

    @POST("api/GeneralOperations/avatar")
    Call<AvatarResponse> getAvatars();

    @POST("api/BookOperations/qrQuestions")
    Call<QuestionResponse> getVideoList(@Body HashMap<String, Object> map);

    @POST("api/BookOperations/bookGroup")
    Call<BookResponse> getBookGroup(@Body HashMap<String, Object> map);

    @POST("api/BookOperations/appAnalysis")
    Call<AnalysisResponse> getMainUserAnalysis(@Body HashMap<String, Object> map);

    @POST("api/StudentSigns/addAnswerOption")
    Call<AnswerResult> sendStudentAnswers(@Body HashMap<String, Object> map);

    @POST("api/StudentSigns/randomTest")
    Call<QuestionResponse> generateTest(@Body HashMap<String, Object> map);

    @POST("api/StudentSigns/saveTestResult")
    Call<AnswerResult> saveTestResult(@Body HashMap<String, Object> map);

    @POST("api/StudentSigns/addYourFavoriteQuestion")
    Call<GeneralResponse> addFav(@Body HashMap<String, Object> map);

    @POST("api/StudentSigns/delYourFavoriteQuestion")
    Call<FavoriteResponse> deleteFavorite(@Body HashMap<String, Object> map);

    @POST("api/StudentSigns/yourFavoriteQuestions")
    Call<FavoriteResponse> getFavQuestions(@Body HashMap<String, Object> map);

    @POST("api/StudentSigns/delTest")
    Call<GeneralResponse> delQuizInfo(@Body HashMap<String, Object> map);

    /**
     * The version check posts an AppVersion object directly rather than a map. AppVersionPresenter
     * relays the parsed reply to its view.
     */
    @POST("api/GeneralOperations/uygulamaKontrol")
    Call<AppVersionResponse> appVersionVerification(@Body AppVersion appVersion);

    /**
     * Optical form reading also takes a String-only map, and its reply is parsed into the V2
     * response model.
     */
    @POST("api/StudentSigns/postOptikFormV2")
    Call<OpticalFormResponseV2> readOpticalForm(@Body HashMap<String, String> map);

    @POST("api/StudentSigns/subjectAnalysis")
    Call<ErrorBoxResponse> getSubjectAnalysisForBranch(@Body HashMap<String, Object> map);

    @POST("api/StudentSigns/subjectAnalysisBrans")
    Call<ErrorBoxResponse> getSubjectAnalysisList(@Body HashMap<String, Object> map);

    @Multipart
    @POST("api/UserOperations/uploadProfilImage")
    Call<GeneralResponse> uploadImage(@Query("guid") String guid,
                                      @Part MultipartBody.Part image);

    @POST("api/StudentSigns/doctorTreatment")
    Call<DoctorAnalysisResponse> getDoctorBranchStats(@Body HashMap<String, Object> map);

    @POST("api/StudentSigns/doctorBranches")
    Call<ArrayList<Subject>> getDoctorBranches(@Body HashMap<String, Object> map);

    @POST("api/GeneralOperations/promotionalVideos")
    Call<PromotionalVideoResponse> getPromotionalVideos();

    @POST("api/GeneralOperations/prominent")
    Call<FeaturedProductResponse> getProminent();

    @POST("api/StudentSigns/addSubjectWorksheet")
    Call<GeneralResponse> addSubjectWorksheet(@Body HashMap<String, Object> map);

}
