/*
 * Binds LectureWebviewPdfActivity's PhotoView and WebView fields by id, from the decor view or
 * from a given root. Both views are required, so a layout missing either id fails at bind time.
 * unbind nulls both fields and the target, and a second unbind throws IllegalStateException.
 */
package com.telvotec.doktor.ui.library.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.telvotec.doktor.R;

public class LectureWebviewPdfActivity_ViewBinding implements Unbinder {
  private LectureWebviewPdfActivity target;

  @UiThread
  public LectureWebviewPdfActivity_ViewBinding(LectureWebviewPdfActivity target) {
    // Using the decor view makes the lookup cover the window's entire content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LectureWebviewPdfActivity_ViewBinding(LectureWebviewPdfActivity target, View source) {
    this.target = target;

    target.pvImageWorkViewer = Utils.findRequiredViewAsType(source, R.id.pv_image_work_viewer, "field 'pvImageWorkViewer'", PhotoView.class);
    target.wbPdfViewer = Utils.findRequiredViewAsType(source, R.id.wb_pdf_viewer, "field 'wbPdfViewer'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LectureWebviewPdfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvImageWorkViewer = null;
    target.wbPdfViewer = null;
  }
}
