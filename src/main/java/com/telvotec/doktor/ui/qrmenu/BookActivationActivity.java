/*
 * Activates a book for the signed-in user, either from a typed key or from a QR code read with the
 * camera, and reports the outcome with toasts. Both paths put the user's guid and the key into the
 * shared params map and hand it to BookActivationPresenter, which answers through
 * onActivationSuccess or onActivationFailure. A progress dialog is shown before the call and
 * dismissed in those callbacks. The camera path checks the camera permission, requests it when it
 * is missing, and starts the scanner once it is granted. A decoded code comes back through
 * handleResult, which submits it and shuts the camera.
 */
package com.telvotec.doktor.ui.qrmenu;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.telvotec.doktor.R;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.model.response.GeneralResponse;
import com.telvotec.doktor.presenter.BookActivationPresenter;
import com.telvotec.doktor.presenter.view.IBookActivation;
import com.telvotec.doktor.utils.HeaderType;
import com.telvotec.doktor.utils.ProgressDialogHelper;
import com.telvotec.doktor.utils.Utilities;

import java.util.HashMap;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class BookActivationActivity extends BaseActivity implements IBookActivation.View,
        ZXingScannerView.ResultHandler {


    /**
     * Request code for the camera permission; onRequestPermissionsResult matches it in its switch.
     */
    private static final int CAMERA_PERMISSION_CODE = 100;
    /**
     * Set on the first QR button press and cleared in closeCamera or when the camera permission
     * is refused, so further presses are ignored while a scan is underway.
     */
    boolean isClicked = false;

    @BindView(R.id.qr_reader_camera)
    ZXingScannerView cameraPreview;

    BookActivationPresenter bookActivationPresenter;

    /**
     * Created in onCreate and reused for every request, so each submission overwrites the same two
     * keys instead of adding new ones.
     */
    HashMap<String, Object> params;

    @Override
    protected int getLayout() {
        return R.layout.activity_qr_book_activation;
    }

    @OnClick(R.id.rl_btn_read_qr)
    public void readQr() {
        if (isClicked) return;
        else isClicked = true;
        showCameraWithPermission();
    }


    @BindView(R.id.rl_btn_book_activation)
    RelativeLayout rlBtnBookActivation;

    @BindView(R.id.et_book_activation_key)
    AppCompatEditText etBookActivationKey;

    @BindView(R.id.rl_btn_read_qr)
    RelativeLayout rlBtnReadQr;

    @OnClick(R.id.rl_btn_book_activation)
    public void bookActivationWithKey() {

        // The typed text is sent as it is; an empty field still reaches the presenter as an empty
        // key.
        String key = etBookActivationKey.getText().toString();
        // Utilities.getMe() supplies the user's guid; when it returns null, no request is made
        // and no progress dialog is shown.
        if (Utilities.getMe() != null) {
            ProgressDialogHelper.showCircularProgressDialog(this);
            params.put("guid", Utilities.getMe().getGuId());
            params.put("aktivasyonKey", key);

            bookActivationPresenter.bookActivation(params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps an existing presenter, so one already created for this instance is
        // not replaced.
        if (bookActivationPresenter == null)
            bookActivationPresenter = new BookActivationPresenter(this);
        params = new HashMap<>();
        headerControl("Kitap Aktivasyonu", null, HeaderType.WITH_BACK_BTN);
    }

    private void showCameraWithPermission() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    CAMERA_PERMISSION_CODE);
        } else {
            showCamera(); //Yes I have Camera! :)
        }
    }

    /**
     * Called by the scanner on a decode; the result's string form is used as the activation key,
     * exactly like a typed key.
     */
    @Override
    public void handleResult(Result rawResult) {
        String key = rawResult.toString();
        if (Utilities.getMe() != null) {
            ProgressDialogHelper.showCircularProgressDialog(this);
            params.put("guid", Utilities.getMe().getGuId());
            params.put("aktivasyonKey", key);

            bookActivationPresenter.bookActivation(params);
        }
        // Closing the camera after submission stops the preview and clears isClicked, so the QR
        // button can start a new scan.
        closeCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            // An empty grantResults, as on a cancelled request, counts as a denial: a toast, and
            // the QR button works again.
            case CAMERA_PERMISSION_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //I have camera permission! :)
                    showCamera();
                } else {
                    //I don't have camera permission! :(
                    Toast.makeText(BookActivationActivity.this,
                            "QR Kodu okutabilmek için Kamera izni vermelisin.", Toast.LENGTH_SHORT).show();
                    isClicked = false;
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivationSuccess(GeneralResponse response) {
        // The dismissal is skipped while the activity is finishing, but the toast is shown either
        // way.
        if (!isFinishing())
            ProgressDialogHelper.dismiss();
        Toast.makeText(this, "Kitabın aktif edildi. Kitaplıktan kitabına ulaşabilirsin.", Toast.LENGTH_SHORT).show();
    }



    @Override
    public void onActivationFailure(String erorMsg) {
        if (!isFinishing())
            ProgressDialogHelper.dismiss();
        Toast.makeText(this, erorMsg, Toast.LENGTH_SHORT).show();

    }


    /**
     * Stops the camera and its preview, hides the scanner view, then resets the press guard;
     * onDestroy relies on this to release the camera.
     */
    private void closeCamera() {
        cameraPreview.stopCamera();
        cameraPreview.stopCameraPreview();
        cameraPreview.setVisibility(View.GONE);
        System.gc();
        Runtime.getRuntime().gc();
        isClicked = false;
    }

    /**
     * Makes the scanner visible, opens the camera, then registers this activity to receive decoded
     * results.
     */
    private void showCamera() {
        cameraPreview.setVisibility(View.VISIBLE);
        cameraPreview.startCamera();
        cameraPreview.setResultHandler(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The camera is released while the screen is in the background and reopened on return.
        cameraPreview.stopCamera();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (cameraPreview.getVisibility() == View.VISIBLE) cameraPreview.startCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeCamera();
        finish();
    }
}
