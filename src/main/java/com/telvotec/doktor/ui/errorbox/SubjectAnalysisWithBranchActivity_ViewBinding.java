/*
 * Connects SubjectAnalysisWithBranchActivity to its layout through ButterKnife's Unbinder. The
 * constructor looks up the required RecyclerView and assigns it to the activity field. unbind
 * clears that field and the stored target.
 */
package com.telvotec.doktor.ui.errorbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;

public class SubjectAnalysisWithBranchActivity_ViewBinding implements Unbinder {
  private SubjectAnalysisWithBranchActivity target;

  @UiThread
  public SubjectAnalysisWithBranchActivity_ViewBinding(SubjectAnalysisWithBranchActivity target) {
    // Without an explicit root, the lookup searches the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectAnalysisWithBranchActivity_ViewBinding(SubjectAnalysisWithBranchActivity target,
      View source) {
    this.target = target;

    target.rvSubjectAnalysisWithBranch = Utils.findRequiredViewAsType(source, R.id.rv_subject_analysis_with_branch, "field 'rvSubjectAnalysisWithBranch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectAnalysisWithBranchActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSubjectAnalysisWithBranch = null;
  }
}
