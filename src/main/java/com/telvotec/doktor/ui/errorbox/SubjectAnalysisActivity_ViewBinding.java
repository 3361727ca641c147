/*
 * Binds SubjectAnalysisActivity's analysis list from its layout and clears it on unbind; there are
 * no click handlers, so unbind has only the one field to null.
 */
package com.telvotec.doktor.ui.errorbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;

public class SubjectAnalysisActivity_ViewBinding implements Unbinder {
  private SubjectAnalysisActivity target;

  @UiThread
  public SubjectAnalysisActivity_ViewBinding(SubjectAnalysisActivity target) {
    // Looks up views under the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectAnalysisActivity_ViewBinding(SubjectAnalysisActivity target, View source) {
    this.target = target;

    target.rvAcSubAnalysisList = Utils.findRequiredViewAsType(source, R.id.rv_ac_sub_analysis_list, "field 'rvAcSubAnalysisList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectAnalysisActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAcSubAnalysisList = null;
  }
}
