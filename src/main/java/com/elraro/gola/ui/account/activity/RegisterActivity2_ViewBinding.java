/*
 * Looks up twenty views from RegisterActivity2's layout by id and assigns them to the activity's
 * fields, failing at once if any id is missing or has the wrong type. unbind sets the same fields
 * back to null and clears the target, so the binding can be used only once. No click or text
 * listeners are attached here, so unbind has nothing to detach.
 */
package com.elraro.gola.ui.account.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class RegisterActivity2_ViewBinding implements Unbinder {
  public RegisterActivity2 target;

  @UiThread
  public RegisterActivity2_ViewBinding(RegisterActivity2 target) {
    // The single-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity2_ViewBinding(RegisterActivity2 target, View source) {
    this.target = target;

    // These two lines are bound as plain View, so no type cast is checked; every other field is
    // cast to the class given in its lookup.
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.viewLine3 = Utils.findRequiredView(source, R.id.view_line3, "field 'viewLine3'");
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tvLine2'", TextView.class);
    target.tvLine3 = Utils.findRequiredViewAsType(source, R.id.tv_line3, "field 'tvLine3'", TextView.class);
    target.ivMale = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'ivMale'", ImageView.class);
    target.ivFemale = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'ivFemale'", ImageView.class);
    target.ivMaleSelect = Utils.findRequiredViewAsType(source, R.id.iv_male_select, "field 'ivMaleSelect'", ImageView.class);
    target.ivFemaleSelect = Utils.findRequiredViewAsType(source, R.id.iv_female_select, "field 'ivFemaleSelect'", ImageView.class);
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tvMale'", TextView.class);
    target.tvFemale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'tvFemale'", TextView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    target.llSwitchNickName = Utils.findRequiredViewAsType(source, R.id.ll_switch_nick_name, "field 'llSwitchNickName'", LinearLayout.class);
    target.llAge = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'llAge'", LinearLayout.class);
    target.tvAgeDetail = Utils.findRequiredViewAsType(source, R.id.tv_age_detail, "field 'tvAgeDetail'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    // The three constraint layouts are bound here as fields, and what they show or hide is decided
    // in RegisterActivity2.
    target.ctl1 = Utils.findRequiredViewAsType(source, R.id.ctl1, "field 'ctl1'", ConstraintLayout.class);
    target.ctl2 = Utils.findRequiredViewAsType(source, R.id.ctl2, "field 'ctl2'", ConstraintLayout.class);
    target.ctl3 = Utils.findRequiredViewAsType(source, R.id.ctl3, "field 'ctl3'", ConstraintLayout.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity2 target = this.target;
    // The target is cleared before the fields, so a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here, so the activity keeps no view
    // references once it is unbound.
    target.viewLine2 = null;
    target.viewLine3 = null;
    target.tvLine2 = null;
    target.tvLine3 = null;
    target.ivMale = null;
    target.ivFemale = null;
    target.ivMaleSelect = null;
    target.ivFemaleSelect = null;
    target.tvMale = null;
    target.tvFemale = null;
    target.etNickName = null;
    target.llSwitchNickName = null;
    target.llAge = null;
    target.tvAgeDetail = null;
    target.ivPhoto = null;
    target.tvNext = null;
    target.ctl1 = null;
    target.ctl2 = null;
    target.ctl3 = null;
    target.tvUpload = null;
  }
}
