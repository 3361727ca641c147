// Stand-in for CameraKit's com.camerakit.CameraKitView (CameraKit is not served here).
// There is no camera: the view is a black area, and captureImage hands over the bytes of the
// picture file named by the system property "doktor.camera.picture".
package com.camerakit;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CameraKitView extends View {

    /** System property holding the path of the file that captureImage returns as the picture. */
    public static final String PICTURE_PROPERTY = "doktor.camera.picture";

    private static final String TAG = "CameraKitView(stand-in)";

    public interface ErrorListener {
        void onError(CameraKitView view, CameraException e);
    }

    public interface ImageCallback {
        void onImage(CameraKitView view, byte[] jpeg);
    }

    public static class CameraException extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public CameraException(String message) {
            super(message);
        }

        public CameraException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ErrorListener errorListener;
    private int facing;
    private int focus;
    private float imageMegaPixels;

    public CameraKitView(Context context) {
        super(context);
        init();
    }

    public CameraKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (getBackground() == null) {
            setBackgroundColor(Color.BLACK);
        }
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setImageMegaPixels(float imageMegaPixels) {
        this.imageMegaPixels = imageMegaPixels;
    }

    public int getFacing() {
        return facing;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void onStart() {
        Log.d(TAG, "onStart");
    }

    public void onResume() {
        Log.d(TAG, "onResume");
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    public void onStop() {
        Log.d(TAG, "onStop");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // No camera permission is needed by the stand-in.
    }

    /**
     * Reads the picture file now and posts the result on the main thread: callback.onImage with
     * its bytes, or, when the property is unset or the file unreadable, the error listener with a
     * CameraException (the callback is then not called).
     */
    public void captureImage(final ImageCallback callback) {
        final String path = System.getProperty(PICTURE_PROPERTY);
        byte[] bytes = null;
        CameraException error = null;
        if (path == null || path.isEmpty()) {
            error = new CameraException("no picture: system property " + PICTURE_PROPERTY + " is not set");
        } else {
            try {
                bytes = readFile(path);
            } catch (IOException e) {
                error = new CameraException("cannot read picture " + path, e);
            }
        }
        final byte[] picture = bytes;
        final CameraException failure = error;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    callback.onImage(CameraKitView.this, picture);
                } else if (errorListener != null) {
                    errorListener.onError(CameraKitView.this, failure);
                } else {
                    Log.d(TAG, "captureImage failed", failure);
                }
            }
        });
    }

    private static byte[] readFile(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
