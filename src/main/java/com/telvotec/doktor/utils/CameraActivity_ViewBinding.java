/*
 * Connects CameraActivity's annotated fields and click methods to views inside a root view, and
 * undoes that in unbind. Lookups use the required-view helpers, which throw if an id is missing or
 * a view has the wrong type. Each click goes through a DebouncingOnClickListener, so rapid repeat
 * taps are dropped.
 */
package com.telvotec.doktor.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  private View llAcCameraTakeButtonView;

  private View rotateCameraView;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    // The one-argument form binds against the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_ac_camera_take_button, "field 'llAcCameraTakeButton' and method 'takePhoto'");
    target.llAcCameraTakeButton = Utils.castView(view, R.id.ll_ac_camera_take_button, "field 'llAcCameraTakeButton'", LinearLayout.class);
    // The take-button and rotate views are kept so unbind can remove their listeners.
    llAcCameraTakeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.takePhoto();
      }
    });
    target.ivAcCameraTakeButtonIcon = Utils.findRequiredViewAsType(source, R.id.iv_ac_camera_take_button_icon, "field 'ivAcCameraTakeButtonIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_rotate_camera, "method 'rotateCamera'");
    rotateCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rotateCamera();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // A second unbind finds target already null and throws; clearing the field before anything
    // else is what makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAcCameraTakeButton = null;
    target.ivAcCameraTakeButtonIcon = null;

    llAcCameraTakeButtonView.setOnClickListener(null);
    llAcCameraTakeButtonView = null;
    rotateCameraView.setOnClickListener(null);
    rotateCameraView = null;
  }
}
