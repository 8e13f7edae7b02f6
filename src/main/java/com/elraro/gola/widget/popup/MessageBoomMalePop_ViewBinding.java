/*
 * Connects MessageBoomMalePop's annotated view fields to views inside its content view, and later
 * disconnects them. The constructor runs when ButterKnife.bind(this, view) is called from
 * onCreateContentView. unbind clears the same ten fields and may run only once.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.jaygoo.widget.RangeSeekBar;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class MessageBoomMalePop_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private MessageBoomMalePop target;

  @UiThread
  public MessageBoomMalePop_ViewBinding(MessageBoomMalePop target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the field's type. The string names
    // the field in the exception thrown when the view is absent or of another type, so the layout
    // must contain all ten ids.
    target.clMale = Utils.findRequiredViewAsType(source, R.id.cl_message_boom_male, "field 'clMale'", QMUIConstraintLayout.class);
    target.tvAgeNum = Utils.findRequiredViewAsType(source, R.id.tv_message_boom_age_num, "field 'tvAgeNum'", TextView.class);
    target.sbAge = Utils.findRequiredViewAsType(source, R.id.sb_range_age, "field 'sbAge'", RangeSeekBar.class);
    target.tvDistanceNum = Utils.findRequiredViewAsType(source, R.id.tv_message_boom_distance_num, "field 'tvDistanceNum'", TextView.class);
    target.sbDistance = Utils.findRequiredViewAsType(source, R.id.sb_range_distance, "field 'sbDistance'", RangeSeekBar.class);
    target.tvHeightNum = Utils.findRequiredViewAsType(source, R.id.tv_message_boom_height_num, "field 'tvHeightNum'", TextView.class);
    target.sbHeight = Utils.findRequiredViewAsType(source, R.id.sb_range_height, "field 'sbHeight'", RangeSeekBar.class);
    target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rl_pop_message_boom_cb, "field 'rlCheck'", RelativeLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_pop_message_boom, "field 'checkBox'", CheckBox.class);
    target.tvBtnSend = Utils.findRequiredViewAsType(source, R.id.tv_btn_message_boom, "field 'tvBtnSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageBoomMalePop target = this.target;
    // A second call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, popup code that touches these fields will find null.
    target.clMale = null;
    target.tvAgeNum = null;
    target.sbAge = null;
    target.tvDistanceNum = null;
    target.sbDistance = null;
    target.tvHeightNum = null;
    target.sbHeight = null;
    target.rlCheck = null;
    target.checkBox = null;
    target.tvBtnSend = null;
  }
}
