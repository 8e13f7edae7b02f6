/*
 * Looks up FemaleSharePop's image, three text views and rounded container by id, checking each
 * type, and stores them on the popup. No click listeners are attached here, since the show methods
 * set them. unbind nulls the five fields and throws if called a second time.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class FemaleSharePop_ViewBinding implements Unbinder {
  public FemaleSharePop target;

  @UiThread
  public FemaleSharePop_ViewBinding(FemaleSharePop target, View source) {
    this.target = target;

    target.ivAlert = Utils.findRequiredViewAsType(source, R.id.iv_pop_female_share, "field 'ivAlert'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_female_share_content, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_female_share_title, "field 'tvTitle'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_pop_female_share_btn, "field 'tvBtn'", TextView.class);
    // Must resolve to a QMUIConstraintLayout because FemaleSharePop's constructor calls setRadius
    // on it right after binding.
    target.ctContainer = Utils.findRequiredViewAsType(source, R.id.ct_female_share, "field 'ctContainer'", QMUIConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FemaleSharePop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAlert = null;
    target.tvContent = null;
    target.tvTitle = null;
    target.tvBtn = null;
    target.ctContainer = null;
  }
}
