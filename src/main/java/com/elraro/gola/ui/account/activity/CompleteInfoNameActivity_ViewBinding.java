/*
 * Connects a CompleteInfoNameActivity to the views of its layout and routes their clicks back to
 * it. The constructor looks up each required view by resource id and stores it in a field of the
 * target. For eight of these views it also installs a debounced click listener that forwards to
 * the target's onViewClicked. Those eight views are also kept in this object's own fields, because
 * unbind nulls the target's fields and still has to detach the listeners afterwards. Binding must
 * run once the activity's layout is in place, and unbind may run only once per binding.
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

public class CompleteInfoNameActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind. A null value here is what makes a second
   * unbind throw.
   */
  public CompleteInfoNameActivity target;

  /**
   * Each view-prefixed field keeps a view that received a click listener, separately from the
   * target's own field. This lets unbind call setOnClickListener(null) on it after the target's
   * references have already been nulled.
   */
  public View viewChange;

  public View viewMale;

  public View viewFemale;

  public View viewBtnName;

  public View viewBtnBirthday;

  public View viewBtnHeight;

  public View viewBtnSex;

  public View viewBtnWeight;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set. If this runs before setContentView, the first required lookup finds no view and
   * throws.
   */
  @UiThread
  public CompleteInfoNameActivity_ViewBinding(CompleteInfoNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up views under any root view. Every lookup is required, so a missing id or a view of the
   * wrong class throws here instead of leaving a null field. Lookups run in a fixed order and stop
   * at the first failure, which leaves the earlier target fields already assigned.
   */
  @UiThread
  public CompleteInfoNameActivity_ViewBinding(final CompleteInfoNameActivity target, View source) {
    this.target = target;

    // Reused for each view that both fills a field and takes a listener. The view is looked up
    // untyped, then cast for the field, then kept for the listener.
    View view;
    // The quoted text names the field in the exception message when the view is absent or has a
    // different class.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
    target.icCompleteInfoHead = Utils.findRequiredViewAsType(source, R.id.ic_complete_info_head, "field 'icCompleteInfoHead'", ImageView.class);
    target.tvCompleteInfoName = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_name, "field 'tvCompleteInfoName'", TextView.class);
    target.tvCompleteInfoConstellation = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_constellation, "field 'tvCompleteInfoConstellation'", TextView.class);
    target.tvCompleteInfoHeight = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_height, "field 'tvCompleteInfoHeight'", TextView.class);
    target.tvCompleteInfoWeight = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_weight, "field 'tvCompleteInfoWeight'", TextView.class);
    target.tvCompleteInfoIncome = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_income, "field 'tvCompleteInfoIncome'", TextView.class);
    target.ctCompleteInfoTopinfo = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_topinfo, "field 'ctCompleteInfoTopinfo'", ConstraintLayout.class);
    // The description names both the field and onViewClicked because this view serves both.
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_complete_info_change, "field 'tvCompleteInfoChange' and method 'onViewClicked'");
    target.tvCompleteInfoChange = Utils.castView(view, R.id.tv_complete_info_change, "field 'tvCompleteInfoChange'", TextView.class);
    viewChange = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart, for example by v.getId(). A click on the male row arrives with the view
        // whose id is rl_complete_info_male.
        target.onViewClicked(v);
      }
    });
    target.ivCompleteInfoMale = Utils.findRequiredViewAsType(source, R.id.iv_complete_info_male, "field 'ivCompleteInfoMale'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_complete_info_male, "field 'rlCompleteInfoMale' and method 'onViewClicked'");
    // Both the male and female rows must be CheckableRelativeLayout; a view of any other class
    // throws at this cast.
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
    // The birthday input is a WheelPicker, and the cast fails at construction if the layout holds
    // another class under this id.
    target.pickerLoginBirthdayLeft = Utils.findRequiredViewAsType(source, R.id.picker_login_birthday_left, "field 'pickerLoginBirthdayLeft'", WheelPicker.class);
    target.ctCompleteInfoBirthday = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_birthday, "field 'ctCompleteInfoBirthday'", ConstraintLayout.class);
    target.tvCompleteInfoHintHeight = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_hint_height, "field 'tvCompleteInfoHintHeight'", TextView.class);
    target.tvCompleteInfoHeightBottom = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_height_bottom, "field 'tvCompleteInfoHeightBottom'", TextView.class);
    // Height and weight each have their own RulerView, found under rule_view and rule_view_weight.
    target.ruleView = Utils.findRequiredViewAsType(source, R.id.rule_view, "field 'ruleView'", RulerView.class);
    target.ctCompleteInfoHeight = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_height, "field 'ctCompleteInfoHeight'", ConstraintLayout.class);
    target.tvCompleteInfoHintWeight = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_hint_weight, "field 'tvCompleteInfoHintWeight'", TextView.class);
    target.tvCompleteInfoHint = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_hint, "field 'tvCompleteInfoHint'", TextView.class);
    target.tvCompleteInfoWeightBottom = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_weight_bottom, "field 'tvCompleteInfoWeightBottom'", TextView.class);
    target.ruleViewWeight = Utils.findRequiredViewAsType(source, R.id.rule_view_weight, "field 'ruleViewWeight'", RulerView.class);
    target.ctCompleteInfoWeight = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_weight, "field 'ctCompleteInfoWeight'", ConstraintLayout.class);
    // The view is found under rv_login_income. The resource id, not the field name, decides which
    // view is bound; the same holds for pickerLoginBirthdayLeft.
    target.rvIncome = Utils.findRequiredViewAsType(source, R.id.rv_login_income, "field 'rvIncome'", RecyclerView.class);
    target.ctCompleteInfoIncome = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_income, "field 'ctCompleteInfoIncome'", ConstraintLayout.class);
    target.ctCompleteInfoName = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_name, "field 'ctCompleteInfoName'", ConstraintLayout.class);
    target.tvCompleteInfoTitleName = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_title_name, "field 'tvCompleteInfoTitleName'", TextView.class);
    // The name entry must be a ClearEditText, not a plain EditText, or the cast throws.
    target.etCompleteInfoName = Utils.findRequiredViewAsType(source, R.id.et_complete_info_name, "field 'etCompleteInfoName'", ClearEditText.class);
    // Five step buttons, for name, sex, birthday, height and weight, are bound the same way as the
    // change label. Each is cast to Button and given the shared debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_complete_info_btn_name, "field 'tvCompleteInfoBtnName' and method 'onViewClicked'");
    target.tvCompleteInfoBtnName = Utils.castView(view, R.id.tv_complete_info_btn_name, "field 'tvCompleteInfoBtnName'", Button.class);
    viewBtnName = view;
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
    // Bound as a plain View with no class check, because no type is requested.
    target.viewCompleteInfoBackground = Utils.findRequiredView(source, R.id.view_complete_info_background, "field 'viewCompleteInfoBackground'");
    target.tvCompleteInfoTitleIncome = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_title_income, "field 'tvCompleteInfoTitleIncome'", TextView.class);
    // Looked up under tv_complete_info_btn_jump, but unlike the other btn ids this view gets no
    // click listener from this class.
    target.tvCompleteInfoJump = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_btn_jump, "field 'tvCompleteInfoJump'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field, so the nulling below can still
    // reach the activity.
    CompleteInfoNameActivity target = this.target;
    // A second unbind fails here instead of running into fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the constructor set on the target, so the activity holds no bound
    // views after unbinding.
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
    target.tvCompleteInfoTitleName = null;
    target.etCompleteInfoName = null;
    target.tvCompleteInfoBtnName = null;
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
    target.tvCompleteInfoJump = null;

    // Listeners are removed through the kept view fields because the target's fields are already
    // null. Removing each anonymous listener also drops its captured reference to the target, and
    // the kept field is then nulled.
    viewChange.setOnClickListener(null);
    viewChange = null;
    viewMale.setOnClickListener(null);
    viewMale = null;
    viewFemale.setOnClickListener(null);
    viewFemale = null;
    viewBtnName.setOnClickListener(null);
    viewBtnName = null;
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
