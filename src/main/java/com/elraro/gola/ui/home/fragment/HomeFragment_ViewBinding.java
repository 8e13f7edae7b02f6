/*
 * Finds the home card screen's views inside a root view, stores them in HomeFragment's fields, and
 * connects two buttons to fragment methods; unbind later undoes all of it. The constructor runs
 * once on the UI thread after the layout exists, and unbind must follow exactly once, because a
 * second call finds target null and throws. The two button views are also kept in this object, so
 * their listeners can still be removed after the fragment's own fields are cleared.
 */
package com.elraro.gola.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.SearchAnimView;
import com.yuyakaido.android.cardstackview.CardStackView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the binding was already
   * released.
   */
  public HomeFragment target;

  public View viewEmptyBtn;

  public View viewReloaBtn;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source, and the quoted text names the field in
    // that error; the typed lookups also throw when the view is not of the given class.
    target.csvContent = Utils.findRequiredViewAsType(source, R.id.csv_fg_home_content, "field 'csvContent'", CardStackView.class);
    target.emptyRoot = Utils.findRequiredView(source, R.id.fl_item_card_error_root, "field 'emptyRoot'");
    target.ctlEmptyContainer = Utils.findRequiredViewAsType(source, R.id.ctl_item_card_container, "field 'ctlEmptyContainer'", ConstraintLayout.class);
    target.ivEmptyImg = Utils.findRequiredViewAsType(source, R.id.iv_item_card_error_icon, "field 'ivEmptyImg'", ImageView.class);
    target.tvEmptyTxt = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_desc, "field 'tvEmptyTxt'", TextView.class);
    // The button is found once as a plain View, then cast for the field and also kept in
    // viewEmptyBtn, so the view that gets the listener is the same one unbind later detaches.
    view = Utils.findRequiredView(source, R.id.tv_item_card_error_btn, "field 'tvEmptyBtn' and method 'doRepeatConnectToServer'");
    target.tvEmptyBtn = Utils.castView(view, R.id.tv_item_card_error_btn, "field 'tvEmptyBtn'", TextView.class);
    viewEmptyBtn = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, so a quick double tap reaches doRepeatConnectToServer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.doRepeatConnectToServer(p);
      }
    });
    target.searchAnimView = Utils.findRequiredViewAsType(source, R.id.search_item_card_error, "field 'searchAnimView'", SearchAnimView.class);
    target.ctlReLocRoot = Utils.findRequiredViewAsType(source, R.id.ctl_request_location_root, "field 'ctlReLocRoot'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reloca_btn, "field 'tvReloaBtn' and method 'doRequestLocationPermiss'");
    target.tvReloaBtn = Utils.castView(view, R.id.tv_reloca_btn, "field 'tvReloaBtn'", TextView.class);
    viewReloaBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.doRequestLocationPermiss(p);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call fail the null check instead
    // of touching a released fragment.
    this.target = null;

    target.csvContent = null;
    target.emptyRoot = null;
    target.ctlEmptyContainer = null;
    target.ivEmptyImg = null;
    target.tvEmptyTxt = null;
    target.tvEmptyBtn = null;
    target.searchAnimView = null;
    target.ctlReLocRoot = null;
    target.tvReloaBtn = null;

    // Listeners come off after the fragment fields are nulled, which works because these views are
    // reached through this object's own references.
    viewEmptyBtn.setOnClickListener(null);
    viewEmptyBtn = null;
    viewReloaBtn.setOnClickListener(null);
    viewReloaBtn = null;
  }
}
