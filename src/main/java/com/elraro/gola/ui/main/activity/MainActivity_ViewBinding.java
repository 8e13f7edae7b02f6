/*
 * Copies MainActivity's views out of a view hierarchy into the activity's fields with
 * ButterKnife's required lookups, and hooks the center button to doIssueDynamic. unbind later
 * clears those fields and the listener, and can run only once per binding.
 */
package com.elraro.gola.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.easynavigation.view.EasyNavigationBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public MainActivity target;

  public View centerButton;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root the whole window decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.viewStatusBarProxy = Utils.findRequiredView(source, R.id.view_act_main_statusbar_proxy, "field 'viewStatusBarProxy'");
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", EasyNavigationBar.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_act_main_line, "field 'viewLine'");
    target.tvMsgCountShow = Utils.findRequiredViewAsType(source, R.id.tv_act_main_msg_count_show, "field 'tvMsgCountShow'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_act_main_msg_head, "field 'ivHead'", CircleImageView.class);
    target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_act_main_msg_red, "field 'tvRed'", TextView.class);
    target.tvActMainMineRed = Utils.findRequiredViewAsType(source, R.id.tv_act_main_mine_red, "field 'tvActMainMineRed'", TextView.class);
    // The description string names the handler method, so a missing view is reported against
    // doIssueDynamic rather than against a field.
    centerButton = Utils.findRequiredView(source, R.id.iv_act_main_center_btn, "method 'doIssueDynamic'");
    // ButterKnife's debouncing listener drops rapid repeat clicks, so doIssueDynamic runs once per
    // burst of taps.
    centerButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doIssueDynamic(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target doubles as the bound flag, and clearing it first makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatusBarProxy = null;
    target.navigationBar = null;
    target.viewLine = null;
    target.tvMsgCountShow = null;
    target.ivHead = null;
    target.tvRed = null;
    target.tvActMainMineRed = null;

    // The listener holds the activity, so it is detached before the button reference is dropped.
    centerButton.setOnClickListener(null);
    centerButton = null;
  }
}
