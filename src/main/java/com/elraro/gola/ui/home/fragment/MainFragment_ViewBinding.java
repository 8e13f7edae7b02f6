/*
 * Binds MainFragment's views: the constructor looks up each id in source, assigns the view to a
 * fragment field, and attaches click handlers to the sem, share and balance containers. unbind
 * reverses this by nulling every assigned field and detaching the three listeners; calling it
 * twice throws, because target is already null on the second call. The three clickable views are
 * also held here, so detaching does not depend on the fragment fields, which are cleared first.
 * The constructor is marked to run on the UI thread, and subclasses overriding unbind must call
 * it.
 */
package com.elraro.gola.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.CustomScrollViewPager;
import com.elraro.gola.widget.library.widget.flycotab.SlidingTabLayoutSelect;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is the only marker that the binding
   * was released.
   */
  public MainFragment target;

  /**
   * These three fields exist only so unbind can remove click listeners; each holds the same
   * instance as the matching target field.
   */
  public View viewSemContainer;

  public View viewShare;

  public View viewBalanceContainer;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so the error text names both if the id is
    // missing; castView then throws if it is not a ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.ctl_fg_home_sem_container, "field 'ctlSemContainer' and method 'dealSEMInfo'");
    target.ctlSemContainer = Utils.castView(view, R.id.ctl_fg_home_sem_container, "field 'ctlSemContainer'", ConstraintLayout.class);
    viewSemContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        // dealSEMInfo receives the clicked view, whereas the share and wallet handlers below take
        // no argument, so their clicked view is dropped.
        target.dealSEMInfo(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctl_fg_home_share, "field 'ctlShare' and method 'doViewShare'");
    target.ctlShare = Utils.castView(view, R.id.ctl_fg_home_share, "field 'ctlShare'", ConstraintLayout.class);
    viewShare = view;
    // Wrapped in the debouncing listener, a rapid second tap during handling of the first does not
    // open sharing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.doViewShare();
      }
    });
    // From here the views get no listener: they are found and type-checked only, so unbind just
    // nulls their fields.
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.iv_fg_home_sem_activity, "field 'ivActivity'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_fg_home_sem_share, "field 'ivShare'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_fg_home_sem_share, "field 'tvShare'", TextView.class);
    target.civSemImg = Utils.findRequiredViewAsType(source, R.id.civ_fg_sem_img, "field 'civSemImg'", CircleImageView.class);
    target.tvSemCount = Utils.findRequiredViewAsType(source, R.id.tv_fg_sem_img_count, "field 'tvSemCount'", TextView.class);
    target.ivSemImgBg = Utils.findRequiredViewAsType(source, R.id.iv_fg_home_sem_img_bg, "field 'ivSemImgBg'", ImageView.class);
    target.ivSemHeart = Utils.findRequiredViewAsType(source, R.id.iv_fg_home_sem_img_heart, "field 'ivSemHeart'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ctl_fg_home_balance_container, "field 'ctlBalanceContainer' and method 'doViewWallet'");
    target.ctlBalanceContainer = Utils.castView(view, R.id.ctl_fg_home_balance_container, "field 'ctlBalanceContainer'", ConstraintLayout.class);
    viewBalanceContainer = view;
    // Same pattern as the two containers above: find once, cast into the field, keep the view
    // here, then attach a debounced handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.doViewWallet();
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_home_balance_desc, "field 'tvBalance'", TextView.class);
    target.ctExposure = Utils.findRequiredViewAsType(source, R.id.ct_fg_home_exposure, "field 'ctExposure'", ConstraintLayout.class);
    target.flipperExposure = Utils.findRequiredViewAsType(source, R.id.flipper_fg_home_exposure, "field 'flipperExposure'", ViewFlipper.class);
    target.viewSemBg = Utils.findRequiredView(source, R.id.view_fg_home_sem_bg, "field 'viewSemBg'");
    target.tvSemTxt = Utils.findRequiredViewAsType(source, R.id.tv_fg_home_sem_text, "field 'tvSemTxt'", TextView.class);
    target.tabMain = Utils.findRequiredViewAsType(source, R.id.stl_fg_main_top, "field 'tabMain'", SlidingTabLayoutSelect.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fg_main_content, "field 'viewPager'", CustomScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before clearing the field keeps the fragment reachable for the
    // rest of this method.
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlSemContainer = null;
    target.ctlShare = null;
    target.ivActivity = null;
    target.ivShare = null;
    target.tvShare = null;
    target.civSemImg = null;
    target.tvSemCount = null;
    target.ivSemImgBg = null;
    target.ivSemHeart = null;
    target.ctlBalanceContainer = null;
    target.tvBalance = null;
    target.ctExposure = null;
    target.flipperExposure = null;
    target.viewSemBg = null;
    target.tvSemTxt = null;
    target.tabMain = null;
    target.viewPager = null;

    // Detaching here lets the three containers drop their references to the listeners, which hold
    // the fragment.
    viewSemContainer.setOnClickListener(null);
    viewSemContainer = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewBalanceContainer.setOnClickListener(null);
    viewBalanceContainer = null;
  }
}
