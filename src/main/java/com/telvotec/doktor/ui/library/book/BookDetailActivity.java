/*
 * Shows one book's detail screen and sends the user on depending on whether the book is paid for.
 * onCreate reads the book id, group id, cover, name and exam flag from the launching Intent and
 * asks BookDetailPresenter for the details. The presenter answers through onBookDetailSuccess or
 * onBookDetailFailure, and later through onSalesUrlSuccess or onSalesUrlFailure for the purchase
 * link. A paid book shows stats, optional lecture access and a study button, and is saved as the
 * last opened book in Hawk; an unpaid one shows a preview video and a buy button with the price.
 * The click handlers read isPay, groupId and bookInfoResponse, which only the detail callback
 * fills, and the optical-form button chains storage and camera permission requests through
 * onRequestPermissionsResult before reusing startStudy.
 */
package com.telvotec.doktor.ui.library.book;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.telvotec.doktor.R;
import com.telvotec.doktor.adapter.CommentListAdapter;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.model.BookInfo;
import com.telvotec.doktor.model.Sale;
import com.telvotec.doktor.model.UserLastBook;
import com.telvotec.doktor.presenter.BookDetailPresenter;
import com.telvotec.doktor.presenter.view.IBookDetail;
import com.telvotec.doktor.utils.HeaderType;
import com.telvotec.doktor.utils.ProgressDialogHelper;
import com.telvotec.doktor.utils.Utilities;

import java.util.HashMap;

public class BookDetailActivity extends BaseActivity implements IBookDetail.View {


    @BindView(R.id.ac_book_detail_video)
    VideoView acBookDetailVideo;
    @BindView(R.id.iv_btn_ac_book_detail_play)
    ImageView ivBtnAcBookDetailPlay;
    @BindView(R.id.tv_header_book_name)
    TextView tvHeaderBookName;




    @BindView(R.id.progress_ac_book_detail_lecture)
    ProgressBar progressAcBookDetailLecture;
    @BindView(R.id.progress_ac_book_detail_answer)
    ProgressBar progressAcBookDetailAnswer;
    @BindView(R.id.tv_ac_book_detail_total_question)
    TextView tvAcBookDetailTotalQuestion;
    @BindView(R.id.tv_ac_book_detail_correct)
    TextView tvAcBookDetailCorrect;
    @BindView(R.id.tv_ac_book_detail_wrong)
    TextView tvAcBookDetailWrong;
    @BindView(R.id.tv_ac_book_detail_empty)
    TextView tvAcBookDetailEmpty;
    @BindView(R.id.tv_ac_book_detail_lectured)
    TextView tvAcBookDetailLectured;
    @BindView(R.id.card_ac_book_detail_stats)
    CardView cardAcBookDetailStats;
    @BindView(R.id.rv_ac_book_detail_comments)
    RecyclerView rvComments;
    @BindView(R.id.ll_main_book_detail_area)
    LinearLayout llMainBookArea;
    @BindView(R.id.ll_lecture_progress_area)
    LinearLayout llLectureProgressArea;
    @BindView(R.id.rl_btn_ac_book_detail_main)
    RelativeLayout rlBtnAcBookDetailMain;
    @BindView(R.id.rl_btn_ac_book_detail_study)
    RelativeLayout rlBtnAcBookDetailStudy;
    @BindView(R.id.rl_btn_ac_book_detail_lecture)
    RelativeLayout rlBtnAcBookDetailLecture;
    @BindView(R.id.rl_video_area)
    RelativeLayout videoArea;
    @BindView(R.id.tv_ac_book_detail_main)
    TextView tvAcBookDetailMain;
    @BindView(R.id.tv_book_description)
    TextView tvBookDescription;

    BookDetailPresenter bookDetailPresenter;
    /**
     * Set only in the video's onPrepared callback; until then taps on the play icon are ignored.
     */
    private boolean isVideoReady;

