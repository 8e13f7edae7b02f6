/*
 * Binds the seven @BindView fields of MessageBoomUseingPop to the views of an inflated layout, and
 * clears them again. The constructor looks up each id in the source view, and the lookup fails if
 * a view is missing or has the wrong type. unbind nulls every field and drops the target, so it
 * can run only once per binding.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class MessageBoomUseingPop_ViewBinding implements Unbinder {
  public MessageBoomUseingPop target;

  @UiThread
  public MessageBoomUseingPop_ViewBinding(MessageBoomUseingPop target, View source) {
    this.target = target;

    target.clMale = Utils.findRequiredViewAsType(source, R.id.cl_message_boom_use_male, "field 'clMale'", QMUIConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_boom_use_title, "field 'tvTitle'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_message_boom_container, "field 'llContainer'", LinearLayout.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn_message_boom, "field 'tvBtn'", Button.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_message_boom_content, "field 'etContent'", EditText.class);
    target.ctGuideView = Utils.findRequiredViewAsType(source, R.id.ct_message_boom_guide_view, "field 'ctGuideView'", ConstraintLayout.class);
    target.ctContent = Utils.findRequiredViewAsType(source, R.id.ct_content, "field 'ctContent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageBoomUseingPop target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clMale = null;
    target.tvTitle = null;
    target.llContainer = null;
    target.tvBtn = null;
    target.etContent = null;
    target.ctGuideView = null;
    target.ctContent = null;
  }
}
