/*
 * Fills FaceDetectPop's four text views from its layout and forwards clicks on the cancel and
 * ensure views to doCancel and doEnsure. Title and content get no listener. Clicks pass through a
 * debouncing listener, and unbind nulls the fields, removes both listeners and refuses a second
 * call.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class FaceDetectPop_ViewBinding implements Unbinder {
  public FaceDetectPop target;

  public View cancelView;

  public View ensureView;

  @UiThread
  public FaceDetectPop_ViewBinding(FaceDetectPop target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_face_detect_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_face_detect_content, "field 'tvContent'", TextView.class);
    // Found as a plain View first so one reference serves as the field, the listener owner and the
    // cancelView kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_pop_face_detect_cancel, "field 'tvCancel' and method 'doCancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_pop_face_detect_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_face_detect_ensure, "field 'tvEnsure' and method 'doEnsure'");
    target.tvEnsure = Utils.castView(view, R.id.tv_pop_face_detect_ensure, "field 'tvEnsure'", TextView.class);
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doEnsure(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceDetectPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.tvEnsure = null;

    // Removing the listeners drops the anonymous listeners that capture target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;
  }
}