    CommentListAdapter commentListAdapter;
    private String bookId;
    private String bookName;
    private String bookCover;
    /**
     * Copied from BookInfo.getPay() in onBookDetailSuccess, and startStudy uses it to choose
     * between opening the book and fetching a sales URL; it stays false until the response
     * arrives.
     */
    private boolean isPay;
    MediaController mediaController;
    /**
     * Read from the Intent with a default of 0; 0 sends startStudy to BookBranchActivity, and any
     * other value sends it to BookGroupActivity.
     */
    private Integer groupId;
    private boolean isExam;
    /**
     * True in goOpticalForm, once both permissions are held, for its one startStudy call only, so
     * later taps on the main button do not forward the optical-form extra to BookGroupActivity.
     */
    private Boolean isOpticalFormRequest=false;
    /**
     * Last successful detail response; goLectures reads its lecture list, so it is null until
     * onBookDetailSuccess runs.
     */
    BookInfo bookInfoResponse;
    /**
     * Set by the camera check or by its permission result; goOpticalForm needs it true together
     * with storage permission.
     */
    private Boolean isCameraPermissionOkay =false;
    private Boolean isReadPermissionOkay;




    /**
     * Creates the presenter only once and shows the progress dialog, which the detail callbacks
     * dismiss, before sending the request. The guid parameter is added only when a user with a
     * non-null guid is known, while yayinid is always sent, and it is null if the bookId extra was
     * missing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bookDetailPresenter==null){
            bookDetailPresenter=new BookDetailPresenter(this);
        }
        ProgressDialogHelper.showCircularProgressDialog(this);
        HashMap<String,Object>params=new HashMap<>();
        Intent intent = getIntent();
        bookId = intent.getStringExtra("bookId");
        groupId = intent.getIntExtra("groupId",0);
        bookCover = intent.getStringExtra("bookCover");
        bookName = intent.getStringExtra("bookName");
        isExam = intent.getBooleanExtra("isExam",false);
        if (Utilities.getMe()!=null&&Utilities.getMe().getGuId()!=null){
            params.put("guid", Utilities.getMe().getGuId());
        }
        params.put("yayinid",bookId);
        bookDetailPresenter.getBookDetail(params);
        // The header title comes from the Intent's book name, not from the response, so it is set
        // before any data arrives.
        headerControl(bookName,null, HeaderType.WITH_BACK_BTN);
    }

    @Override
    public void onBookDetailSuccess(BookInfo bookInfo) {
        bookInfoResponse = bookInfo;
        llMainBookArea.setVisibility(View.VISIBLE);
        // The comment list is built for paid and unpaid books alike; nested scrolling is turned
        // off so the list moves with its scrolling parent.
        commentListAdapter = new CommentListAdapter(BookDetailActivity.this, bookInfo.getComments());
        rvComments.setAdapter(commentListAdapter);
        rvComments.setNestedScrollingEnabled(false);
        if (bookInfo.getPay()){
            isPay=true;

            cardAcBookDetailStats.setVisibility(View.VISIBLE);
            videoArea.setVisibility(View.GONE);

            tvAcBookDetailMain.setText("Çözüm Yap");
            tvBookDescription.setText(Html.fromHtml(bookInfo.getDescription()));
            // The lecture button and its progress row appear only when at least one lecture
            // exists; a null or empty list hides the progress row.
            if (bookInfo.getBookLectures()!=null&&bookInfo.getBookLectures().size()>0) {

                rlBtnAcBookDetailLecture.setVisibility(View.VISIBLE);
                llLectureProgressArea.setVisibility(View.VISIBLE);
            }else {
                llLectureProgressArea.setVisibility(View.GONE);
            }
            // Stats are filled only when an analysis object is present. The progress values drop
            // any fraction, so 72.9 percent shows as 72.
            if (bookInfo.getAnalysis()!=null){
                tvAcBookDetailTotalQuestion.setText(bookInfo.getAnalysis().getTotalFixedQuestionText());
                tvAcBookDetailCorrect.setText(bookInfo.getAnalysis().getTotalCorrectQuestionText());
                tvAcBookDetailEmpty.setText(bookInfo.getAnalysis().getTotalEmptyQuestionText());
                tvAcBookDetailWrong.setText(bookInfo.getAnalysis().getTotalWrongAnswerText());
                tvAcBookDetailLectured.setText(bookInfo.getAnalysis().getTotalStudiedPageText());
                progressAcBookDetailAnswer.setProgress(bookInfo.getAnalysis().getQuestionFixPercent().intValue());
                progressAcBookDetailLecture.setProgress(bookInfo.getAnalysis().getTopicLecturePercent().intValue());
            }

            boolean isOpticalFormOption = isExam;
            if (Hawk.get("lastBook")!=null) {
                UserLastBook userLastBook= Hawk.get("lastBook");
                if (userLastBook!=null&&userLastBook.getIncludeOptical()!=null) {

                    if (userLastBook.getIncludeOptical()) {
                        isOpticalFormOption = true;
                    } else {
                        isOpticalFormOption = false;
                    }
                }

            }


            // Each time a paid book opens, it overwrites the stored last book. includeOptical
            // copies isExam, so an exam book stores true and any other book stores false.
            UserLastBook userLastBook=new UserLastBook();
            userLastBook.setGuid(Utilities.getMe().getGuId());
            userLastBook.setPublishId(bookId);
            userLastBook.setCoverUrl(bookCover);
            userLastBook.setGroupId(groupId);
            userLastBook.setBookName(bookName);
            if (isExam){
                userLastBook.setIncludeOptical(true);
            }else {
                userLastBook.setIncludeOptical(false);
            }
            Hawk.put("lastBook",userLastBook);



        }else {
            isPay=false;
            cardAcBookDetailStats.setVisibility(View.GONE);

            videoArea.setVisibility(View.VISIBLE);
            // The buy label puts the price in as returned; a price of 25 gives "Satın Al(25)".
            tvAcBookDetailMain.setText("Satın Al("+bookInfo.getPrice()+")");
            tvBookDescription.setText(Html.fromHtml(bookInfo.getDescription()));

            // A null or empty video URL hides the whole video area; otherwise the URI is set and
            // playback waits for preparation.
            if (bookInfo.getVideUrl()!=null&&!bookInfo.getVideUrl().isEmpty()){
                Uri uri = Uri.parse(bookInfo.getVideUrl());

                acBookDetailVideo.setVideoURI(uri);

                acBookDetailVideo.setOnPreparedListener (new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Moves to the 100 ms position once prepared, then marks the video ready
                        // so onViewClicked may start it.
                        acBookDetailVideo.seekTo(100);
                        isVideoReady=true;
                    }
                });
            }else {
                videoArea.setVisibility(View.GONE);
            }



        }





        // The dismiss is skipped while the activity is finishing; the failure path uses the same
        // guard.
        if (!isFinishing()) {
            ProgressDialogHelper.dismiss();
        }
    }

    @Override
    public void onBookDetailFailure(String err) {
        if (!isFinishing()) {
            ProgressDialogHelper.dismiss();
        }
        // On failure the main book area is never made visible, so only the toast with the
        // presenter's message appears.
        Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSalesUrlSuccess(Sale sale) {
        // Opens the sales URL in any app that handles ACTION_VIEW; when no app resolves it, the
        // tap does nothing and shows no message.
        Uri webpage = Uri.parse(sale.getSalesUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onSalesUrlFailure(String err) {
        Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_book_detail;
    }



    /**
     * Acts only after onPrepared. Each play attaches a fresh MediaController through readyVideo,
     * starts playback and hides the play icon, which nothing here shows again.
     */
    @OnClick(R.id.iv_btn_ac_book_detail_play)
    public void onViewClicked() {

        if (isVideoReady) {
            readyVideo();
            acBookDetailVideo.start();
            ivBtnAcBookDetailPlay.setVisibility(View.GONE);
        }

    }


