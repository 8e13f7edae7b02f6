/*
 * Binds NearByFragment's views from a root view: a list, an empty or error state with a retry
 * button, a location request area, a refresh layout and a top bar. The constructor fills the
 * fragment's fields and attaches debounced click handlers for retry and for the location request;
 * unbind nulls those fields and detaches both listeners. unbind works only once, since it clears
 * target first and throws when target is already null. The two clicked views are kept in this
 * object, so they can be detached even though the location button has no fragment field.
 */
package com.elraro.gola.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.SearchAnimView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class NearByFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null means released.
   */
  public NearByFragment target;

  public View viewEmptyBtn;

  public View viewReloaBtn;

  @UiThread
  public NearByFragment_ViewBinding(final NearByFragment target, View source) {
    this.target = target;

    View view;
    // The fragment field rlContent is filled from the view with id csv_fg_nearby_content, which
    // must be a RecyclerView or the cast throws with the quoted field name.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.csv_fg_nearby_content, "field 'rlContent'", RecyclerView.class);
    // The empty-state root has its own nearby id, but the views looked up next use the same
    // item_card ids as the home card binding, so this layout must contain views with those ids.
    target.emptyRoot = Utils.findRequiredView(source, R.id.fl_nearby_error_root, "field 'emptyRoot'");
    target.ctlEmptyContainer = Utils.findRequiredViewAsType(source, R.id.ctl_item_card_container, "field 'ctlEmptyContainer'", ConstraintLayout.class);
    target.ivEmptyImg = Utils.findRequiredViewAsType(source, R.id.iv_item_card_error_icon, "field 'ivEmptyImg'", ImageView.class);
    target.tvEmptyTxt = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_desc, "field 'tvEmptyTxt'", TextView.class);
    // Found as a plain View so the same instance can be cast into tvEmptyBtn and also kept in
    // viewEmptyBtn for unbind.
    view = Utils.findRequiredView(source, R.id.tv_item_card_error_btn, "field 'tvEmptyBtn' and method 'doRepeatConnectToServer'");
    target.tvEmptyBtn = Utils.castView(view, R.id.tv_item_card_error_btn, "field 'tvEmptyBtn'", TextView.class);
    viewEmptyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.doRepeatConnectToServer(p);
      }
    });
    target.searchAnimView = Utils.findRequiredViewAsType(source, R.id.search_item_card_error, "field 'searchAnimView'", SearchAnimView.class);
    target.ctlReLocRoot = Utils.findRequiredViewAsType(source, R.id.ctl_request_location_root, "field 'ctlReLocRoot'", ConstraintLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.srl_fg_nearby_refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_fg_nearby_top, "field 'rlTop'", RelativeLayout.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_fg_nearby_position, "field 'tvPosition'", TextView.class);
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_fg_nearby_right_arrow, "field 'ivRightArrow'", ImageView.class);
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_fg_nearby_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_fg_nearby_message, "field 'tvMessage'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_fg_nearby_btn, "field 'tvBtn'", TextView.class);
    target.ivBottomActivity = Utils.findRequiredViewAsType(source, R.id.iv_fg_nearby_bottom_activity, "field 'ivBottomActivity'", CircleImageView.class);
    // Bound only to a method: no fragment field receives this view, so viewReloaBtn is its only
    // reference and unbind has no fragment field to clear for it.
    view = Utils.findRequiredView(source, R.id.tv_reloca_btn, "method 'doRequestLocationPermiss'");
    viewReloaBtn = view;
    // The debounced listener passes the clicked view to doRequestLocationPermiss and ignores a
    // repeat tap while one is being handled.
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
    NearByFragment target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.emptyRoot = null;
    target.ctlEmptyContainer = null;
    target.ivEmptyImg = null;
    target.tvEmptyTxt = null;
    target.tvEmptyBtn = null;
    target.searchAnimView = null;
    target.ctlReLocRoot = null;
    target.refresh = null;
    target.rlTop = null;
    target.tvPosition = null;
    target.ivRightArrow = null;
    target.ivLeftIcon = null;
    target.tvMessage = null;
    target.tvBtn = null;
    target.ivBottomActivity = null;

    // Both listeners are removed last, reached through this object's own view references rather
    // than the fragment fields nulled above.
    viewEmptyBtn.setOnClickListener(null);
    viewEmptyBtn = null;
    viewReloaBtn.setOnClickListener(null);
    viewReloaBtn = null;
  }
}
