/*
 * Connects InformationActivity's view fields to the layout by ID and routes row clicks to its
 * select methods. The constructor looks up each required view, casts it where a typed field needs
 * it, and for clickable rows keeps the view in a field and attaches a debouncing listener that
 * calls the matching activity method. unbind reverses this by clearing the activity's fields and
 * detaching every stored listener, and it can succeed only once per binding.
 */
package com.elraro.gola.ui.account.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class InformationActivity_ViewBinding implements Unbinder {
  public InformationActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the activity's own
   * fields are cleared.
   */
  public View viewNick;

  public View viewNickEdit;

  public View viewBirthday;

  public View viewHeight;

  public View viewWeight;

  public View viewIncome;

  public View viewObject;

  public View viewPlayGoal;

  public View viewSexContainer;

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    // Uses the window's decor view as the root, so every bound ID must be found anywhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is absent. The description names both the field and the
    // method bound to that view, so the error points at the right binding.
    view = Utils.findRequiredView(source, R.id.tv_act_info_nick, "field 'tvNick' and method 'selectNick'");
    // castView checks that the found view is a TextView before it is assigned to the typed field.
    target.tvNick = Utils.castView(view, R.id.tv_act_info_nick, "field 'tvNick'", TextView.class);
    viewNick = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap opens the
    // selector only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectNick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_info_nick_edit, "field 'tvNickEdit' and method 'selectNick'");
    target.tvNickEdit = Utils.castView(view, R.id.tv_act_info_nick_edit, "field 'tvNickEdit'", TextView.class);
    viewNickEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectNick(v);
      }
    });
    // These views only receive field bindings and have no click handler, so no view reference is
    // kept for them.
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tv_act_info_male_img, "field 'tvMale'", TextView.class);
    target.tvFemale = Utils.findRequiredViewAsType(source, R.id.tv_act_info_female_img, "field 'tvFemale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_info_birthday, "field 'tvBirthday' and method 'selectBirthday'");
    target.tvBirthday = Utils.castView(view, R.id.tv_act_info_birthday, "field 'tvBirthday'", TextView.class);
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectBirthday(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_info_height, "field 'tvHeight' and method 'selectHeight'");
    target.tvHeight = Utils.castView(view, R.id.tv_act_info_height, "field 'tvHeight'", TextView.class);
    viewHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectHeight(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_info_weight, "field 'tvWeight' and method 'selectWeight'");
    target.tvWeight = Utils.castView(view, R.id.tv_act_info_weight, "field 'tvWeight'", TextView.class);
    viewWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectWeight(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_info_income, "field 'tvIncome' and method 'selectIncome'");
    target.tvIncome = Utils.castView(view, R.id.tv_act_info_income, "field 'tvIncome'", TextView.class);
    viewIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectIncome(v);
      }
    });
    target.tvObjectHint = Utils.findRequiredViewAsType(source, R.id.tv_act_info_object_hint, "field 'tvObjectHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_info_object, "field 'tvObject' and method 'selectCommunicationObject'");
    target.tvObject = Utils.castView(view, R.id.tv_act_info_object, "field 'tvObject'", TextView.class);
    viewObject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCommunicationObject(v);
      }
    });
    target.tvPlayGoalHint = Utils.findRequiredViewAsType(source, R.id.tv_act_info_play_goal_hint, "field 'tvPlayGoalHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_info_play_goal, "field 'tvPlayGoal' and method 'selectPlayGoal'");
    target.tvPlayGoal = Utils.castView(view, R.id.tv_act_info_play_goal, "field 'tvPlayGoal'", TextView.class);
    viewPlayGoal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPlayGoal(v);
      }
    });
    // The container fields are plain View, so no cast is needed.
    target.llFemaleContainer = Utils.findRequiredView(source, R.id.ll_act_info_female_container, "field 'llFemaleContainer'");
    target.llMaleContainer = Utils.findRequiredView(source, R.id.ll_act_info_male_container, "field 'llMaleContainer'");
    // The sex container is bound for its click only, and the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ctl_act_info_sex_container, "method 'selectSex'");
    viewSexContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectSex(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // The target is read and then cleared first, so a second unbind call finds null and throws
    // instead of touching views that were already released.
    InformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNick = null;
    target.tvNickEdit = null;
    target.tvMale = null;
    target.tvFemale = null;
    target.tvBirthday = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvIncome = null;
    target.tvObjectHint = null;
    target.tvObject = null;
    target.tvPlayGoalHint = null;
    target.tvPlayGoal = null;
    target.llFemaleContainer = null;
    target.llMaleContainer = null;

    // The stored views still hold listeners that reference the activity, and detaching them lets
    // the activity be released after unbinding.
    viewNick.setOnClickListener(null);
    viewNick = null;
    viewNickEdit.setOnClickListener(null);
    viewNickEdit = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewHeight.setOnClickListener(null);
    viewHeight = null;
    viewWeight.setOnClickListener(null);
    viewWeight = null;
    viewIncome.setOnClickListener(null);
    viewIncome = null;
    viewObject.setOnClickListener(null);
    viewObject = null;
    viewPlayGoal.setOnClickListener(null);
    viewPlayGoal = null;
    viewSexContainer.setOnClickListener(null);
    viewSexContainer = null;
  }
}