    @OnClick(R.id.iv_btn_back)
    public void doBack(){
        onBackPressed();
        finish();
    }
    /**
     * Paid books open study screens: group 0 goes to BookBranchActivity with the publish id, and
     * other groups go to BookGroupActivity with the group and publish ids, plus the optical-form
     * flag when it is set. Unpaid books ask the presenter for a sales URL, which onSalesUrlSuccess
     * answers. Before the detail response isPay is false, so an early tap takes the purchase path.
     */
    @OnClick(R.id.rl_btn_ac_book_detail_main)
    public void startStudy(){

        if (isPay){
            if (groupId==0){
                Intent intent=new Intent(BookDetailActivity.this,BookBranchActivity.class);
                intent.putExtra("publishId",bookId);
                startActivity(intent);
            }else {
                Intent intent=new Intent(BookDetailActivity.this,BookGroupActivity.class);
                intent.putExtra("groupId",groupId);
                intent.putExtra("publishId",bookId);
                if (isOpticalFormRequest){
                    intent.putExtra("isOpticalFormRequest",true);
                }
                startActivity(intent);
            }


        }else {
            HashMap<String,Object>params=new HashMap<>();
            if (Utilities.getMe()!=null){
                params.put("guid", Utilities.getMe().getGuId());
            }
            params.put("yayinid",bookId);
            bookDetailPresenter.getSalesUrl(params);

        }

    }
    /**
     * Links a new MediaController to the video view and sets it on the view, then hides it right
     * away.
     */
    private void readyVideo(){
        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(acBookDetailVideo);
        acBookDetailVideo.setMediaController(mediaController);
        mediaController.hide();

    }


