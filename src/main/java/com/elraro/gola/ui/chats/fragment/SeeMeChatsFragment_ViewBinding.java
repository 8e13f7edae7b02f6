/*
 * Connects the views of the see-me chats fragment's layout to a SeeMeChatsFragment, and later
 * disconnects them. The constructor finds each required view by id in the source view and casts it
 * into the matching fragment field. For each of three clickable views, it keeps its own reference
 * and attaches a debouncing click listener that calls the fragment's handler. unbind clears the
 * fragment's fields, then detaches those listeners. It may run only once; a second call throws.
 */
package com.elraro.gola.ui.chats.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SeeMeChatsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  public SeeMeChatsFragment target;

  /**
   * Clickable views are stored on the binding so unbind can still reach them after the fragment's
   * fields are nulled.
   */
  public View seeMeBuyView;

  public View surplusView;

  public View unsurplusView;

  @UiThread
  public SeeMeChatsFragment_ViewBinding(final SeeMeChatsFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_fg_see_me, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlvLooked = Utils.findRequiredViewAsType(source, R.id.rlv_fg_see_me, "field 'rlvLooked'", RecyclerView.class);
    target.rlFgSeeMe = Utils.findRequiredViewAsType(source, R.id.rl_fg_see_me, "field 'rlFgSeeMe'", RelativeLayout.class);
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so the layout
    // must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.tv_see_me_buy, "field 'tvSeeMe' and method 'clickSeeMe'");
    target.tvSeeMe = Utils.castView(view, R.id.tv_see_me_buy, "field 'tvSeeMe'", TextView.class);
    seeMeBuyView = view;
    // clickSeeMe takes no argument, so the clicked view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSeeMe();
      }
    });
    target.flipperTipOff = Utils.findRequiredViewAsType(source, R.id.flipper_fg_see_me_tip_off, "field 'flipperTipOff'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.ll_surplus, "field 'll_surplus' and method 'clickSurplus'");
    target.ll_surplus = Utils.castView(view, R.id.ll_surplus, "field 'll_surplus'", ConstraintLayout.class);
    surplusView = view;
    // The surplus container and the unsurplus image both route to clickSurplus and pass the
    // clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSurplus(p0);
      }
    });
    target.tv_surplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tv_surplus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_unsurplus, "field 'img_unsurplus' and method 'clickSurplus'");
    target.img_unsurplus = Utils.castView(view, R.id.img_unsurplus, "field 'img_unsurplus'", ImageView.class);
    unsurplusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSurplus(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeMeChatsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first. The listeners are then detached through the binding's own view
    // references, because the fragment's fields are null by that point.
    target.refreshLayout = null;
    target.rlvLooked = null;
    target.rlFgSeeMe = null;
    target.tvSeeMe = null;
    target.flipperTipOff = null;
    target.ll_surplus = null;
    target.tv_surplus = null;
    target.img_unsurplus = null;

    seeMeBuyView.setOnClickListener(null);
    seeMeBuyView = null;
    surplusView.setOnClickListener(null);
    surplusView = null;
    unsurplusView.setOnClickListener(null);
    unsurplusView = null;
  }
}
