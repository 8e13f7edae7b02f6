/*
 * Binds GiftPopup's annotated view fields from the inflated popup layout. It attaches debounced
 * click handlers to the deposit and bag entry views, forwarding to doDepositCoins and doViewMyBag.
 * unbind reverses this once; a second call throws IllegalStateException.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.elraro.gola.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GiftPopup_ViewBinding implements Unbinder {
  public GiftPopup target;

  public View viewDeposit;

  /**
   * Stored apart from tvBagEntry so unbind can detach the bag entry listener after that field has
   * been nulled.
   */
  public View viewBagEntry;

  /**
   * Each required lookup fails at once if the id is absent or the view is of another type, naming
   * the field in the message. The layout ids and GiftPopup's field types must therefore stay in
   * sync.
   */
  @UiThread
  public GiftPopup_ViewBinding(final GiftPopup target, View source) {
    this.target = target;

    View view;
    target.ctlContentRoot = Utils.findRequiredViewAsType(source, R.id.ctl_pop_gift_content_root, "field 'ctlContentRoot'", ConstraintLayout.class);
    target.ivTitlePin = Utils.findRequiredViewAsType(source, R.id.iv_pop_gift_title_pin, "field 'ivTitlePin'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_gift_title, "field 'tvTitle'", TextView.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewpager2_pop_gift, "field 'viewPager2'", ViewPager2.class);
    target.llIndicatorRoot = Utils.findRequiredViewAsType(source, R.id.ll_pop_gift_indicator_container, "field 'llIndicatorRoot'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbar_pop_gift_loading, "field 'progressBar'", ProgressBar.class);
    target.tvRemainCoin = Utils.findRequiredViewAsType(source, R.id.tv_pop_gift_remain, "field 'tvRemainCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_gift_deposit, "field 'tvDepositBtn' and method 'doDepositCoins'");
    target.tvDepositBtn = Utils.castView(view, R.id.tv_pop_gift_deposit, "field 'tvDepositBtn'", TextView.class);
    viewDeposit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDepositCoins(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_gift_bag_entry, "field 'tvBagEntry' and method 'doViewMyBag'");
    target.tvBagEntry = Utils.castView(view, R.id.tv_pop_gift_bag_entry, "field 'tvBagEntry'", TextView.class);
    viewBagEntry = view;
    // Bag entry clicks pass this debouncing listener first, and doViewMyBag then applies its own
    // 1.5 second throttle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewMyBag(p0);
      }
    });
    target.ivBagUnread = Utils.findRequiredViewAsType(source, R.id.iv_pop_gift_bag_unread_badge, "field 'ivBagUnread'", ImageView.class);
    target.flipperNotices = Utils.findRequiredViewAsType(source, R.id.flipper_pop_gift_notices, "field 'flipperNotices'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftPopup target = this.target;
    // Clearing the target first is what makes a repeated unbind throw instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlContentRoot = null;
    target.ivTitlePin = null;
    target.tvTitle = null;
    target.viewPager2 = null;
    target.llIndicatorRoot = null;
    target.progressBar = null;
    target.tvRemainCoin = null;
    target.tvDepositBtn = null;
    target.tvBagEntry = null;
    target.ivBagUnread = null;
    target.flipperNotices = null;

    // Listeners are detached through the stored views, since the target's view fields were already
    // set to null above.
    viewDeposit.setOnClickListener(null);
    viewDeposit = null;
    viewBagEntry.setOnClickListener(null);
    viewBagEntry = null;
  }
}
