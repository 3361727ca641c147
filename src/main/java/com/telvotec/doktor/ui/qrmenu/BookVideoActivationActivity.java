/*
 * Reads a QR code with the camera and opens video content from its text. It opens a book's video
 * list when the screen was reached from a book, or a single video when it was reached from a
 * video. The caller's isCameFrom extra picks the route, and button presses start the permission
 * check and the scanner. handleResult turns the decoded text into the next activity's extra. The
 * camera is shut on every decode and on destroy, which also resets the press guard, and released
 * while the screen is in the background.
 */
package com.telvotec.doktor.ui.qrmenu;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.telvotec.doktor.R;
import com.telvotec.doktor.VideoActivity;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.utils.HeaderType;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class BookVideoActivationActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    @BindView(R.id.rl_btn_read_qr)
    RelativeLayout rlBtnReadQr;

    @BindView(R.id.qr_scanner)
    ZXingScannerView qrScanner;

    private static final int CAMERA_PERMISSION_CODE = 500;
    boolean isClicked = false;
    int isCameFrom; //0 kitaptan , 1 videodan

    @Override
    protected int getLayout() {
        return R.layout.activity_qr_quizzes;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerControl("Video İçin Karekod Okut", null, HeaderType.WITH_BACK_BTN);
        // A missing extra yields -1, which matches no case in handleResult, so a scan then only
        // closes the camera.
        isCameFrom = getIntent().getIntExtra("isCameFrom", -1);
    }

    /**
     * The isClicked guard turns repeated presses into no-ops until closeCamera, or a refused camera
     * permission, resets it.
     */
    @OnClick(R.id.rl_btn_read_qr)
    public void onViewClicked() {
        if (isClicked) return;
        else isClicked = true;
        showCameraWithPermission();
    }

    private void showCameraWithPermission() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {

            // onRequestPermissionsResult matches this request code in its switch.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    CAMERA_PERMISSION_CODE);

        } else {
            showCamera(); //Yes I have Camera! :)
        }
    }

    @Override
    public void handleResult(Result rawResult) {
        Intent intent;

        // The camera closes before routing, so it is released even when isCameFrom matches no
        // case.
        closeCamera();
        String result = rawResult.toString();

        switch (isCameFrom) {
            case 0: //kitaptan
                // The scanned text is passed unchanged as qrLink for the list screen.
                intent = new Intent(this, BookVideoListActivity.class);
                intent.putExtra("qrLink", result);

                /** Go book video list **/
                startActivity(intent);

                break;
            case 1: //Videodan
                // On this route the scanned text is used directly as the video URL.
                intent = new Intent(this, VideoActivity.class);
                intent.putExtra("videoUrl", result);

                startActivity(intent);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The camera is released while the screen is in the background and reopened on return.
        qrScanner.stopCamera();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (qrScanner.getVisibility() == View.VISIBLE) qrScanner.startCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera whenever the screen is destroyed, whether or not a scan was running.
        closeCamera();
        finish();
        Log.d("Deneme!!", "onDestroy: ");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case CAMERA_PERMISSION_CODE:
                // An empty grantResults, as on a cancelled dialog, counts as a denial: a toast, and
                // the button works again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //I have camera permission! :)
                    showCamera();
                } else {
                    //I don't have camera permission! :(
                    Toast.makeText(BookVideoActivationActivity.this,
                            "QR Kodu okutabilmek için Kamera izni vermelisin.", Toast.LENGTH_SHORT).show();
                    isClicked = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles a result with request code 100. On RESULT_OK it closes the camera and opens the
        // book video list, passing the returned result extra as qrLink; other codes are ignored.
        if (requestCode == 100) {

            if (resultCode == Activity.RESULT_OK) {
                closeCamera();
                String result = data.getStringExtra("result");
                Intent intent = new Intent(this, BookVideoListActivity.class);
                intent.putExtra("qrLink", result);

                startActivity(intent);
            }
        }
    }

    private void closeCamera() {
        qrScanner.stopCamera();
        qrScanner.stopCameraPreview();
        qrScanner.setVisibility(View.GONE);
        System.gc();
        Runtime.getRuntime().gc();
        isClicked = false;
    }

    private void showCamera() {
        qrScanner.setVisibility(View.VISIBLE);
        // The handler is registered before startCamera, so the first decode already has a
        // receiver.
        qrScanner.setResultHandler(this);
        qrScanner.startCamera();
    }
}
