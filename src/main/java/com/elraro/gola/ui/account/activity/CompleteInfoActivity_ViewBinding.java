/*
 * Binds the views of a CompleteInfoActivity layout to the activity's fields, wires click handling,
 * and undoes both on unbind. The constructor looks up each view id under a source view, casts it
 * to the field's type and assigns it to the target. Ten of those views also get a
 * DebouncingOnClickListener that forwards to target.onViewClicked. Those ten views are kept in
 * this object's fields so unbind can remove their listeners after clearing every target field.
 * unbind may run only once per binding.
 */
package com.elraro.gola.ui.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.elraro.gola.R;
import com.elraro.gola.widget.CheckableRelativeLayout;
import com.elraro.gola.widget.ClearEditText;
import com.elraro.gola.widget.RulerView;

public class CompleteInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the bindings as already
   * released.
   */
  public CompleteInfoActivity target;

  /**
   * Kept so unbind can detach this view's click listener; the other View fields below serve the
   * same purpose for their own click targets.
   */
  public View viewChange;

  public View viewMale;

  public View viewFemale;

  public View viewBtnName;

  public View viewBtnCode;

  public View viewJumpCode;

  public View viewBtnSex;

  public View viewBtnBirthday;

  public View viewBtnHeight;

  public View viewBtnWeight;

  /**
   * Uses the window's decor view as the root to search, so the activity's content view must
   * already be set, since every required lookup below searches under it.
   */
  @UiThread
  public CompleteInfoActivity_ViewBinding(CompleteInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the bindings resolve against any view hierarchy that contains these
   * ids. Every lookup is required: Utils.findRequiredView throws IllegalStateException naming the
   * field when an id is absent, and the cast helpers throw when the view has another type, so a
   * layout mismatch surfaces here rather than as a later null.
   */
  @UiThread
  public CompleteInfoActivity_ViewBinding(final CompleteInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it first holds the raw lookup, is then cast into the target
    // field, and is stored in this binding's own field.
    View view;
    // Views without click handling are bound with findRequiredViewAsType, which finds and casts in
    // one call.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
    target.icCompleteInfoHead = Utils.findRequiredViewAsType(source, R.id.ic_complete_info_head, "field 'icCompleteInfoHead'", ImageView.class);
    target.tvCompleteInfoName = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_name, "field 'tvCompleteInfoName'", TextView.class);
    target.tvCompleteInfoConstellation = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_constellation, "field 'tvCompleteInfoConstellation'", TextView.class);
    target.tvCompleteInfoHeight = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_height, "field 'tvCompleteInfoHeight'", TextView.class);
    target.tvCompleteInfoWeight = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_weight, "field 'tvCompleteInfoWeight'", TextView.class);
    target.tvCompleteInfoIncome = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_income, "field 'tvCompleteInfoIncome'", TextView.class);
    target.ctCompleteInfoTopinfo = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_topinfo, "field 'ctCompleteInfoTopinfo'", ConstraintLayout.class);
    // Clickable views are first found as plain View, so the listener is attached to the same
    // object that is cast into the target field. The description string names both the field and
    // onViewClicked, so an error message points at either.
    view = Utils.findRequiredView(source, R.id.tv_complete_info_change, "field 'tvCompleteInfoChange' and method 'onViewClicked'");
    target.tvCompleteInfoChange = Utils.castView(view, R.id.tv_complete_info_change, "field 'tvCompleteInfoChange'", TextView.class);
    viewChange = view;
    // All ten listeners call the same onViewClicked and pass the clicked view.
    // DebouncingOnClickListener shares one enabled flag among all its instances, so a rapid second
    // tap on any of these views is ignored until a posted runnable re-enables it on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCompleteInfoMale = Utils.findRequiredViewAsType(source, R.id.iv_complete_info_male, "field 'ivCompleteInfoMale'", ImageView.class);
    // The male and female rows are cast to CheckableRelativeLayout, so the layout must use that
    // class for these ids.
    view = Utils.findRequiredView(source, R.id.rl_complete_info_male, "field 'rlCompleteInfoMale' and method 'onViewClicked'");
    target.rlCompleteInfoMale = Utils.castView(view, R.id.rl_complete_info_male, "field 'rlCompleteInfoMale'", CheckableRelativeLayout.class);
    viewMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCompleteInfoFemale = Utils.findRequiredViewAsType(source, R.id.iv_complete_info_female, "field 'ivCompleteInfoFemale'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_complete_info_female, "field 'rlCompleteInfoFemale' and method 'onViewClicked'");
    target.rlCompleteInfoFemale = Utils.castView(view, R.id.rl_complete_info_female, "field 'rlCompleteInfoFemale'", CheckableRelativeLayout.class);
    viewFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ctCompleteInfoSex = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_sex, "field 'ctCompleteInfoSex'", ConstraintLayout.class);
    target.pickerLoginBirthdayLeft = Utils.findRequiredViewAsType(source, R.id.picker_login_birthday_left, "field 'pickerLoginBirthdayLeft'", WheelPicker.class);
    target.ctCompleteInfoBirthday = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_birthday, "field 'ctCompleteInfoBirthday'", ConstraintLayout.class);
    target.tvCompleteInfoHintHeight = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_hint_height, "field 'tvCompleteInfoHintHeight'", TextView.class);
    target.tvCompleteInfoHeightBottom = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_height_bottom, "field 'tvCompleteInfoHeightBottom'", TextView.class);
    // Height and weight each bind a RulerView, ruleView and ruleViewWeight, alongside their hint
    // and bottom labels.
    target.ruleView = Utils.findRequiredViewAsType(source, R.id.rule_view, "field 'ruleView'", RulerView.class);
    target.ctCompleteInfoHeight = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_height, "field 'ctCompleteInfoHeight'", ConstraintLayout.class);
    target.tvCompleteInfoHintWeight = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_hint_weight, "field 'tvCompleteInfoHintWeight'", TextView.class);
    target.tvCompleteInfoHint = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_hint, "field 'tvCompleteInfoHint'", TextView.class);
    target.tvCompleteInfoWeightBottom = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_weight_bottom, "field 'tvCompleteInfoWeightBottom'", TextView.class);
    target.ruleViewWeight = Utils.findRequiredViewAsType(source, R.id.rule_view_weight, "field 'ruleViewWeight'", RulerView.class);
    target.ctCompleteInfoWeight = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_weight, "field 'ctCompleteInfoWeight'", ConstraintLayout.class);
    // The field rvIncome is bound to the id rv_login_income; field and id names differ, so
    // renaming either side needs this line updated.
    target.rvIncome = Utils.findRequiredViewAsType(source, R.id.rv_login_income, "field 'rvIncome'", RecyclerView.class);
    target.ctCompleteInfoIncome = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_income, "field 'ctCompleteInfoIncome'", ConstraintLayout.class);
    target.ctCompleteInfoName = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_name, "field 'ctCompleteInfoName'", ConstraintLayout.class);
    // The name, code, sex, birthday, height and weight actions are bound as Button, so changing
    // any of them to another widget type in the layout makes castView throw.
    view = Utils.findRequiredView(source, R.id.tv_complete_info_btn_name, "field 'tvCompleteInfoBtnName' and method 'onViewClicked'");
    target.tvCompleteInfoBtnName = Utils.castView(view, R.id.tv_complete_info_btn_name, "field 'tvCompleteInfoBtnName'", Button.class);
    viewBtnName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCompleteInfoName = Utils.findRequiredViewAsType(source, R.id.et_complete_info_name, "field 'etCompleteInfoName'", ClearEditText.class);
    // tvCompleteInfoJump is bound without a listener, unlike tvCompleteInfoJumpCode below, so
    // clicks on it don't reach onViewClicked through this binding.
    target.tvCompleteInfoJump = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_btn_jump, "field 'tvCompleteInfoJump'", TextView.class);
    target.ctCompleteInfoCode = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_code, "field 'ctCompleteInfoCode'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_complete_info_btn_code, "field 'tvCompleteInfoBtnCode' and method 'onViewClicked'");
    target.tvCompleteInfoBtnCode = Utils.castView(view, R.id.tv_complete_info_btn_code, "field 'tvCompleteInfoBtnCode'", Button.class);
    viewBtnCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCompleteInfoCode = Utils.findRequiredViewAsType(source, R.id.et_complete_info_code, "field 'etCompleteInfoCode'", ClearEditText.class);
    // Cast to TextView rather than Button, while still routing clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_complete_info_btn_jump_code, "field 'tvCompleteInfoJumpCode' and method 'onViewClicked'");
    target.tvCompleteInfoJumpCode = Utils.castView(view, R.id.tv_complete_info_btn_jump_code, "field 'tvCompleteInfoJumpCode'", TextView.class);
    viewJumpCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCompleteInfoTitleSex = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_title_sex, "field 'tvCompleteInfoTitleSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete_info_btn_sex, "field 'tvCompleteInfoBtnSex' and method 'onViewClicked'");
    target.tvCompleteInfoBtnSex = Utils.castView(view, R.id.tv_complete_info_btn_sex, "field 'tvCompleteInfoBtnSex'", Button.class);
    viewBtnSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCompleteInfoTitleBirthday = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_title_birthday, "field 'tvCompleteInfoTitleBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete_info_btn_birthday, "field 'tvCompleteInfoBtnBirthday' and method 'onViewClicked'");
    target.tvCompleteInfoBtnBirthday = Utils.castView(view, R.id.tv_complete_info_btn_birthday, "field 'tvCompleteInfoBtnBirthday'", Button.class);
    viewBtnBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCompleteInfoTitleHeight = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_title_height, "field 'tvCompleteInfoTitleHeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete_info_btn_height, "field 'tvCompleteInfoBtnHeight' and method 'onViewClicked'");
    target.tvCompleteInfoBtnHeight = Utils.castView(view, R.id.tv_complete_info_btn_height, "field 'tvCompleteInfoBtnHeight'", Button.class);
    viewBtnHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCompleteInfoTitleWeight = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_title_weight, "field 'tvCompleteInfoTitleWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete_info_btn_weight, "field 'tvCompleteInfoBtnWeight' and method 'onViewClicked'");
    target.tvCompleteInfoBtnWeight = Utils.castView(view, R.id.tv_complete_info_btn_weight, "field 'tvCompleteInfoBtnWeight'", Button.class);
    viewBtnWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound with findRequiredView and no type, so any View class is accepted for this id.
    target.viewCompleteInfoBackground = Utils.findRequiredView(source, R.id.view_complete_info_background, "field 'viewCompleteInfoBackground'");
    target.tvCompleteInfoTitleIncome = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_title_income, "field 'tvCompleteInfoTitleIncome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteInfoActivity target = this.target;
    // Throws on repeated calls, so the activity must call unbind at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field on the activity lets the view hierarchy be released even if the
    // activity object outlives it.
    target.rootView = null;
    target.icCompleteInfoHead = null;
    target.tvCompleteInfoName = null;
    target.tvCompleteInfoConstellation = null;
    target.tvCompleteInfoHeight = null;
    target.tvCompleteInfoWeight = null;
    target.tvCompleteInfoIncome = null;
    target.ctCompleteInfoTopinfo = null;
    target.tvCompleteInfoChange = null;
    target.ivCompleteInfoMale = null;
    target.rlCompleteInfoMale = null;
    target.ivCompleteInfoFemale = null;
    target.rlCompleteInfoFemale = null;
    target.ctCompleteInfoSex = null;
    target.pickerLoginBirthdayLeft = null;
    target.ctCompleteInfoBirthday = null;
    target.tvCompleteInfoHintHeight = null;
    target.tvCompleteInfoHeightBottom = null;
    target.ruleView = null;
    target.ctCompleteInfoHeight = null;
    target.tvCompleteInfoHintWeight = null;
    target.tvCompleteInfoHint = null;
    target.tvCompleteInfoWeightBottom = null;
    target.ruleViewWeight = null;
    target.ctCompleteInfoWeight = null;
    target.rvIncome = null;
    target.ctCompleteInfoIncome = null;
    target.ctCompleteInfoName = null;
    target.tvCompleteInfoBtnName = null;
    target.etCompleteInfoName = null;
    target.tvCompleteInfoJump = null;
    target.ctCompleteInfoCode = null;
    target.tvCompleteInfoBtnCode = null;
    target.etCompleteInfoCode = null;
    target.tvCompleteInfoJumpCode = null;
    target.tvCompleteInfoTitleSex = null;
    target.tvCompleteInfoBtnSex = null;
    target.tvCompleteInfoTitleBirthday = null;
    target.tvCompleteInfoBtnBirthday = null;
    target.tvCompleteInfoTitleHeight = null;
    target.tvCompleteInfoBtnHeight = null;
    target.tvCompleteInfoTitleWeight = null;
    target.tvCompleteInfoBtnWeight = null;
    target.viewCompleteInfoBackground = null;
    target.tvCompleteInfoTitleIncome = null;

    // Each stored click view has its listener removed before the reference is dropped, so the
    // views stop holding a listener that refers to the activity. All ten fields are non-null here,
    // because the constructor assigns each of them or throws.
    viewChange.setOnClickListener(null);
    viewChange = null;
    viewMale.setOnClickListener(null);
    viewMale = null;
    viewFemale.setOnClickListener(null);
    viewFemale = null;
    viewBtnName.setOnClickListener(null);
    viewBtnName = null;
    viewBtnCode.setOnClickListener(null);
    viewBtnCode = null;
    viewJumpCode.setOnClickListener(null);
    viewJumpCode = null;
    viewBtnSex.setOnClickListener(null);
    viewBtnSex = null;
    viewBtnBirthday.setOnClickListener(null);
    viewBtnBirthday = null;
    viewBtnHeight.setOnClickListener(null);
    viewBtnHeight = null;
    viewBtnWeight.setOnClickListener(null);
    viewBtnWeight = null;
  }
}
