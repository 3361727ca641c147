/*
 * Hosts the app's bottom-tab screen: five tab images swap fragments into R.id.mainContainer,
 * update the tab icons and underline images, and keep one of four selection flags true so the
 * active tab is not loaded again. The error box, profile and QR tabs need a logged-in user,
 * decided once in onCreate from Utilities.getMe(). Without one they open LoginActivity and finish
 * this activity. The QR tab opens a full-screen option dialog whose rows start activation
 * activities or, through a runtime camera permission check and onRequestPermissionsResult, the
 * camera screen. getErrorBoxCounts fetches the error box total from the server on start and on
 * every tab change, and writes it to the badge text.
 */
package com.telvotec.doktor;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.model.UserInfo;
import com.telvotec.doktor.model.response.ErrorBoxResponse;
import com.telvotec.doktor.ui.doctor.DoctorFragment;
import com.telvotec.doktor.ui.errorbox.BoxFragment;
import com.telvotec.doktor.ui.library.LibraryFragment;
import com.telvotec.doktor.ui.profile.ProfileFragment;
import com.telvotec.doktor.ui.qrmenu.BookActivationActivity;
import com.telvotec.doktor.ui.qrmenu.BookVideoActivationActivity;
import com.telvotec.doktor.ui.user.login.LoginActivity;
import com.telvotec.doktor.utils.CameraActivity;
import com.telvotec.doktor.utils.Constants;
import com.telvotec.doktor.utils.ProgressDialogHelper;
import com.telvotec.doktor.utils.Utilities;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * setNewFragment and goToAnotherActivity, used throughout, are inherited from BaseActivity rather
 * than defined here.
 */
public class MainActivity extends BaseActivity {

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult;
     * any int works as long as both places use the same value.
     */
    private static final int MY_PERMISSIONS_CAMERA = 100;

    /**
     * Fields from here to tvErrorBoxCount are assigned by MainActivity_ViewBinding and set back to
     * null by its unbind, so they are usable only between binding and unbinding.
     */
    @BindView(R.id.menu_tab_doctor)
    ImageView menuTabDoctor;
    @BindView(R.id.menu_tab_library)
    ImageView menuTabLibrary;
    @BindView(R.id.menu_tab_error)
    ImageView menuTabError;
    @BindView(R.id.menu_tab_profile)
    ImageView menuTabProfile;
    @BindView(R.id.menu_tab_qr)
    ImageView menuTabQr;
    @BindView(R.id.bottom_nav)
    LinearLayout bottomNav;
    /**
     * Underline images below the tabs; after any tab switch exactly one is VISIBLE, the one for
     * the tab whose selection flag was set true, and the QR underline is always hidden.
     */
    @BindView(R.id.iv_tab_line_doctor)
    ImageView ivTabLineDoctor;
    @BindView(R.id.iv_tab_line_library)
    ImageView ivTabLineLibrary;
    @BindView(R.id.iv_tab_line_qr)
    ImageView ivTabLineQr;
    @BindView(R.id.iv_tab_line_error_box)
    ImageView ivTabLineErrorBox;
    @BindView(R.id.iv_tab_line_profile)
    ImageView ivTabLineProfile;
    @BindView(R.id.tv_error_box_count)
    TextView tvErrorBoxCount;
    /**
     * This field is never assigned. Callers must not count on it holding the current activity.
     */
    public static MainActivity activity;
    /**
     * Every branch of onViewClicked that switches tabs sets exactly one of these four flags true.
     * isLibrarySelected starts true because onCreate loads LibraryFragment first, so tapping the
     * library tab right after start does nothing.
     */
    boolean isHomeSelected = false;
    boolean isLibrarySelected = true;
    boolean isErrorBoxSelected = false;
    boolean isProfileSelected = false;
    UserInfo userInfo;
    /**
     * Set true in onCreate only when the stored user has a non-null GuId, and never reset
     * afterwards. A user whose GuId is an empty string counts as logged in here, but
     * getErrorBoxCounts sends no request for them.
     */
    boolean isLoginUser;
    /**
     * Last total received from the server, as text: a totalQuestion of 7 becomes "7". It stays
     * null until the first successful response.
     */
    String  errorBoxCounter;


    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before isLoginUser is computed; this order is harmless because getErrorBoxCounts
        // checks the stored user itself.
        getErrorBoxCounts();
        // Library is the start tab, which matches the initial true value of isLibrarySelected.
        setNewFragment(new LibraryFragment(), R.id.mainContainer, "", false, true, false);


