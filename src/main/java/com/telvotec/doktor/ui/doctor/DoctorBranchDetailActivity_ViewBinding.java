/*
 * ButterKnife binder for DoctorBranchDetailActivity. The constructor finds the recycler view and
 * the not-found label under the given root and writes them into the activity's package-private
 * fields, failing if either is missing or has the wrong type. The one-argument form uses the
 * window's decor view as that root. unbind clears both fields.
 */
package com.telvotec.doktor.ui.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;

public class DoctorBranchDetailActivity_ViewBinding implements Unbinder {
  private DoctorBranchDetailActivity target;

  @UiThread
  public DoctorBranchDetailActivity_ViewBinding(DoctorBranchDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorBranchDetailActivity_ViewBinding(DoctorBranchDetailActivity target, View source) {
    this.target = target;

    target.rvDoctorBranchAnalysis = Utils.findRequiredViewAsType(source, R.id.rv_doctor_branch_analysis, "field 'rvDoctorBranchAnalysis'", RecyclerView.class);
    target.tvDoctorNotFound = Utils.findRequiredViewAsType(source, R.id.tv_doctor_not_found_analysis, "field 'tvDoctorNotFound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorBranchDetailActivity target = this.target;
    // Clearing target on the first unbind makes any second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDoctorBranchAnalysis = null;
    target.tvDoctorNotFound = null;
  }
}
