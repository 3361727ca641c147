/*
 * Home screen that adapts to whether a user is signed in. For a user it asks DoctorPresenter for
 * announcements, featured books, the user's analysis and the branch list, and shows the last
 * opened book from Hawk. For a guest it asks for announcements, featured books and a promotional
 * video, and shows the login button. Results return through the IDoctor.View callbacks: each
 * success bumps serviceSuccessCounter so that serviceCounterControl can dismiss the shared
 * progress dialog, while any failure dismisses it at once. Buttons open login, shops, favourites
 * and the last book's detail.
 */
package com.telvotec.doktor.ui.doctor;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.telvotec.doktor.R;
import com.telvotec.doktor.adapter.DoctorBranchesAdapter;
import com.telvotec.doktor.adapter.FeaturedBooksAdapter;
import com.telvotec.doktor.base.BaseFragment;
import com.telvotec.doktor.model.Analysis;
import com.telvotec.doktor.model.Subject;
import com.telvotec.doktor.model.UserLastBook;
import com.telvotec.doktor.model.response.AnnouncementResponse;
import com.telvotec.doktor.model.response.FeaturedProductResponse;
import com.telvotec.doktor.model.response.PromotionalVideoResponse;
import com.telvotec.doktor.presenter.DoctorPresenter;
import com.telvotec.doktor.presenter.view.IDoctor;
import com.telvotec.doktor.ui.fav.FavListActivity;
import com.telvotec.doktor.ui.library.book.BookDetailActivity;
import com.telvotec.doktor.ui.shops.ShopActivity;
import com.telvotec.doktor.ui.user.login.LoginActivity;
import com.telvotec.doktor.utils.AnalyticsHelper;
import com.telvotec.doktor.utils.HeaderType;
import com.telvotec.doktor.utils.ProgressDialogHelper;
import com.telvotec.doktor.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class DoctorFragment extends BaseFragment implements IDoctor.View {


    @BindView(R.id.rl_fr_doctor_video_area)
    RelativeLayout rlFrDoctorVideoArea;
    @BindView(R.id.rv_featured_books)
    RecyclerView rvFeaturedBooks;
    @BindView(R.id.tv_fr_doctor_announcement)
    TextView tvFrDoctorAnnouncement;
    @BindView(R.id.iv_fr_doctor_last_book_image)
    ImageView ivFrDoctorLastBookImage;
    @BindView(R.id.tv_fr_doctor_last_book_text)
    TextView tvFrDoctorLastBookText;
    @BindView(R.id.iv_fr_doctor_play_button)
    ImageView ivFrDoctorPlayButton;
    @BindView(R.id.vv_fr_doctor_unregistered)
    VideoView vvFrDoctorUnregistered;
    @BindView(R.id.rv_branches)
    RecyclerView rvBranches;
    @BindView(R.id.tv_ac_book_detail_total_question)
    TextView tvAcBookDetailTotalQuestion;
    @BindView(R.id.tv_ac_book_detail_correct)
    TextView tvAcBookDetailCorrect;
    @BindView(R.id.tv_ac_book_detail_lectured)
    TextView tvAcBookDetailLectured;
    @BindView(R.id.tv_ac_book_detail_empty)
    TextView tvAcBookDetailEmpty;
    @BindView(R.id.rl_btn_fr_doctor_last_book)
    RelativeLayout rlBtnFrDoctorLastBook;
    @BindView(R.id.rl_fr_doctor_info_area)
    RelativeLayout rlFrDoctorInfoArea;
    @BindView(R.id.rl_btn_fr_doctor_stores)
    RelativeLayout rlBtnFrDoctorStores;
    @BindView(R.id.rl_btn_fr_doctor_login)
    RelativeLayout rlBtnFrDoctorLogin;
    @BindView(R.id.card_fr_doctor_registered_student)
    CardView cardFrDoctorRegisteredStudent;
    @BindView(R.id.tv_fr_doctor_video_heading)
    TextView tvFrDoctorVideoHeading;
    @BindView(R.id.rl_fr_doctor_branch_heading)
    RelativeLayout rlFrDoctorBranchHeading;
    @BindView(R.id.rl_fr_doctor_reccomend_heading)
    RelativeLayout rlFrDoctorReccomendHeading;
    @BindView(R.id.rl_branch_reccomend_area)
    RelativeLayout rlBranchReccomendArea;

    /**
     * Request map carrying the user's guid. It is rebuilt on each onCreateView and shared by the
     * analysis and branch requests.
     */
    HashMap<String, Object> params;
    DoctorPresenter doctorPresenter;
    String headerText, nameText;
    MediaController mediaController;
    UserLastBook userLastBook;
    FeaturedBooksAdapter adapter;
    /**
     * Set only by the video's prepared listener. playVideo ignores taps until then.
     */
    boolean isVideoReady;
    /**
     * Counts successful callbacks of the requests onCreateView starts; it starts again at 0 there.
     */
    int serviceSuccessCounter = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Called before any bound view or fragmentView is touched below.
        super.onCreateView(inflater, container, savedInstanceState);

        // requireNonNull throws if the fragment has no context, that is, when it is not attached.
        AnalyticsHelper.onSelectFragment("DoctorFragment", Utilities.isNetworkAvailable(Objects.requireNonNull(getContext())));
        ProgressDialogHelper.showCircularProgressDialog(context);


        // The presenter is created once per fragment instance and reused when the view is
        // recreated.
        if (doctorPresenter == null) {
            doctorPresenter = new DoctorPresenter(this);
        }

        params = new HashMap<>();
        serviceSuccessCounter = 0;

        // These two requests run in both modes. Every mode therefore expects them plus its own
        // extras: a guest adds the video for 3 successes, and a user adds analysis and branches
        // for 4.
        doctorPresenter.getAnnouncement();
        doctorPresenter.getFeaturedBooks();

        if (Utilities.getMe() != null) {

            if (Utilities.getMe() != null) {

                params.put("guid", Utilities.getMe().getGuId());
                doctorPresenter.getUserAnalysis(params);

                /*****************Logged in User************************/
                if (Utilities.getMe() != null && Utilities.getMe().getName() != null) {
                    // toUpperCase uses the default locale. For example, "ali" becomes "ALİ" under
                    // a Turkish locale and "ALI" under an English one.
                    headerText = "Merhaba";
                    nameText = Utilities.getMe().getName().toUpperCase();
                } else {
                    headerText = "Merhaba";
                    // This branch is reached only when getName() is null, so nameText is null
                    // here.
                    nameText = Utilities.getMe().getName();
                }

                headerControl(fragmentView, headerText, nameText, HeaderType.MAIN_SCREEN_PP);

                doctorPresenter.getDoctorBranches(params);


                // The "lastBook" Hawk entry holds a UserLastBook. Without it, both the last-book
                // button and its heading are hidden.
                if (Hawk.get("lastBook") != null) {
                    rlBtnFrDoctorLastBook.setVisibility(View.VISIBLE);
                    tvFrDoctorVideoHeading.setVisibility(View.VISIBLE);
                    // userLastBook is set only here, so goLastBook does nothing for guests or when
                    // no book was stored.
                    userLastBook = Hawk.get("lastBook");
                    Glide.with(getContext()).load(userLastBook.getCoverUrl()).into(ivFrDoctorLastBookImage);
                    tvFrDoctorLastBookText.setText(userLastBook.getBookName());
                } else {
                    rlBtnFrDoctorLastBook.setVisibility(View.GONE);
                    tvFrDoctorVideoHeading.setVisibility(View.GONE);
                }
            }

            // The signed-in card shows for every user, whether or not a last book exists.
            cardFrDoctorRegisteredStudent.setVisibility(View.VISIBLE);
        } else {
            // Guest mode shows the video area and login button and hides the user-only sections.
            rlFrDoctorVideoArea.setVisibility(View.VISIBLE);
            cardFrDoctorRegisteredStudent.setVisibility(View.GONE);
            rlBtnFrDoctorLastBook.setVisibility(View.GONE);
            rlBranchReccomendArea.setVisibility(View.GONE);

            /*******************NOT Logged in User*************************/
            rlBtnFrDoctorLogin.setVisibility(View.VISIBLE);
            tvFrDoctorVideoHeading.setVisibility(View.GONE);
            // This is the third guest request, completing the count of 3 that
            // serviceCounterControl waits for.
            doctorPresenter.getPromotionalVideo();
            headerControl(fragmentView, "Merhaba", null, HeaderType.JUST_HEADING);

        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog from outliving the view when requests are still
        // pending.
        ProgressDialogHelper.dismiss();
        super.onDestroyView();
    }

    @OnClick(R.id.btn_fr_doctor_login)
    void goLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_doctor;
    }

    @Override
    public void getPromotionalVideoSuccess(PromotionalVideoResponse response) {

        // The counter is bumped before the null check, so a reply without videos still counts
        // toward dismissal.
        serviceSuccessCounter++;

        if (response.getPromotionalVideos() != null && !response.getPromotionalVideos().isEmpty()) {
            // Only the first video is used.
            Uri video = Uri.parse(response.getPromotionalVideos().get(0).getPromotionalVideoUrl());
            vvFrDoctorUnregistered.setVideoURI(video);
            vvFrDoctorUnregistered.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    vvFrDoctorUnregistered.seekTo(500);
                    // Playback becomes allowed only after the player reports it is prepared.
                    isVideoReady = true;
                }
            });
        }

        serviceCounterControl();
    }

    @Override
    public void getPromotionalVideoFailure(String errorMessage) {
        // Failures dismiss the dialog directly rather than through the counter. This one shows no
        // toast, unlike the others.
        ProgressDialogHelper.dismiss();
    }

    @Override
    public void getAnnouncementSuccess(AnnouncementResponse response) {

        serviceSuccessCounter++;

        // The check guards against a null or empty list and a null first entry.
        if (response.getAnnouncements() != null && !response.getAnnouncements().isEmpty() && response.getAnnouncements().get(0) != null) {
            tvFrDoctorAnnouncement.setText(response.getAnnouncements().get(0).getText());
        }
        serviceCounterControl();
    }

    @Override
    public void getAnnouncementFailure(String errorMessage) {
        ProgressDialogHelper.dismiss();
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getFeaturedBooksSuccess(FeaturedProductResponse response) {

        serviceSuccessCounter++;

        // A null product list leaves the recycler without an adapter, yet the success still
        // counts.
        if (response.getFeaturedProducts() != null) {
            adapter = new FeaturedBooksAdapter(getContext(), response.getFeaturedProducts());
            rvFeaturedBooks.setAdapter(adapter);
        }
        serviceCounterControl();
    }

    @Override
    public void getFeaturedBooksFailure(String errorMessage) {
        ProgressDialogHelper.dismiss();
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getAnalysisSuccess(Analysis analysis) {

        serviceSuccessCounter++;

        // Each label gets a ready-made text from Analysis.
        tvAcBookDetailCorrect.setText(analysis.getTotalCorrectQuestionText());
        tvAcBookDetailEmpty.setText(analysis.getTotalEmptyQuestionText());
        tvAcBookDetailTotalQuestion.setText(analysis.getTotalFixedQuestionText());
        tvAcBookDetailLectured.setText(analysis.getTotalStudiedPageText());
        serviceCounterControl();
    }

    @Override
    public void getAnalysisFailure(String errorMessage) {
        ProgressDialogHelper.dismiss();
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getDoctorBranchesSuccess(ArrayList<Subject> response) {

        serviceSuccessCounter++;

        // A null or empty branch list leaves rvBranches unchanged but still counts as a success.
        if (response != null && !response.isEmpty()) {
            DoctorBranchesAdapter adapter = new DoctorBranchesAdapter(getContext(), response);
            rvBranches.setAdapter(adapter);
        }
        serviceCounterControl();
    }

    @Override
    public void getDoctorBranchesFailure(String errorMessage) {
        ProgressDialogHelper.dismiss();
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
    }

    private void readyVideo() {
        // A new MediaController is built and attached on every play tap, then hidden so the
        // controls don't cover the video at start.
        mediaController = new MediaController(getContext());
        mediaController.setMediaPlayer(vvFrDoctorUnregistered);
        vvFrDoctorUnregistered.setMediaController(mediaController);
        mediaController.hide();
    }

    @OnClick(R.id.iv_fr_doctor_play_button)
    public void playVideo() {

        // Taps before onPrepared are ignored, and the play button stays visible.
        if (isVideoReady) {
            readyVideo();
            vvFrDoctorUnregistered.start();
            ivFrDoctorPlayButton.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_fr_doctor_stores)
    void goShops() {
        AnalyticsHelper.clickedNearShops();
        startActivity(new Intent(getActivity(), ShopActivity.class));
    }

    @OnClick(R.id.btn_fr_doctor_fav_list)
    void goFavList() {
        AnalyticsHelper.clickedFavList();
        startActivity(new Intent(getActivity(), FavListActivity.class));
    }

    @OnClick(R.id.btn_fr_doctor_last_book)
    void goLastBook() {

        if (userLastBook != null) {
            // The book's group id, publish id, name and cover URL go to BookDetailActivity as
            // extras.
            Intent intent = new Intent(getActivity(), BookDetailActivity.class);
            intent.putExtra("groupId", userLastBook.getGroupId());
            intent.putExtra("bookId", userLastBook.getPublishId());
            intent.putExtra("bookName", userLastBook.getBookName());
            intent.putExtra("bookCover", userLastBook.getCoverUrl());
            AnalyticsHelper.clickedLastBook();
            startActivity(intent);
        }
    }

    // Dismisses the progress dialog once every started request has succeeded
    private void serviceCounterControl() {
        // The mode here depends on getMe() and a non-empty guid. Signed-in: announcement,
        // featured, analysis and branches give 4. Guest: announcement, featured and video give 3.
        // A user whose guid is empty ran the 4 signed-in requests in onCreateView but is matched
        // against 3 here, so the dialog closes after the third success.
        if (Utilities.getMe() != null && Utilities.getMe().getGuId() != null && !Utilities.getMe().getGuId().isEmpty()) {
            if (serviceSuccessCounter == 4) {
                ProgressDialogHelper.dismiss();
            }
        } else {
            if(serviceSuccessCounter == 3){
                ProgressDialogHelper.dismiss();
            }
        }
    }
}