        if (Utilities.getMe() != null) {
            userInfo = Utilities.getMe();
            if(userInfo!=null && userInfo.getGuId()!=null){
                isLoginUser=true;
            }
        }

        // Going through onViewClicked reuses the profile branch, including its login check. A
        // guest arriving with goProfile is sent to LoginActivity and this activity finishes. For a
        // logged-in user this fires a second count request after the one above.
        if (getIntent().getBooleanExtra("goProfile", false)) {
            onViewClicked(menuTabProfile);
        }
    }

    @Override
    protected void onDestroy() {
        // The progress dialog goes with the activity, whether it finishes or is recreated.
        ProgressDialogHelper.dismiss();

        super.onDestroy();
    }

    /**
     * Single handler for all five tabs, reached through the debouncing listeners that
     * MainActivity_ViewBinding installs.
     */
    @OnClick({R.id.menu_tab_doctor, R.id.menu_tab_library, R.id.menu_tab_error, R.id.menu_tab_profile, R.id.menu_tab_qr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu_tab_doctor:
        
                // The flag guard makes a repeated tap on the active tab do nothing: no new
                // fragment, no icon change and no count request.
                if (!isHomeSelected) {
                    getErrorBoxCounts();
                    setNewFragment(new DoctorFragment(), R.id.mainContainer, "", false, true, false);
                    menuTabDoctor.setImageResource(R.drawable.tabicondoctor);
                    menuTabLibrary.setImageResource(R.drawable.tabiconlibrary);
                    menuTabProfile.setImageResource(R.drawable.tabiconprofile);
                    menuTabError.setImageResource(R.drawable.ic_error_box);

                    isErrorBoxSelected = false;
                    isLibrarySelected = false;
                    isProfileSelected = false;
                    isHomeSelected = true;
                    ivTabLineDoctor.setVisibility(View.VISIBLE);
                    ivTabLineErrorBox.setVisibility(View.GONE);
                    ivTabLineQr.setVisibility(View.GONE);
                    ivTabLineLibrary.setVisibility(View.GONE);
                    ivTabLineProfile.setVisibility(View.GONE);
                }

                break;
            case R.id.menu_tab_library:
             
                if (!isLibrarySelected) {
                    getErrorBoxCounts();
                    setNewFragment(new LibraryFragment(), R.id.mainContainer, "", false, true, false);
               
                    menuTabLibrary.setImageResource(R.drawable.tab_library_active);
                    menuTabDoctor.setImageResource(R.drawable.tab_doctor_passive);
                    menuTabProfile.setImageResource(R.drawable.tabiconprofile);
                    menuTabError.setImageResource(R.drawable.ic_error_box);

                    isHomeSelected = false;
                    isErrorBoxSelected = false;
                    isProfileSelected = false;
                    isLibrarySelected = true;
                    ivTabLineDoctor.setVisibility(View.GONE);
                    ivTabLineErrorBox.setVisibility(View.GONE);
                    ivTabLineQr.setVisibility(View.GONE);
                    ivTabLineLibrary.setVisibility(View.VISIBLE);
                    ivTabLineProfile.setVisibility(View.GONE);
                }
                break;
            case R.id.menu_tab_error:

                // Guests are sent to LoginActivity and this activity is finished. isLoginUser is
                // therefore never updated in place; only a new MainActivity re-reads the stored
                // user in onCreate.
                if(isLoginUser==true){
                    if (!isErrorBoxSelected) {
                        getErrorBoxCounts();
                        setNewFragment(new BoxFragment(), R.id.mainContainer, "", false, true, false);
                        menuTabLibrary.setImageResource(R.drawable.tabiconlibrary);
                        menuTabDoctor.setImageResource(R.drawable.tab_doctor_passive);
                        menuTabProfile.setImageResource(R.drawable.tabiconprofile);
                        menuTabError.setImageResource(R.drawable.errorboxactive);
                        isProfileSelected = false;
                        isHomeSelected = false;
                        isLibrarySelected = false;
                        isErrorBoxSelected = true;
                        ivTabLineDoctor.setVisibility(View.GONE);
                        ivTabLineErrorBox.setVisibility(View.VISIBLE);
                        ivTabLineQr.setVisibility(View.GONE);
                        ivTabLineLibrary.setVisibility(View.GONE);
                        ivTabLineProfile.setVisibility(View.GONE);
                    }
                    break;
                }else{
                    goToAnotherActivity(this, LoginActivity.class, null, null, false);
                    finish();
                    break;
                }


            
            case R.id.menu_tab_profile:

                if(isLoginUser==true){
                    if (!isProfileSelected) {
                        getErrorBoxCounts();
                        setNewFragment(new ProfileFragment(), R.id.mainContainer, "", false, true, false);
                        menuTabLibrary.setImageResource(R.drawable.tabiconlibrary);
                        menuTabDoctor.setImageResource(R.drawable.tab_doctor_passive);
                        menuTabProfile.setImageResource(R.drawable.profileselected);
                        menuTabError.setImageResource(R.drawable.ic_error_box);
                        
                        isErrorBoxSelected = false;
                        isHomeSelected = false;
                        isLibrarySelected = false;
                        isProfileSelected = true;
                        ivTabLineDoctor.setVisibility(View.GONE);
                        ivTabLineErrorBox.setVisibility(View.GONE);
                        ivTabLineQr.setVisibility(View.GONE);
                        ivTabLineLibrary.setVisibility(View.GONE);
                        ivTabLineProfile.setVisibility(View.VISIBLE);
                    }
                    break;
                }else{
                    goToAnotherActivity(this, LoginActivity.class, null, null, false);
                    finish();
                    break;
                }

        
            case R.id.menu_tab_qr:

                // The QR tab changes no fragment, icon or flag. It only opens the option dialog,
                // so the previous tab stays selected underneath.
                if(isLoginUser==true){
                    dialogIntegration();
                }else{
                  
                    goToAnotherActivity(this, LoginActivity.class, null, null, false);
                    finish();
                }
                break;
        }
    }

    // Dialog Camera

        public void dialogIntegration(){
            // A new full-screen dialog without a title bar is built on every QR tap. Each row
            // listener dismisses it itself, and the camera row does so only when the camera
            // actually started.
            final Dialog dialog=new Dialog(this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.dialog_general);

            RelativeLayout processOneLayout=dialog.findViewById(R.id.rl_btn_dialog_process_one);
            RelativeLayout processSecondLayout=dialog.findViewById(R.id.rl_btn_dialog_process_second);
            RelativeLayout processThirdLayout=dialog.findViewById(R.id.rl_btn_dialog_process_third);
            RelativeLayout processFourthLayout=dialog.findViewById(R.id.rl_btn_dialog_process_fourth);
            TextView processOneText=dialog.findViewById(R.id.tv_dialog_process_one);
            TextView processSecondText=dialog.findViewById(R.id.tv_dialog_process_second);
            ImageView closeIcon=dialog.findViewById(R.id.iv_btn_dialog_close);

            // The first two row labels are replaced here, and the third and fourth rows are made
            // visible without changing their text.
            processOneText.setText("Kitap Aktivasyonu");
            processSecondText.setText("Soru Çözümleri İçin Karekod Okut");
            processThirdLayout.setVisibility(View.VISIBLE);
            processFourthLayout.setVisibility(View.VISIBLE);
            



            processOneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(MainActivity.this,BookActivationActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });

            processFourthLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(MainActivity.this,BookVideoActivationActivity.class);
                    // isCameFrom tells BookVideoActivationActivity which row was used: 1 for the
                    // fourth row, 0 for the second.
                    intent.putExtra("isCameFrom",1);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });

            processSecondLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent=new Intent(MainActivity.this,BookVideoActivationActivity.class);
                    intent.putExtra("isCameFrom",0);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            processThirdLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   // The dialog closes only when the camera screen started at once. While the
                   // permission prompt is pending the dialog stays open, and a later grant starts
                   // the camera from onRequestPermissionsResult with the dialog still open.
                   if(showCameraWithPermission()){
                       dialog.dismiss(); 
                   }
                }
            });


            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }

    /**
     * Shared by the already-granted path and the grant callback, so both start CameraActivity with
     * the same isCameFrom extra.
     */
    private void showCameraIntent() {
        Intent intent = new Intent(MainActivity.this, CameraActivity.class);
        intent.putExtra("isCameFrom", Constants.CAMERA_OPTİCALFORM);
        startActivity(intent);
    }

    /**
     * Returns true only when the permission was already granted and CameraActivity was started.
     * False means a request was issued, and the outcome arrives later in
     * onRequestPermissionsResult.
     */
    private boolean showCameraWithPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    MY_PERMISSIONS_CAMERA);
            return false;
        } else {
           showCameraIntent();
           return true;
        }
    }



    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        // Only MY_PERMISSIONS_CAMERA is handled; results for any other request code are ignored.
        switch (requestCode) {
            case MY_PERMISSIONS_CAMERA: {


                // An empty grantResults array, which Android delivers when the request is
                // interrupted, takes the else branch like a denial: the toast shows and the camera
                // does not open.
                if (grantResults.length > 0
                        && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {

                    showCameraIntent();

                    return;
                } else {

                    Toast.makeText(this,
                            "QR Kodu okutabilmek için Kamera izni vermelisin.",
                            Toast.LENGTH_SHORT).show();

                }

                return;
            }
        }
    }



    private void getErrorBoxCounts() {


        // Guests, and users whose GuId is null or empty, make no request, so the badge keeps
        // whatever text it already has.
        if (Utilities.getMe() != null && Utilities.getMe().getGuId() != null && !Utilities.getMe().getGuId().isEmpty()) {
           
            // Both callbacks dismiss this dialog.
            ProgressDialogHelper.showCircularProgressDialog(this);

            HashMap<String, Object> params = new HashMap<>();
            // The server identifies the user by the "guid" key in the request parameters.
            params.put("guid", Utilities.getMe().getGuId());

           
            Call<ErrorBoxResponse> call = TelvotecApp.getInstance().getServiceInterface().getErrorBoxTotalCount(params);
            // Retrofit on Android runs the call in the background and delivers both callbacks on
            // the main thread, which is why they can touch views directly.
            call.enqueue(new Callback<ErrorBoxResponse>() {
                @Override
                public void onResponse(Call<ErrorBoxResponse> call, Response<ErrorBoxResponse> response) {
                    ProgressDialogHelper.dismiss();
                    // Both a body and a 2xx status are required. A non-2xx reply or an empty body
                    // ends in the generic error toast.
                    if (response.body() != null && response.isSuccessful()) {
                        // getStatus is a Boolean that may be null; null is treated as failure, and
                        // the server's error message is shown if one is present.
                        if (response.body().getStatus() != null && response.body().getStatus()) {
                            // For example, a getTotalQuestion() of 12 puts "12" on the badge and
                            // keeps it in errorBoxCounter.
                            errorBoxCounter= Integer.toString(response.body().getTotalQuestion());
                            tvErrorBoxCount.setText(errorBoxCounter);





                        } else if (response.body().getErrorMessage() != null) {
                          
                            Toast.makeText(MainActivity.this, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                        
                            Toast.makeText(MainActivity.this, "Bir Hata Oluştu", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        
                        Toast.makeText(MainActivity.this, "Bir Hata Oluştu", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ErrorBoxResponse> call, Throwable t) {
                    // Network or conversion errors land here. The dialog is dismissed, a
                    // server-error toast is shown, and the badge is left unchanged.
                    ProgressDialogHelper.dismiss();
                    Toast.makeText(MainActivity.this, "Sunucu Hatası", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


}
