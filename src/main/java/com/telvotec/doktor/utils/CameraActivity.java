/*
 * Shows a camera preview and turns one capture into either an optical-form image or a profile
 * photo uploaded to the server. The choice comes from the int "isCameFrom" extra, compared against
 * Constants.CAMERA_OPTİCALFORM and CAMERA_PHOTO. onCreate reads the extra and configures the view,
 * the lifecycle overrides pass each stage on to the camera view, and takePhoto drives the capture,
 * the progress dialog and the next screen. The isClicked flag shared by these steps keeps one
 * capture in flight at a time.
 */
package com.telvotec.doktor.utils;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.camerakit.CameraKitView;
import com.telvotec.doktor.MainActivity;
import com.telvotec.doktor.R;
import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.model.response.GeneralResponse;
import com.telvotec.doktor.ui.library.book.OpticalFormResultActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CameraActivity extends BaseActivity implements CameraKitView.ErrorListener {

    CameraKitView cameraKitView;
    /**
     * Mode from the launching intent. It is -1 when the extra is absent, which matches neither
     * constant, so setupActivity leaves the icon unchanged.
     */
    int isCameFrom;
    @BindView(R.id.ll_ac_camera_take_button)
    LinearLayout llAcCameraTakeButton;
    @BindView(R.id.iv_ac_camera_take_button_icon)
    ImageView ivAcCameraTakeButtonIcon;
    /**
     * Set when a capture starts and cleared at the end of each finished path, so taps made during
     * a capture or upload return at once.
     */
    boolean isClicked = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraKitView = findViewById(R.id.camera);
        cameraKitView.setFocus(1);
        cameraKitView.setErrorListener(this);
        isCameFrom = getIntent().getIntExtra("isCameFrom", -1);
        setupActivity();

    }

    private void setupActivity() {
        if (isCameFrom == Constants.CAMERA_OPTİCALFORM) {
            ivAcCameraTakeButtonIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_optikform));
            if (cameraKitView != null) {
                // Optical-form mode asks for a view of at least 1280 by 720 and 2.0 megapixel
                // images before the preview starts, since onStart runs after onCreate.
                cameraKitView.setMinimumHeight(1280);
                cameraKitView.setMinimumWidth(720);
                cameraKitView.setImageMegaPixels(2.0f);
            }
        } else if (isCameFrom == Constants.CAMERA_PHOTO) {
            ivAcCameraTakeButtonIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_camera_prev));
        }
    }

    @Override
    protected int getLayout() {
        // The layout must hold the camera view and the take-button, icon and rotate views that
        // onCreate and the binding class look up by id.
        return R.layout.activity_camera;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A CameraException from starting the camera is logged and swallowed, so the activity
        // stays open without a preview.
        try {
            cameraKitView.onStart();
        } catch (CameraKitView.CameraException e) {
            Log.d("CameraExeption", "onStart: " + e.getLocalizedMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraKitView.onResume();
    }

    @Override
    protected void onPause() {
        // Pause and stop reach the camera view before the superclass calls, the reverse of start
        // and resume, where the superclass goes first.
        cameraKitView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        cameraKitView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        memoryClear();
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the camera view also receives permission results.
        cameraKitView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick(R.id.ll_ac_camera_take_button)
    void takePhoto() {
        if (isClicked) return;

        isClicked = true;
        // The dialog shows before the capture, and each branch dismisses it only while the
        // activity is not finishing.
        ProgressDialogHelper.showCircularProgressDialog(this);
        cameraKitView.captureImage(new CameraKitView.ImageCallback() {
            @Override
            public void onImage(CameraKitView cameraKitView, byte[] bytes) {

                Log.d("bytesLonger", "onImage: " + bytes.length);
                if (isCameFrom == Constants.CAMERA_OPTİCALFORM) {

                    if (!isFinishing()) {
                        ProgressDialogHelper.dismiss();
                    }
                    // The capture is left as Base64 text in the shared Constants.base64 field
                    // rather than in the intent, before OpticalFormResultActivity starts. With
                    // Base64.DEFAULT the text contains line breaks.
                    Constants.base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
                    Intent intent = new Intent(CameraActivity.this, OpticalFormResultActivity.class);
                    startActivity(intent);
                    isClicked = false;
                    memoryClear();
                    finish();
                } else if (isCameFrom == Constants.CAMERA_PHOTO) {
                    // The raw capture bytes are sent as a multipart part named "file" with the
                    // fixed file name "fileNameTest". The upload is made for the user whose guid
                    // getMe returns from storage.
                    MultipartBody.Part uploadingFile = MultipartBody.Part.createFormData(
                            "file",
                            "fileNameTest",
                            RequestBody.create(MediaType.parse("image/*"), bytes));


                    TelvotecApp.getInstance().getServiceInterface()
                            .uploadImage(Utilities.getMe().getGuId(), uploadingFile)
                            .enqueue(new Callback<GeneralResponse>() {
                                @Override
                                public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                                    if (!isFinishing()) {
                                        ProgressDialogHelper.dismiss();
                                    }
                                    // A refused upload stays here with its message, so another photo can be taken.
                                    if (!response.isSuccessful() || response.body() == null || !Boolean.TRUE.equals(response.body().getStatus())) {
                                        isClicked = false;
                                        Toast.makeText(CameraActivity.this, response.body() != null && response.body().getErrorMessage() != null
                                                ? response.body().getErrorMessage() : "Bir hata oluştu.", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // On a true status the user returns to MainActivity with
                                    // "goProfile" set, and this screen finishes.
                                    Intent intent = new Intent(CameraActivity.this, MainActivity.class);
                                    intent.putExtra("goProfile", true);
                                    startActivity(intent);
                                    memoryClear();
                                    isClicked = false;
                                    finish();
                                }

                                @Override
                                public void onFailure(Call<GeneralResponse> call, Throwable t) {
                                    // A network failure clears the flag and shows the exception
                                    // message, keeping the camera open for another try.
                                    isClicked = false;
                                    if (!isFinishing()) {
                                        ProgressDialogHelper.dismiss();
                                    }
                                    Toast.makeText(CameraActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            }
        });

    }


    private void memoryClear() {
        // Both calls only request a garbage collection. This runs after each completed capture
        // path and in onDestroy.
        System.gc();
        Runtime.getRuntime().gc();
    }

    @OnClick(R.id.iv_btn_rotate_camera)
    void rotateCamera() {
        // Toggle between facing 0 and facing 1
        if (cameraKitView.getFacing() == 0) {
            cameraKitView.setFacing(1);
        } else {
            cameraKitView.setFacing(0);
        }
    }

    @Override
    public void onError(CameraKitView cameraKitView, CameraKitView.CameraException e) {
        Log.d("CameraExeption", "onError: " + e.getLocalizedMessage());
    }
}