    /**
     * Relies on bookInfoResponse from a successful detail load; only the paid path with lectures
     * makes this button visible.
     */
    @OnClick(R.id.rl_btn_ac_book_detail_lecture)
    void goLectures(){
        Intent intent=new Intent(BookDetailActivity.this,LecturePageListActivity.class);
        intent.putParcelableArrayListExtra("bookLecturesList",bookInfoResponse.getBookLectures());
        startActivity(intent);
    }
    /**
     * Storage is checked first, and that check itself requests permission with code 200 when it is
     * missing. While the camera is not yet known to be granted, showCameraWithPermission runs, which
     * may also issue the camera request with code 100 on the same tap. With both granted, it sets
     * the flag and reuses startStudy.
     */
    @OnClick(R.id.rl_btn_ac_book_detail_study)
    void goOpticalForm(){
            if (isReadStoragePermissionGranted() && isCameraPermissionOkay)
            {
                isOpticalFormRequest=true;
                startStudy();
                isOpticalFormRequest=false;
            }else if (!isCameraPermissionOkay) {
                showCameraWithPermission();
            }
    }
    /**
     * Requests the camera with code 100 when it is not granted. When it is already granted, it
     * records that and calls goOpticalForm again to repeat the combined check.
     */
    private void showCameraWithPermission() {
        if (ContextCompat.checkSelfPermission(BookDetailActivity.this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(BookDetailActivity.this,
                    new String[]{Manifest.permission.CAMERA},
                    100);
        }else {
            isCameraPermissionOkay =true;
            goOpticalForm();
        }
    }
    /**
     * Code 100 is the camera result: a grant sets the flag and runs the storage check, which may
     * raise the code 200 request. Only a code 200 grant continues to the study screen by calling
     * goOpticalForm; otherwise the user must tap again. A denial or an empty result array clears
     * the matching flag.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    isCameraPermissionOkay =true;
                    isReadStoragePermissionGranted();
                } else {
                    isCameraPermissionOkay =false;

                }
                return;
            }
            case 200:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    isReadPermissionOkay = true;
                    goOpticalForm();

                } else {
                    isReadPermissionOkay = false;
                }

        }
    }
    /**
     * Returns true when READ_EXTERNAL_STORAGE is held. On API 23 and above it otherwise fires the
     * code 200 request and returns false, so a caller that only checks also raises the permission
     * dialog.
     */
    public boolean isReadStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                return true;
            } else {
                Log.v("BB","Permission is revoked1");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

}
